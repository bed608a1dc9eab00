package unnamed;

import android.content.Context;

import com.obrario.bl.R;

/**
 * Handles a send-code result: a success toast, resend disabled and a countdown started. onFinish
 * clears the sending flag either way. One class serves both login screens: the e-mail login
 * (LoginViewModel, counted down by SendCodeTimer) and the phone login (LoginPhoneViewModel, counted
 * down by CodeCountDownTimer); the constructor used sets the one view model it serves.
 */
public class SendCodeCallback extends RequestCallback<String> {

    public final LoginViewModel loginViewModel;
    public final LoginPhoneViewModel viewModel;
    public final Context context;

    public SendCodeCallback(LoginViewModel loginViewModel, LoadCallback loadCallback, Context context) {
        super(loadCallback);
        this.loginViewModel = loginViewModel;
        this.viewModel = null;
        this.context = context;
    }

    public SendCodeCallback(LoginPhoneViewModel viewModel, LoadCallback callback, Context context) {
        super(callback);
        this.loginViewModel = null;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.show(context, R.string.code_send_success);
        // resend stays disabled for 60 seconds, ticking once a second
        if (loginViewModel != null) {
            loginViewModel.sendCodeEnabled.set(false);
            new SendCodeTimer(SendCodeCallback.this, 60000, 1000).start();
        } else {
            viewModel.sendCodeEnabled.set(false);
            new CodeCountDownTimer(this, 60000, 1000).start();
        }
    }

    @Override
    public void onFinish(boolean cancelled) {
        if (loginViewModel != null) {
            loginViewModel.sendCodeLoading.set(false);
        } else {
            viewModel.sendingCode.set(false);
        }
    }
}

package unnamed;

import android.content.Context;

import com.obrario.bl.R;

/**
 * Handles a send-code result: a success toast, resend disabled and a countdown started. onFinish
 * clears the sending flag either way.
 */
public class SendCodeCallback extends RequestCallback<String> {

    public final LoginViewModel loginViewModel;
    public final Context context;

    public SendCodeCallback(LoginViewModel loginViewModel, LoadCallback loadCallback, Context context) {
        super(loadCallback);
        this.loginViewModel = loginViewModel;
        this.context = context;
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.show(context, R.string.code_send_success);
        loginViewModel.sendCodeEnabled.set(false);
        // resend stays disabled for 60 seconds, ticking once a second
        new SendCodeTimer(SendCodeCallback.this, 60000, 1000).start();
    }

    @Override
    public void onFinish(boolean cancelled) {
        loginViewModel.sendCodeLoading.set(false);
    }
}

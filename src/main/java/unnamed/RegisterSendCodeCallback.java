/*
 * Handles the result of a registration code request. On success it toasts, disables sending and
 * starts a 60-second countdown. On finish it clears the sending flag, whether or not the request
 * was canceled.
 */
package unnamed;

import android.content.Context;

import com.obrario.bl.R;

public class RegisterSendCodeCallback extends RequestCallback<String> {
    public final Context context;
    public final RegisterViewModel viewModel;
    public RegisterSendCodeCallback(RegisterViewModel viewModel, LoadCallback callback, Context context) {
        super(callback);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onSuccess(String s) {
        ToastUtils.show(context, R.string.code_send_success);

        viewModel.sendCodeEnabled.set(false);
        // Sixty seconds in one-second steps; stored on the view model so onCleared can cancel it.
        RegisterCountDownTimer timer = new RegisterCountDownTimer(this, 60000, 1000);
        timer.start();
        viewModel.countDown = timer;
    }

    @Override
    public void onFinish(boolean isCanceled) {
        viewModel.sendingCode.set(false);
    }
}

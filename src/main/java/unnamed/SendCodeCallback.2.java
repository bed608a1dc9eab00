package unnamed;

import android.content.Context;

import com.obrario.bl.R;

/**
 * On a sent code, shows a toast and locks sending for a 60 second countdown.
 */
public class SendCodeCallback extends RequestCallback<String> {
    public final Context context;
    public final LoginViewModel2 viewModel;

    public SendCodeCallback(LoginViewModel2 viewModel, LoadCallback callback, Context context) {
        super(callback);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onSuccess(String s) {
        ToastUtils.show(context, R.string.code_send_success);

        viewModel.sendCodeEnabled.setValue(false);
        // 60000 ms in 1000 ms steps gives about 60 ticks before onFinish re-enables sending.
        CodeCountDownTimer timer = new CodeCountDownTimer(this, 60000, 1000);
        timer.start();
    }

    @Override
    public void onFinish(boolean isCanceled) {
        viewModel.sendingCode.set(false);
    }
}

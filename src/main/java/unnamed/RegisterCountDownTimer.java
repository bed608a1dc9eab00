/*
 * Counts down the wait before another registration code can be requested. On each tick it writes
 * the remaining whole seconds plus a suffix into the register view model's countdown text. When
 * time runs out it re-enables sending and restores the prompt text.
 */
package unnamed;

import android.os.CountDownTimer;

import com.obrario.bl.R;

public class RegisterCountDownTimer extends CountDownTimer {
    public final RegisterSendCodeCallback callback;
    public RegisterCountDownTimer(RegisterSendCodeCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        callback.viewModel.sendCodeEnabled.set(true);
        callback.viewModel.countDownText.set(callback.context.getString(R.string.login_captcha));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 1999 ms left shows as 1.
        callback.viewModel.countDownText.set(millisUntilFinished / 1000 + callback.context.getString(R.string.count_down));
    }
}

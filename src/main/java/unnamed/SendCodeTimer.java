/*
 * Counts down the resend wait on the e-mail login screen by reaching the view model through the
 * callback, whose loginViewModel must be non-null.
 */
package unnamed;

import android.os.CountDownTimer;

import com.obrario.bl.R;

public class SendCodeTimer extends CountDownTimer {

    public final SendCodeCallback sendCodeCallback;

    public SendCodeTimer(SendCodeCallback sendCodeCallback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public void onFinish() {
        sendCodeCallback.loginViewModel.sendCodeEnabled.set(true);
        sendCodeCallback.loginViewModel.captchaText.set(sendCodeCallback.context.getString(R.string.login_captcha));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms left shows as 59.
        sendCodeCallback.loginViewModel.captchaText.set(millisUntilFinished / 1000 + sendCodeCallback.context.getString(R.string.count_down));
    }
}

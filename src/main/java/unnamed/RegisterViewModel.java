/*
 * Backs a phone registration screen. Bound fields collect the phone number, the code and the
 * password. One handler requests a code, another submits the registration, and a third switches to
 * email registration. Each request handler checks its inputs in order and stops with a toast at
 * the first empty one. It then starts a repository call with a callback stored in a field, exposed
 * through a getter. Registration results are posted to userLiveData, and the code-send callback
 * puts its countdown timer into countDown so onCleared can cancel it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obrario.bl.R;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.ui.user.RegisterEmailActivity;

public class RegisterViewModel extends ViewModelBase {
    public final ObservableBoolean canSendCode = new ObservableBoolean(true);
    public final ObservableBoolean canRegister = new ObservableBoolean(true);
    public final UserRepository registerRepository = new UserRepository();
    public final ObservableBoolean sendingCode = new ObservableBoolean();
    public RequestCallback<String> sendCodeObserver;
    public RequestCallback<UserData> registerObserver;

    public final ObservableField<String> countDownText = new ObservableField<>();
    public final ObservableField<Boolean> sendCodeEnabled = new ObservableField<>(true);
    /** The running resend countdown; it holds the screen's context, so it ends with the screen. */
    public CountDownTimer countDown;
    public Editable captchaInput;
    public Editable password;
    public Editable phoneInput;
    public final MutableLiveData<UserData> userLiveData = new MutableLiveData<>();

    public void setCaptchaInput(Editable captchaInput) {
        this.captchaInput = captchaInput;
    }

    public void setPassword(Editable password) {
        this.password = password;
    }

    public void setPhoneInput(Editable phoneInput) {
        this.phoneInput = phoneInput;
    }

    public void onRegisterClick(View view) {
        Context context = view.getContext();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.show(context, R.string.login_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(captchaInput)) {
            ToastUtils.show(context, R.string.login_captcha_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, R.string.input_password);
            return;
        }
        view.requestFocus();
        // Cleared in the callback's onFinish, which runs whether or not the request was canceled.
        loading.set(true);
        registerObserver = new RequestCallback<UserData>(this) {
            @Override
            public void onSuccess(UserData data) {
                userLiveData.setValue(data);
            }

            @Override
            public void onFinish(boolean isCanceled) {
                // Runs the base finish handling before clearing the screen's loading flag.
                super.onFinish(isCanceled);
                loading.set(false);
            }
        };
        // Arguments go in the order code, phone, password, each trimmed of surrounding spaces.
        registerRepository.register(captchaInput.toString().trim(), phoneInput.toString().trim(), password.toString().trim(), registerObserver);
    }

    public void onSendCodeClick(View view) {
        Context context = view.getContext();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.show(context, R.string.login_phone_hint);
            return;
        }
        // Cleared by RegisterSendCodeCallback.onFinish once the request ends.
        sendingCode.set(true);
        // Each click replaces the stored callback, so getSendCodeObserver returns only the most
        // recent one.
        sendCodeObserver = new RegisterSendCodeCallback(this, this, context);
        registerRepository.sendCode(phoneInput.toString().trim(), sendCodeObserver);
    }

    public RequestCallback<String> getSendCodeObserver() {
        return sendCodeObserver;
    }

    public void onSwitchToEmailClick(View view) {
        Intent intent = new Intent(view.getContext(), RegisterEmailActivity.class);
        // Tells the email screen not to offer a way back to phone registration.
        intent.putExtra("showToPhone", false);
        IntentLauncher.startActivity(view.getContext(), intent);
    }

    public RequestCallback<UserData> getRegisterObserver() {
        return registerObserver;
    }

    @Override
    protected void onCleared() {
        // Stops further ticks from writing into this cleared view model.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}

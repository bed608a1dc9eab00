/*
 * Backs an e-mail login screen through data binding. Views hand in the e-mail, captcha and
 * password Editables, and click handlers validate them, show a toast for the first empty field and
 * call AccountRepository. login raises showLoading and posts the returned user to loginResult.
 * sendCode raises sendCodeLoading and passes the result to a SendCodeCallback, which starts the
 * resend countdown. Each request replaces the stored observer that the matching getter returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obrario.bl.R;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.ui.user.RegisterPhoneActivity;

public class LoginViewModel extends ViewModelBase {

    public final ObservableBoolean captchaEnabled = new ObservableBoolean(true);
    public final ObservableBoolean loginEnabled = new ObservableBoolean(true);
    /**
     * Null until setEmail runs; TextUtils.isEmpty is true for null and for zero length, so the
     * checks cover both.
     */
    public Editable email;
    public Editable password;
    public final AccountRepository loginUseCase = new AccountRepository();
    public final ObservableBoolean sendCodeLoading = new ObservableBoolean();
    /**
     * Text for the code button; SendCodeTimer writes the remaining seconds on each tick and
     * restores the login_captcha string at the end.
     */
    public final ObservableField<String> captchaText = new ObservableField<>();
    /**
     * SendCodeCallback sets this false after a successful send, and SendCodeTimer sets it true
     * again when the 60-second countdown ends.
     */
    public final ObservableField<Boolean> sendCodeEnabled = new ObservableField<>(true);
    public final MutableLiveData<UserData> loginResult = new MutableLiveData<>();
    public RequestCallback<UserData> loginObserver;
    public RequestCallback<String> codeObserver;

    public Editable captcha;

    public RequestCallback<UserData> getLoginObserver() {
        return loginObserver;
    }

    public void setCaptcha(Editable captcha) {
        this.captcha = captcha;
    }

    public void setEmail(Editable email) {
        this.email = email;
    }

    public void setPassword(Editable password) {
        this.password = password;
    }

    public void login(View v) {
        Context context = v.getContext();
        // Checks run e-mail, captcha, then password, and only the first empty field gets a toast.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(context, R.string.input_email);
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.show(context, R.string.login_captcha_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, R.string.input_password);
            return;
        }
        v.requestFocus();
        showLoading.set(true);
        // Each call replaces loginObserver. showLoading is cleared in onFinish after the base
        // handling.
        this.loginObserver = new RequestCallback<UserData>(this) {
            @Override
            public void onSuccess(UserData data) {
                loginResult.setValue(data);
            }

            @Override
            public void onFinish(boolean isCanceled) {
                super.onFinish(isCanceled);
                showLoading.set(false);
            }
        };
        loginUseCase.login(email.toString().trim(), captcha.toString().trim(), password.toString().trim(), loginObserver);
    }

    public void openRegisterPhone(View v) {
        Intent intent = new Intent(v.getContext(), RegisterPhoneActivity.class);
        intent.putExtra("showToEmail", false);
        IntentLauncher.startActivity(v.getContext(), intent);
    }

    public void sendCode(View v) {
        Context context = v.getContext();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(context, R.string.input_email);
            return;
        }
        this.sendCodeLoading.set(true);
        // The view model serves both as the screen the callback updates and as the LoadCallback
        // for RequestCallback.
        this.codeObserver = new SendCodeCallback(this, this, context);
        this.loginUseCase.sendEmailCode(email.toString().trim(), this.codeObserver);
    }

    public RequestCallback<String> getCodeObserver() {
        return codeObserver;
    }
}

/*
 * Backs a phone-number login screen through data binding: bound text fields feed two click
 * handlers, one requesting a verification code and one logging in with the phone and code. Each
 * handler checks its inputs in order and stops with a toast at the first empty one. Otherwise it
 * starts a repository request whose callback is kept in a field, so disposeSendCode or
 * disposeLogin can dispose it later. A successful login saves the user, updates the room manager's
 * record of that user, and posts the result to userLiveData for the screen to observe.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obrario.bl.R;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.ui.web.BingoWebActivity;

public class LoginPhoneViewModel extends ViewModelBase {
    public final ObservableBoolean loginEnabled = new ObservableBoolean(true);
    public final UserRepository loginRepository = new UserRepository();
    public final ObservableBoolean sendingCode = new ObservableBoolean();
    public RequestCallback<String> sendCodeObserver;
    public RequestCallback<UserData> loginObserver;

    public void disposeSendCode() {
        if (sendCodeObserver != null) {
            sendCodeObserver.dispose();
        }
    }

    public final ObservableField<String> countDownText = new ObservableField<>();
    public final ObservableField<Boolean> sendCodeEnabled = new ObservableField<>(true);
    public Editable captcha;
    public Editable phoneInput;
    public final MutableLiveData<UserData> userLiveData = new MutableLiveData<>();
    /**
     * Passed as the first login argument alongside the typed number; it stays null unless setPhone
     * is called.
     */
    public String phone;

    public void setCaptcha(Editable captcha) {
        this.captcha = captcha;
    }

    public void setPhoneInput(Editable phoneInput) {
        this.phoneInput = phoneInput;
    }

    public void onSendCodeClick(View view) {
        Context context = view.getContext();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.show(context, R.string.login_phone_hint);
            return;
        }
        // Raised before the request starts so the screen can show that a code is being sent.
        sendingCode.set(true);
        // Each click replaces the stored callback, so disposeSendCode reaches only the most recent
        // request.
        sendCodeObserver = new SendCodeCallback(this, this, context);
        loginRepository.sendCode(phoneInput.toString().trim(), sendCodeObserver);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void onLoginClick(View view) {
        Context context = view.getContext();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.show(context, R.string.login_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.show(context, R.string.login_captcha_hint);
            return;
        }
        view.requestFocus();
        // Cleared in the callback's onFinish, which runs whether or not the request was canceled.
        loading.set(true);
        loginObserver = new RequestCallback<UserData>(this) {
            @Override
            public void onSuccess(UserData data) {
                // The answer carries the new token, so the stored user keeps it.
                UserManager.getInstance().saveUser(data);
                User user = data.getUser();
                // Assumes the response carries a user; a null user would throw here, after the
                // token has already been saved.
                RoomManager.getInstance().updateUser(user.getUuid(), user.getNickName());
                userLiveData.setValue(data);
            }

            @Override
            public void onFinish(boolean isCanceled) {
                loading.set(false);
            }
        };
        // The phone number and code are trimmed, so surrounding spaces typed by the user are not
        // sent.
        loginRepository.login(phone, phoneInput.toString().trim(), captcha.toString().trim(), loginObserver);
    }

    /** The service treaty under the form opens the user agreement. */
    public void onTreatyClick(View view) {
        BingoWebActivity.start(view.getContext(), "http://agreement.example", R.string.protocol_title_1);
    }

    public void disposeLogin() {
        if (loginObserver != null) {
            loginObserver.dispose();
        }
    }
}

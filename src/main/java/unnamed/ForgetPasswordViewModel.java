package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obrario.bl.R;

/**
 * Reset-password form: the account (phone or e-mail), the code sent to it and the new password,
 * bound from the layout's three inputs. sendCodeEnabled enables the send-code button and
 * countDownText is its text (the countdown while a code is on its way). A done reset posts the
 * server's message to resetResult.
 */
public class ForgetPasswordViewModel extends ViewModelBase {
    public final ObservableField<Boolean> sendCodeEnabled = new ObservableField<>(true);
    public final ObservableField<String> countDownText = new ObservableField<>();
    public final MutableLiveData<String> resetResult = new MutableLiveData<>();
    public final AccountRepository repository = new AccountRepository();
    /**
     * Kept from the bound inputs. Each is null until its first change, which TextUtils.isEmpty
     * treats as empty.
     */
    public Editable account;
    public Editable code;
    public Editable password;

    public void onAccountChanged(Editable s) {
        account = s;
    }

    public void onCodeChanged(Editable s) {
        code = s;
    }

    public void onPasswordChanged(Editable s) {
        password = s;
    }

    /**
     * Send code: needs the account; an address with "@" gets it by e-mail, anything else by phone.
     * Sending stays off for the 60 second countdown.
     */
    public void onSendCodeClick(View view) {
        Context context = view.getContext();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(context, R.string.login_phone_hint);
            return;
        }
        // Passing this sends failures to this view model's error handling, so onSuccess runs only
        // when a code was sent.
        RequestCallback<String> callback = new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(context, R.string.code_send_success);
                // Sending turns off only after success. A failed send leaves the button usable.
                sendCodeEnabled.set(false);
                // 60 s, ticking each second. Whole seconds are shown, so 59500 ms left shows 59.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countDownText.set(millisUntilFinished / 1000 + context.getString(R.string.count_down));
                    }

                    @Override
                    public void onFinish() {
                        // Puts the send-code label back once the countdown ends.
                        sendCodeEnabled.set(true);
                        countDownText.set(context.getString(R.string.login_captcha));
                    }
                }.start();
            }
        };
        // Trimmed before the "@" check and before sending.
        String to = account.toString().trim();
        // Any "@" counts as an e-mail address. Everything else is sent as a phone number.
        if (to.contains("@")) {
            repository.sendEmailCode(to, callback);
        } else {
            repository.sendPhoneCode(to, callback);
        }
    }

    /**
     * Reset: needs the account, the code and the new password, toasting the first one missing.
     */
    public void onResetClick(View view) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(view.getContext(), R.string.login_phone_hint);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(view.getContext(), R.string.login_captcha_hint);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(view.getContext(), R.string.input_password);
        } else {
            // All three values are trimmed before sending. The empty checks above look at the
            // untrimmed text.
            repository.resetPassword(account.toString().trim(), code.toString().trim(), password.toString().trim(),
                    new RequestCallback<String>(this) {
                        @Override
                        public void onSuccess(String message) {
                            // The server's message goes to observers of resetResult. Failures
                            // never reach it.
                            resetResult.setValue(message);
                        }
                    });
        }
    }
}

package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.obrario.bl.R;

/**
 * Reset-password form: the account, the code sent to it and the new password, bound from the
 * layout's three inputs. synchronizing enables the send-code button and transientText is its text
 * (the countdown while a code is on its way). The requests themselves come with the account
 * repository.
 */
public class ForgetPasswordViewModel extends ViewModel {
    public final ObservableField<Boolean> synchronizing = new ObservableField<>(true);
    public final ObservableField<String> transientText = new ObservableField<>();
    public Editable account;
    public Editable code;
    public Editable password;

    public void onFirstTextChanged(Editable s) {
        account = s;
    }

    public void onSecondTextChanged(Editable s) {
        code = s;
    }

    public void onThirdTextChanged(Editable s) {
        password = s;
    }

    /**
     * Send code: needs the account.
     */
    public void onFirstClick(View view) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(view.getContext(), R.string.login_phone_hint);
        }
    }

    /**
     * Reset: needs the account, the code and the new password, toasting the first one missing.
     */
    public void onSecondClick(View view) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(view.getContext(), R.string.login_phone_hint);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(view.getContext(), R.string.login_captcha_hint);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(view.getContext(), R.string.input_password);
        }
    }
}

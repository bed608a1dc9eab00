package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.obrario.bl.R;

/**
 * A phone-and-code form (fragment_get_phone_code). Both inputs report to updateText, which keeps
 * the text last edited; the buttons check it before the request, which comes with the account
 * repository.
 */
public class FormViewModel extends ViewModel {
    /**
     * This is null until either input reports. TextUtils.isEmpty treats null and empty text alike.
     */
    public Editable text;

    public void updateText(Editable s) {
        text = s;
    }

    /**
     * The send-code button.
     */
    public void onSendCodeClick(View view) {
        // Only empty text gets a response here. Non-empty text falls through and nothing happens.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(view.getContext(), R.string.login_phone_hint);
        }
    }

    /**
     * The next button.
     */
    public void onNextClick(View view) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(view.getContext(), R.string.login_captcha_hint);
        }
    }
}

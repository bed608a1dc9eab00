/*
 * Requests a verification code for an e-mail address or phone number through AccountRepository. On
 * success it posts the returned message to messages and sets codeSent. showLoading covers the
 * request, and the callback is kept so cancelSendCode can dispose it.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

public class VerifyCodeViewModel extends ViewModelBase {

    public final AccountRepository codeUseCase = new AccountRepository();
    public final ObservableBoolean codeSent = new ObservableBoolean(false);
    public final MutableLiveData<String> messages = new MutableLiveData<String>();
    public RequestCallback<String> observer;

    /**
     * codeSent starts false and turns true only once a result arrives. showLoading covers the
     * request until onFinish.
     */
    public void sendCode(String username) {
        this.showLoading.set(true);
        // Reset so that a repeated send shows as pending until its new result arrives.
        this.codeSent.set(false);
        this.observer = new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // Carries the string returned by the request; the screen reads it through
                // getMessages.
                VerifyCodeViewModel.this.messages.setValue(s);
                VerifyCodeViewModel.this.codeSent.set(true);
            }

            @Override
            public void onFinish(boolean isCanceled) {
                VerifyCodeViewModel.this.showLoading.set(false);
            }
        };
        // an address containing "@" is an e-mail, anything else a phone number
        if (username.contains("@")) {
            this.codeUseCase.sendEmailCode(username, this.observer);
        } else {
            this.codeUseCase.sendPhoneCode(username, this.observer);
        }

    }

    public void cancelSendCode() {
        // sendCode must have run first, because observer is null until then.
        this.observer.dispose();
    }

    public MutableLiveData<String> getMessages() {
        return messages;
    }
}

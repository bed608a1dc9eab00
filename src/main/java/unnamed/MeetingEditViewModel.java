package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

/**
 * The meeting-edit screen's one input: its text is kept as it changes, and the action button
 * hands it to the screen through submitted. A nickname is saved through the server; saved then
 * carries it, and a refusal shows the server's message.
 */
public class MeetingEditViewModel extends ViewModelBase {
    public String text;
    public final MutableLiveData<String> submitted = new MutableLiveData<>();
    public final MutableLiveData<String> saved = new MutableLiveData<>();
    public MeetingApi meetingApi = new MeetingApi();

    public void onTextChanged(Editable s) {
        // Null stays null, so the fragment's empty check catches it.
        text = s == null ? null : s.toString();
    }

    public void onActionClick(View view) {
        // Hands over the latest text unchanged, and the fragment does the trimming and the empty
        // check.
        submitted.setValue(text);
    }

    public void saveNickname(String meetingNumber, String userUuid, String nickName) {
        // The callback comes on the network thread, while setValue must run on the main thread.
        meetingApi.updateNickname(meetingNumber, userUuid, nickName, (success, error) -> ApiClient.MAIN.post(() -> {
            if (success) {
                saved.setValue(nickName);
            } else {
                onLoadError(error);
            }
        }));
    }
}

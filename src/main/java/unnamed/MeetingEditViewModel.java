package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The meeting-edit screen's one input: its text is kept as it changes, and the action button
 * hands it to the screen through submitted.
 */
public class MeetingEditViewModel extends ViewModel {
    public String text;
    public final MutableLiveData<String> submitted = new MutableLiveData<>();

    public void onTextChanged(Editable s) {
        text = s == null ? null : s.toString();
    }

    public void onActionClick(View view) {
        submitted.setValue(text);
    }
}

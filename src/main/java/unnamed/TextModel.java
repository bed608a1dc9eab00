package unnamed;

import androidx.databinding.ObservableField;

/**
 * One spinner row's text; simple_spinner_item shows it and follows its changes.
 */
public class TextModel {
    /**
     * set() notifies the bound row, so a new value shows without rebinding.
     */
    public final ObservableField<CharSequence> text = new ObservableField<>();
}

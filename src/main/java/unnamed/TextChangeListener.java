package unnamed;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The after-text-changed watcher a binding installs on an input. The source id tells the binding
 * which input changed, so one callback serves all of them.
 */
public class TextChangeListener implements TextViewBindingAdapter.AfterTextChanged {

    public interface TextChangeCallback {
        void onTextChanged(int sourceId, Editable s);
    }

    public final TextChangeCallback callback;
    public final int sourceId;

    public TextChangeListener(TextChangeCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s is the input's live Editable; keep s.toString() if the text is needed after the call.
        callback.onTextChanged(sourceId, s);
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.widget.ClearAutoCompletedEditText;

/**
 * Views and variables of R.layout.fragment_meeting_edit: one input, edited under a label that the
 * screen sets, with an action button handled by the view model.
 */
public abstract class MeetingEditBindingBase extends ViewDataBinding {
    @NonNull
    public final ClearAutoCompletedEditText editText;

    @Bindable
    public MeetingEditViewModel viewModel;

    @Bindable
    public String label;

    public MeetingEditBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ClearAutoCompletedEditText editText) {
        super(bindingComponent, root, localFieldCount);
        // Fixed at construction from the view that the subclass finds in the layout.
        this.editText = editText;
    }

    /**
     * The fragment calls this before the first binding pass, so the text watcher reaches this
     * model.
     */
    public abstract void setViewModel(@Nullable MeetingEditViewModel viewModel);

    /**
     * The label is shown over the input, and the fragment also uses it as the empty-input message.
     */
    public abstract void setLabel(@Nullable String label);
}

/*
 * Binds the meeting edit layout to a MeetingEditViewModel and a label string: the label fills one
 * text view, clicks on the action text view go to the view model, and edits in the input field are
 * forwarded to the view model's onTextChanged. Setters record bits in dirtyFlags (1 view model, 2
 * label, 4 full invalidation) and request a rebind; executeBindings takes and clears the bits and
 * touches only the views whose mask matches. No observable fields are tracked, so onFieldChange
 * always reports false.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrario.bl.widget.ClearAutoCompletedEditText;

public class FragmentMeetingEditBinding extends MeetingEditBindingBase implements TextChangeListener.TextChangeCallback {

    @Nullable
    public static final IncludedLayouts sIncludes        = null;

    @Nullable
    public static final SparseIntArray  sViewsWithIds    = null;

    public ActionClickListener actionClickListener;

    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged textCallback;

    @NonNull
    public final LinearLayout         layoutRoot;

    @NonNull
    public final AppCompatTextView         tvLabel;

    @NonNull
    public final AppCompatTextView         tvAction;

    public long                       dirtyFlags = -1L;

    public FragmentMeetingEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentMeetingEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0, (ClearAutoCompletedEditText) bindings[2]);
        this.editText.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvLabel = (AppCompatTextView) bindings[1];
        this.tvLabel.setTag(null);
        this.tvAction = (AppCompatTextView) bindings[3];
        this.tvAction.setTag(null);
        setRootTag(root);
        // Routes edits to onTextChanged below; it is attached to the edit text only on a full
        // rebind.
        this.textCallback = new TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is contained in every mask used by executeBindings (0x5, 0x6, 0x4), so
            // assigning it alone still refreshes everything.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 6 sets the view model and id 3 the label, matching the ids their setters pass to
        // notifyPropertyChanged; other ids return false.
        if (6 == variableId) {
            setViewModel((MeetingEditViewModel) variableValue);
        } else if (3 == variableId) {
            setLabel((String) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(@Nullable String newValue) {
        this.label = newValue;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MeetingEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter called during this pass sets new bits and
            // schedules a fresh pass.
            this.dirtyFlags = 0;
        }
        MeetingEditViewModel viewModel = this.viewModel;
        java.lang.String label = this.label;
        ActionClickListener actionClick = null;

        // Example: setLabel alone leaves dirtyFlags at 2, so this block and the listener update
        // are skipped and only the label text is refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                if (this.actionClickListener == null) {
                    this.actionClickListener = new ActionClickListener();
                }
                actionClick = this.actionClickListener.bindViewModel(viewModel);
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher never changes, so it is installed once, on the full-invalidation pass.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, this.textCallback, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, label);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // actionClick is null when no view model is set, which removes any earlier listener.
            this.tvAction.setOnClickListener(actionClick);
        }
    }

    public static class ActionClickListener implements android.view.View.OnClickListener {

        public MeetingEditViewModel viewModel;

        public ActionClickListener bindViewModel(MeetingEditViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onActionClick(arg0);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onTextChanged(int sourceId, Editable callbackArg_0) {
        MeetingEditViewModel viewModel = this.viewModel;
        // Edits made before a view model is bound are not forwarded.
        if (viewModel != null) {
            viewModel.onTextChanged(callbackArg_0);
        }
    }
}

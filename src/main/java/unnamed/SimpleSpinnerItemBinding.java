/*
 * Binds a spinner item layout whose single AppCompatTextView shows the text of a TextModel's
 * ObservableField<CharSequence>. dirtyFlags records pending work: 0x1 for a change in the observed
 * text field, 0x2 for a new view model, and 0x4 for a full invalidation. Setters and field
 * callbacks set bits under the object's lock and then request a rebind. executeBindings takes and
 * clears the flags, moves the change listener to the current text field, and writes that field's
 * value into the view.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class SimpleSpinnerItemBinding extends DataBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    public SimpleSpinnerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the one bound view into an array, and index 0 is the text view
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public SimpleSpinnerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier pending bits are replaced by 0x4, which
                // still lies inside the 0x7 mask that executeBindings tests.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that the setters use, so it sees bits set on
            // other threads.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is handled, which sets the view model. Any other id returns false, reporting
        // that this layout does not use it.
        switch (variableId) {
        
            case 6 :
                setViewModel((unnamed.TextModel) variable);
        
                variableSet= true;
                    break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable unnamed.TextModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced, and property 6 observers are then
            // notified.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the text field that executeBindings registers with updateRegistration(0,
        // ...).
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.CharSequence> text, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled. It sets bit 0x1 and reports the change as relevant by
            // returning true.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so changes made during binding
            // set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        unnamed.TextModel viewModel = this.viewModel;
        // viewModel.text.get()
        java.lang.CharSequence modelText = null;
        // The mask covers all three bits. For example, a text change alone gives 0x1 & 0x7 = 1,
        // which is nonzero, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel.text
            androidx.databinding.ObservableField<java.lang.CharSequence> viewModelText = null;
            if (viewModel != null) {
                viewModelText = viewModel.text;
            }
            // Registering under id 0 moves the listener to the current field, or removes it when
            // the field is null, so a replaced field no longer triggers onFieldChange.
            updateRegistration(0, viewModelText);
            if (viewModelText != null) {
                modelText = viewModelText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // modelText stays null when the model or its field is null, so the view is then given
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelText);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

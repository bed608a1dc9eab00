package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;
import com.obrario.bl.widget.ClearAutoCompletedEditText;
import com.obrario.bl.widget.ClearEditText;

/**
 * Binding for the forget-password layout. It routes text changes from three inputs to the view
 * model by source id and redraws the labels when either of two observable fields changes.
 */
public class FragmentForgetPasswordBinding extends FragmentForgetPasswordBinding2 implements TextChangeListener.TextChangeCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ClearEditText firstInput;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final ClearEditText secondInput;

    @NonNull
    public final AppCompatTextView secondLabel;

    public FragmentForgetPasswordBinding.FirstClickForwarder firstClickListener;

    public FragmentForgetPasswordBinding.SecondClickForwarder secondClickListener;

    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged firstTextCallback;

    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged secondTextCallback;

    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged thirdTextCallback;

    // Dirty bits: 0x1 synchronizing, 0x2 transient text, 0x4 view model, 0x8 invalidate all
    public long dirtyFlags = -1;

    static {
        // This id fills bind slot 6, which the constructor passes to the superclass as its text
        // view.
        VIEWS_WITH_IDS.put(R.id.num_label, 6);
    }

    public FragmentForgetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of bind slots, 0 to 6, that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    public FragmentForgetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bind) {
        // 2 is the number of observed local fields. It matches the registration ids 0 and 1 used
        // in executeBindings.
        super(bindingComponent, root, 2, (ClearAutoCompletedEditText) bind[1], (AppCompatTextView) bind[6]);

        inputField.setTag(null);

        rootLayout = (LinearLayout) bind[0];
        rootLayout.setTag(null);

        firstInput = (ClearEditText) bind[2];
        firstInput.setTag(null);

        firstLabel = (AppCompatTextView) bind[3];
        firstLabel.setTag(null);

        secondInput = (ClearEditText) bind[4];
        secondInput.setTag(null);

        secondLabel = (AppCompatTextView) bind[5];
        secondLabel.setTag(null);

        setRootTag(root);

        // Source ids 1 to 3 must match the cases in onTextChanged. executeBindings attaches id 1
        // to inputField, 2 to firstInput and 3 to secondInput.
        firstTextCallback = new TextChangeListener(this, 1);
        secondTextCallback = new TextChangeListener(this, 2);
        thirdTextCallback = new TextChangeListener(this, 3);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here: 0x8 is part of every mask in executeBindings (0xd,
            // 0xc, 0xe), so this refreshes everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the view-model variable id, also passed to notifyPropertyChanged. Any other id is
        // rejected with false.
        if (6 == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids 0 and 1 match updateRegistration(0, synchronizing) and
                // updateRegistration(1, transientText).
                return onSynchronizedChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onTransientChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onSynchronizedChanged(ObservableField<Boolean> transientText, int BR) {
        // Only property id 0 marks this field dirty. Any other id returns false and schedules no
        // rebind.
        if (BR == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTransientChanged(ObservableField<String> transientText, int BR) {
        if (BR == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ForgetPasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change that arrives during this pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ForgetPasswordViewModel ViewModel = this.viewModel;
        FragmentForgetPasswordBinding.FirstClickForwarder viewModelOnFirstClickAndroidViewViewOnClickListener = null;

        FragmentForgetPasswordBinding.SecondClickForwarder viewModelOnSecondClickAndroidViewViewOnClickListener = null;

        String aBooleanGetInputTransientText = null;

        ObservableField<Boolean> synchronizing = null;
        ObservableField<String> transientText = null;
        boolean synchronizingGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is synchronizing (0x1), view model (0x4) or invalidate all (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (ViewModel != null) {
                    synchronizing = ViewModel.synchronizing;
                }
                // With no view model this registers null, which detaches the listener from the
                // previous observable.
                updateRegistration(0, synchronizing);

                // safeUnbox turns a missing value into false, so firstLabel is disabled when there
                // is no view model or value.
                synchronizingGet = safeUnbox(synchronizing != null ? synchronizing.get() : null);
            }
            // 0xc is view model or invalidate all; the click listeners depend only on the view
            // model.
            if ((dirtyFlags & 0xcL) != 0) {
                if (ViewModel != null) {
                    // Both forwarders are created once and reused; attachViewModel only repoints
                    // them.
                    if (firstClickListener == null) {
                        firstClickListener = new FragmentForgetPasswordBinding.FirstClickForwarder();
                    }
                    // With a null view model both listeners stay null, which clears the click
                    // handlers on the labels.
                    viewModelOnFirstClickAndroidViewViewOnClickListener = firstClickListener.attachViewModel(ViewModel);

                    if (secondClickListener == null) {
                        secondClickListener = new FragmentForgetPasswordBinding.SecondClickForwarder();
                    }
                    viewModelOnSecondClickAndroidViewViewOnClickListener = secondClickListener.attachViewModel(ViewModel);
                }
            }
            // 0xe is transient text (0x2), view model or invalidate all.
            if ((dirtyFlags & 0xeL) != 0) {
                if (ViewModel != null) {
                    transientText = ViewModel.transientText;
                }
                updateRegistration(1, transientText);

                aBooleanGetInputTransientText = transientText != null ? transientText.get() : null;
            }
        }

        // Text watchers are attached only on a full invalidation. onTextChanged reads viewModel
        // when each event fires, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, firstTextCallback, null);
            TextViewBindingAdapter.setTextWatcher(firstInput, null, null, secondTextCallback, null);
            TextViewBindingAdapter.setTextWatcher(secondInput, null, null, thirdTextCallback, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            firstLabel.setEnabled(synchronizingGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            firstLabel.setOnClickListener(viewModelOnFirstClickAndroidViewViewOnClickListener);
            secondLabel.setOnClickListener(viewModelOnSecondClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // firstLabel receives both its enabled state and this text.
            TextViewBindingAdapter.setText(firstLabel, aBooleanGetInputTransientText);
        }
    }

    @Override
    public final void onTextChanged(final int sourceId, final Editable s) {
        boolean viewModelNotNull = false;
        switch (sourceId) {
            case 1 : {
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFirstTextChanged(s);
                }
                break;
            }
            case 2 : {
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onSecondTextChanged(s);
                }
                break;
            }
            case 3 : {
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onThirdTextChanged(s);
                }
                break;
            }
        }
    }

    /**
     * Click listener that forwards to the view model. The binding installs it only after
     * attachViewModel returned it, so value is then non-null.
     */
    public static class FirstClickForwarder
            implements View.OnClickListener {

        public ForgetPasswordViewModel value;

        /**
         * Returns null for a null view model, so the caller clears the listener instead of
         * installing one.
         */
        public FragmentForgetPasswordBinding.FirstClickForwarder attachViewModel(ForgetPasswordViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onFirstClick(arg0);
        }
    }

    /**
     * Same as FirstClickForwarder, but dispatches to onSecondClick.
     */
    public static class SecondClickForwarder
            implements View.OnClickListener {

        public ForgetPasswordViewModel value;

        public FragmentForgetPasswordBinding.SecondClickForwarder attachViewModel(ForgetPasswordViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSecondClick(arg0);
        }
    }
}

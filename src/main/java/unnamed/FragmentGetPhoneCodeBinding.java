/*
 * Connects a phone-code form layout to a FormViewModel. Edits in the phone and code fields are
 * forwarded to the model's updateText, and the send-code and next buttons call its click handlers.
 * Two dirty bits drive executeBindings: 0x1, set by setViewModel, and 0x2, set by invalidateAll.
 * Text watchers are attached only on 0x2 because they call into this binding rather than the
 * model. Click listeners are rebuilt on either bit from cached stub objects pointed at the current
 * model.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binds two text fields and two buttons to a FormViewModel. Text changes from both fields go to
 * updateText, and clicks go to onSendCodeClick and onNextClick.
 */
public class FragmentGetPhoneCodeBinding extends FormBindingBase implements TextChangeListener.TextChangeCallback{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id, so all five slots are filled by mapBindings from the layout
     * itself; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds =  null;
    
    // views
    @NonNull
    public final LinearLayout mRootLayout;
    // listeners
    @Nullable
    public final  TextViewBindingAdapter.AfterTextChanged codeTextCallback;
    @Nullable
    public final  TextViewBindingAdapter.AfterTextChanged phoneTextCallback;
    /**
     * Cached listener stubs, created on first use and pointed at each new model, so one instance
     * per button is reused.
     */
    public SendCodeClickListener mViewModelCodeButtonOnSendCodeClickAndroidViewViewOnClickListener;
    public NextClickListener mViewModelPrimaryButtonOnNextClickAndroidViewViewOnClickListener;

    public FragmentGetPhoneCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentGetPhoneCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obrario.bl.widget.ClearEditText) bindings[2]
            , (com.obrario.bl.widget.ClearAutoCompletedEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.codeInput.setTag(null);
        this.phoneInput.setTag(null);
        this.codeButton.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        // listeners
        codeTextCallback = new TextChangeListener(this, 2);
        phoneTextCallback = new TextChangeListener(this, 1);
        // Replaces the all-ones initial flag value with 0x2, so the first executeBindings attaches
        // the text watchers, and the click listeners too since 0x2 is inside the 0x3 mask.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        // 6 is the view model's variable id
        case 6 :
            setViewModel((FormViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable FormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks the model bit; with a pending 0x2 this gives 0x3, while a later model swap on
            // its own gives 0x1 and leaves the text watchers untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setViewModel racing with this run
            // leaves its bit for the next rebind instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormViewModel viewModel = mViewModel;
        SendCodeClickListener viewModelCodeButtonOnSendCodeClickAndroidViewViewOnClickListener = null;
        NextClickListener viewModelPrimaryButtonOnNextClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both listeners stay null and the buttons' click listeners are
                // removed below; setValue also yields null for a null model.
                if (viewModel != null) {
                    // read viewModel::onSendCodeClick
                    viewModelCodeButtonOnSendCodeClickAndroidViewViewOnClickListener = (((mViewModelCodeButtonOnSendCodeClickAndroidViewViewOnClickListener == null) ? (mViewModelCodeButtonOnSendCodeClickAndroidViewViewOnClickListener = new SendCodeClickListener()) : mViewModelCodeButtonOnSendCodeClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onNextClick
                    viewModelPrimaryButtonOnNextClickAndroidViewViewOnClickListener = (((mViewModelPrimaryButtonOnNextClickAndroidViewViewOnClickListener == null) ? (mViewModelPrimaryButtonOnNextClickAndroidViewViewOnClickListener = new NextClickListener()) : mViewModelPrimaryButtonOnNextClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, codeTextCallback, null);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, phoneTextCallback, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.codeButton.setOnClickListener(viewModelCodeButtonOnSendCodeClickAndroidViewViewOnClickListener);
            this.primaryButton.setOnClickListener(viewModelPrimaryButtonOnNextClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // Listener Stub Implementations
    public static class SendCodeClickListener implements android.view.View.OnClickListener{
        public FormViewModel value;
        public SendCodeClickListener setValue(FormViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the model assigned by the latest executeBindings, and this stub is attached
            // to the button only while that model is non-null.
            this.value.onSendCodeClick(arg0); 
        }
    }
    public static class NextClickListener implements android.view.View.OnClickListener{
        public FormViewModel value;
        public NextClickListener setValue(FormViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0); 
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, android.text.Editable s) {
            // Both cases do the same thing, reading mViewModel at call time; text typed while no
            // model is set is dropped.
            switch(sourceId) {
            case 1: {
                 FormViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                (viewModel).updateText(s);
            }
                break;
            }
            case 2: {
                 FormViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                (viewModel).updateText(s);
            }
                break;
            }
            }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

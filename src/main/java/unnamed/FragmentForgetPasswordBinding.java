/*
 * Keeps the forget-password views in step with a ForgetPasswordViewModel through a dirty-bit mask.
 * Setting the view model, invalidating everything, and changes to its two observable fields each
 * set bits in dirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears
 * the mask and reapplies only the view properties whose bits were set. Text edits flow the other
 * way, from the three TextChangeListener callbacks through onTextChanged into the view model,
 * while two reusable forwarders pass button clicks on.
 */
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
 * model by source id and redraws the send-code button when either of two observable fields changes.
 */
public class FragmentForgetPasswordBinding extends FragmentForgetPasswordBindingBase implements TextChangeListener.TextChangeCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ClearEditText codeInput;

    @NonNull
    public final AppCompatTextView sendCodeButton;

    @NonNull
    public final ClearEditText passwordInput;

    @NonNull
    public final AppCompatTextView resetButton;

    public FragmentForgetPasswordBinding.SendCodeClickForwarder sendCodeClickListener;

    public FragmentForgetPasswordBinding.ResetClickForwarder resetClickListener;

    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged accountTextCallback;

    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged codeTextCallback;

    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged passwordTextCallback;

    // Dirty bits: 0x1 sendCodeEnabled, 0x2 countDownText, 0x4 view model, 0x8 invalidate all
    public long dirtyFlags = -1;

    static {
        // num_label has no binding expression; its id only places it in slot 6 of the mapped
        // views, which the constructor hands to the base class.
        VIEWS_WITH_IDS.put(R.id.num_label, 6);
    }

    public FragmentForgetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6 of the bind array read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    public FragmentForgetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bind) {
        // The 2 is the number of observed local fields, sendCodeEnabled and countDownText; slots 1
        // and 6 go to the base class as the account input and the num_label view.
        super(bindingComponent, root, 2, (ClearAutoCompletedEditText) bind[1], (AppCompatTextView) bind[6]);

        accountInput.setTag(null);

        rootLayout = (LinearLayout) bind[0];
        rootLayout.setTag(null);

        codeInput = (ClearEditText) bind[2];
        codeInput.setTag(null);

        sendCodeButton = (AppCompatTextView) bind[3];
        sendCodeButton.setTag(null);

        passwordInput = (ClearEditText) bind[4];
        passwordInput.setTag(null);

        resetButton = (AppCompatTextView) bind[5];
        resetButton.setTag(null);

        setRootTag(root);

        // Source ids 1 to 3 must match the cases in onTextChanged. executeBindings attaches id 1
        // to accountInput, 2 to codeInput and 3 to passwordInput.
        accountTextCallback = new TextChangeListener(this, 1);
        codeTextCallback = new TextChangeListener(this, 2);
        passwordTextCallback = new TextChangeListener(this, 3);

        // Starting from a full refresh makes the first executeBindings apply every binding,
        // including the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x8 lies in every mask executeBindings tests
            // (0xd, 0xc, 0xe), so it alone reruns every branch.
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
        // Id 6 is the view model variable, the same id setViewModel passes to
        // notifyPropertyChanged; any other id is reported as not set.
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
                // Local field ids 0 and 1 match updateRegistration(0, sendCodeEnabled) and
                // updateRegistration(1, countDownText).
                return onSendCodeEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onCountDownTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onSendCodeEnabledChanged(ObservableField<Boolean> sendCodeEnabled, int fieldId) {
        // Only fieldId 0 marks the button dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountDownTextChanged(ObservableField<String> countDownText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ForgetPasswordViewModel viewModel) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps bits from earlier changes that have not been bound yet, so several
            // updates before the next pass are applied together.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the same lock means a change that arrives while bindings
            // run sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ForgetPasswordViewModel viewModel = this.viewModel;
        FragmentForgetPasswordBinding.SendCodeClickForwarder viewModelOnSendCodeClickAndroidViewViewOnClickListener = null;

        FragmentForgetPasswordBinding.ResetClickForwarder viewModelOnResetClickAndroidViewViewOnClickListener = null;

        String countDownTextGet = null;

        ObservableField<Boolean> sendCodeEnabled = null;
        ObservableField<String> countDownText = null;
        boolean sendCodeEnabledGet = false;

        // Example: setViewModel alone gives 0x4, which passes 0xd, 0xc and 0xe, so all three
        // values are read; a sendCodeEnabled change alone gives 0x1 and only the first branch
        // runs.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is sendCodeEnabled (0x1), view model (0x4) or invalidate all (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    sendCodeEnabled = viewModel.sendCodeEnabled;
                }
                // Points local field 0 at the current view model's field so its later changes
                // reach onFieldChange as case 0.
                updateRegistration(0, sendCodeEnabled);

                // safeUnbox turns a missing value into false, so sendCodeButton is disabled when there
                // is no view model or value.
                sendCodeEnabledGet = safeUnbox(sendCodeEnabled != null ? sendCodeEnabled.get() : null);
            }
            // 0xc is the view model or invalidate all; the click listeners depend on nothing else,
            // so observable changes leave them untouched.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // The forwarders are created once and reused; attachViewModel only swaps the
                    // view model they call.
                    if (sendCodeClickListener == null) {
                        sendCodeClickListener = new FragmentForgetPasswordBinding.SendCodeClickForwarder();
                    }
                    // With a null view model both listeners stay null, which clears the click
                    // handlers on the buttons.
                    viewModelOnSendCodeClickAndroidViewViewOnClickListener = sendCodeClickListener.attachViewModel(viewModel);

                    if (resetClickListener == null) {
                        resetClickListener = new FragmentForgetPasswordBinding.ResetClickForwarder();
                    }
                    viewModelOnResetClickAndroidViewViewOnClickListener = resetClickListener.attachViewModel(viewModel);
                }
            }
            // 0xe is countDownText (0x2), view model or invalidate all.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    countDownText = viewModel.countDownText;
                }
                // Same as for field 0, but this registration reports as local field 1.
                updateRegistration(1, countDownText);

                countDownTextGet = countDownText != null ? countDownText.get() : null;
            }
        }

        // Text watchers are set only on a full refresh: the callbacks read this.viewModel when the
        // text changes, so a new view model needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(accountInput, null, null, accountTextCallback, null);
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, codeTextCallback, null);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, passwordTextCallback, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            sendCodeButton.setEnabled(sendCodeEnabledGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            sendCodeButton.setOnClickListener(viewModelOnSendCodeClickAndroidViewViewOnClickListener);
            resetButton.setOnClickListener(viewModelOnResetClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // sendCodeButton receives both its enabled state and this text.
            TextViewBindingAdapter.setText(sendCodeButton, countDownTextGet);
        }
    }

    @Override
    public final void onTextChanged(final int sourceId, final Editable s) {
        // The view model is read at event time; with none set the edit is dropped, and an unknown
        // source id does nothing.
        switch (sourceId) {
            case 1 : {
                if (viewModel != null) {
                    viewModel.onAccountChanged(s);
                }
                break;
            }
            case 2 : {
                if (viewModel != null) {
                    viewModel.onCodeChanged(s);
                }
                break;
            }
            case 3 : {
                if (viewModel != null) {
                    viewModel.onPasswordChanged(s);
                }
                break;
            }
        }
    }

    public static class SendCodeClickForwarder
            implements View.OnClickListener {

        /**
         * Target of onClick, replaced on each attachViewModel call.
         */
        public ForgetPasswordViewModel value;

        public FragmentForgetPasswordBinding.SendCodeClickForwarder attachViewModel(ForgetPasswordViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the click listener
            // instead of installing this forwarder.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSendCodeClick(arg0);
        }
    }

    /**
     * Same as SendCodeClickForwarder, but dispatches to onResetClick.
     */
    public static class ResetClickForwarder
            implements View.OnClickListener {

        public ForgetPasswordViewModel value;

        public FragmentForgetPasswordBinding.ResetClickForwarder attachViewModel(ForgetPasswordViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onResetClick(arg0);
        }
    }
}

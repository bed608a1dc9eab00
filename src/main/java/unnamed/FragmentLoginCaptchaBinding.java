/*
 * Connects the captcha login screen's views to a LoginPhoneViewModel in both directions. Typing in
 * the phone and code fields flows through two TextChangeListener watchers into onTextChanged,
 * which writes the text into the view model. In the other direction, a change to the model's
 * sendCodeEnabled or countDownText field, or a new model, sets a bit in mDirtyFlags under the
 * object lock. executeBindings takes and clears those bits, then updates the send-code button's
 * enabled state and text and rebinds three click listeners. The watchers are attached only on a
 * full invalidation, which the constructor triggers.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;
import com.obrario.bl.widget.ClearAutoCompletedEditText;
import com.obrario.bl.widget.ClearEditText;

/**
 * Binds the login captcha layout to the phone login's LoginPhoneViewModel. Each watched input sets a bit in
 * mDirtyFlags, and executeBindings refreshes only the views whose mask overlaps the pending bits.
 */
public class FragmentLoginCaptchaBinding extends BaseFragmentLoginCaptchaBinding implements TextChangeListener.TextChangeCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 5 are not listed here; they hold the views this class binds or tags, while 6
        // to 11 are the plain id views, giving the 12 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_number, 6);
        sViewsWithIds.put(R.id.rlt_phone, 7);
        sViewsWithIds.put(R.id.num_label, 8);
        sViewsWithIds.put(R.id.tv_captions, 9);
        sViewsWithIds.put(R.id.ll_caption, 10);
        sViewsWithIds.put(R.id.tv_service_treaty, 11);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ClearAutoCompletedEditText phoneAutoComplete;
    @NonNull
    public final ClearEditText codeEdit;
    @NonNull
    public final AppCompatTextView sendCodeButton;
    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged codeWatcher;
    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged phoneWatcher;
    public SendCodeClickListener sendCodeListener;
    public LoginClickListener loginListener;
    public TreatyClickListener treatyListener;
    // 1: enabled field, 2: text field, 4: view model, 8: everything
    public long mDirtyFlags = -1L;

    public FragmentLoginCaptchaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public FragmentLoginCaptchaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class that two observable fields are tracked, matching registration
        // slots 0 and 1 in executeBindings.
        super(bindingComponent, root, 2, (FrameLayout) bindings[10], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[8], (RelativeLayout) bindings[7], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11]);
        this.loginLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneAutoComplete = (ClearAutoCompletedEditText) bindings[1];
        this.phoneAutoComplete.setTag(null);
        this.codeEdit = (ClearEditText) bindings[2];
        this.codeEdit.setTag(null);
        this.sendCodeButton = (AppCompatTextView) bindings[3];
        this.sendCodeButton.setTag(null);
        this.treatyView.setTag(null);
        this.setRootTag(root);
        // The ids 2 and 1 given to the watchers are the indexes onTextChanged switches on.
        this.codeWatcher = new TextChangeListener(this, 2);
        this.phoneWatcher = new TextChangeListener(this, 1);
        // Bit 8 is the only bit under which executeBindings attaches the text watchers, so this
        // call gets them attached on the first rebind.
        this.invalidateAll();
    }

    @Override
    public final void onTextChanged(int index, Editable editable) {
        LoginPhoneViewModel model;
        switch (index) {
            case 1:
                model = this.viewModel;
                if (model != null) {
                    model.setPhoneInput(editable);
                }
                break;
            case 2:
                model = this.viewModel;
                if (model != null) {
                    model.setCaptcha(editable);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached through onFieldChange slot 1 (countDownText). A fieldId of 0 sets bit 2 and returns
     * true so the library schedules a rebind; any other property id is ignored.
     */
    private boolean onChangeText(ObservableField<String> text, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        }
        return changed;
    }

    /**
     * Same rule as onChangeText, but for slot 0 (sendCodeEnabled), setting bit 1.
     */
    private boolean onChangeEnabled(ObservableField<Boolean> enabled, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // 6 is the id of the view model variable
        if (6 == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            this.setViewModel((LoginPhoneViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every mask tested in executeBindings includes 8, so
            // one full pass refreshes all views.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId is the slot given to updateRegistration: 0 for sendCodeEnabled, 1 for
        // countDownText.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeEnabled((ObservableField) object, fieldId);
                break;
            case 1:
                changed = this.onChangeText((ObservableField) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    @Override
    public void setViewModel(@Nullable LoginPhoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Observers of this binding learn that variable 6 changed; requestRebind then schedules
        // executeBindings, which sees bit 4.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change arriving during the pass
        // sets fresh bits and leads to another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String sendCodeText = null;
        SendCodeClickListener sendCodeClick = null;
        LoginClickListener loginClick = null;
        TreatyClickListener treatyClick = null;
        LoginPhoneViewModel model = this.viewModel;
        boolean sendCodeEnabled = false;
        // 15 is the union of all four bits. For example, a countDownText change alone gives flags
        // 2, which passes 15 and 14 but skips the 13 and 12 blocks.
        if ((15L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<Boolean> enabledField;
                if (model != null) {
                    enabledField = model.sendCodeEnabled;
                } else {
                    enabledField = null;
                }

                // Re-registering moves the slot 0 observer to the current model's field, or
                // removes it when the model is null, so an old model's field stops marking this
                // binding dirty.
                this.updateRegistration(0, enabledField);
                // safeUnbox turns a null field or null value into false, so without a model the
                // button ends up disabled.
                sendCodeEnabled = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
            }

            // Each listener is created once and reused. With a null model this block is skipped,
            // so all three click values stay null and the views below lose their listeners.
            if ((dirtyFlags & 12L) != 0L && model != null) {
                SendCodeClickListener sendCode = this.sendCodeListener;
                if (sendCode == null) {
                    sendCode = new SendCodeClickListener();
                    this.sendCodeListener = sendCode;
                }

                sendCodeClick = sendCode.bindViewModel(model);
                LoginClickListener login = this.loginListener;
                if (login == null) {
                    login = new LoginClickListener();
                    this.loginListener = login;
                }

                loginClick = login.bindViewModel(model);
                TreatyClickListener treaty = this.treatyListener;
                if (treaty == null) {
                    treaty = new TreatyClickListener();
                    this.treatyListener = treaty;
                }

                treatyClick = treaty.bindViewModel(model);
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<String> textField;
                if (model != null) {
                    textField = model.countDownText;
                } else {
                    textField = null;
                }

                // As with slot 0, the text observer follows whichever model is current.
                this.updateRegistration(1, textField);
                if (textField != null) {
                    sendCodeText = textField.get();
                }
            }
        }

        // Bit 1 or bit 2 alone leaves the click listeners untouched; only a new model or a full
        // invalidation resets them.
        if ((dirtyFlags & 12L) != 0L) {
            this.loginLayout.setOnClickListener(loginClick);
            this.sendCodeButton.setOnClickListener(sendCodeClick);
            this.treatyView.setOnClickListener(treatyClick);
        }

        if ((dirtyFlags & 8L) != 0L) {
            // Only the after-text-changed slot gets a watcher; the before and on slots and the
            // attribute listener are null.
            TextViewBindingAdapter.setTextWatcher(this.phoneAutoComplete, null, null, this.phoneWatcher, null);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, this.codeWatcher, null);
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.sendCodeButton.setEnabled(sendCodeEnabled);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // sendCodeText stays null when there is no model or no countDownText field.
            TextViewBindingAdapter.setText(this.sendCodeButton, sendCodeText);
        }
    }

    public static class TreatyClickListener implements View.OnClickListener {
        public LoginPhoneViewModel viewModel;

        /**
         * Returns this only for a non-null model, so the result can go straight to
         * setOnClickListener and clears the listener otherwise; the other two listener classes
         * follow the same contract.
         */
        public TreatyClickListener bindViewModel(LoginPhoneViewModel viewModel) {
            this.viewModel = viewModel;
            TreatyClickListener listener = null;
            if (viewModel != null) {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            // A view holds this listener only after bindViewModel received a non-null model, so
            // viewModel is set whenever a click arrives.
            this.viewModel.onTreatyClick(view);
        }
    }

    public static class LoginClickListener implements View.OnClickListener {
        public LoginPhoneViewModel viewModel;

        public LoginClickListener bindViewModel(LoginPhoneViewModel viewModel) {
            this.viewModel = viewModel;
            LoginClickListener listener = null;
            if (viewModel != null) {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            // the login area holds the login button; the code itself is asked for by the
            // button that shows the countdown (see SendCodeClickListener)
            this.viewModel.onLoginClick(view);
        }
    }

    public static class SendCodeClickListener implements View.OnClickListener {
        public LoginPhoneViewModel viewModel;

        public SendCodeClickListener bindViewModel(LoginPhoneViewModel viewModel) {
            this.viewModel = viewModel;
            SendCodeClickListener listener = null;
            if (viewModel != null) {
                listener = this;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            // this button shows the countdown and is disabled with it: it asks for the code
            this.viewModel.onSendCodeClick(view);
        }
    }
}

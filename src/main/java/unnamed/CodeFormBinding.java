package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrario.bl.widget.ClearAutoCompletedEditText;
import com.obrario.bl.widget.ClearEditText;

/**
 * Views shared by the account forms (register by phone or e-mail, log in by e-mail): the account
 * with its earlier entries, the code, the send-code button showing the countdown, the password,
 * the confirm button and a link to the other form, tagged binding_1 to binding_6. The concrete
 * binding joins them to its view model in setViewModel; the inputs report each change.
 */
public abstract class CodeFormBinding extends ViewDataBinding implements TextChangeListener.TextChangeCallback {
    /**
     * Ids handed to onTextChanged to tell the inputs apart. Each is a separate bit.
     */
    public static final int ACCOUNT = 1, CODE = 2, PASSWORD = 4;

    @NonNull
    public final ClearAutoCompletedEditText accountEdit;
    @NonNull
    public final ClearEditText codeEdit;
    @NonNull
    public final AppCompatTextView codeButton;
    @NonNull
    public final ClearEditText passwordEdit;
    @NonNull
    public final AppCompatTextView confirmButton;
    @NonNull
    public final AppCompatTextView switchLink;

    public CodeFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 1 to 6 hold the views tagged binding_1 to binding_6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    public CodeFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        accountEdit = (ClearAutoCompletedEditText) bindings[1];
        codeEdit = (ClearEditText) bindings[2];
        codeButton = (AppCompatTextView) bindings[3];
        passwordEdit = (ClearEditText) bindings[4];
        confirmButton = (AppCompatTextView) bindings[5];
        switchLink = (AppCompatTextView) bindings[6];
        // Every slot is cast to View, so all seven must hold a view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Only the three inputs report changes, each under its own id. The buttons and the link
        // report none.
        TextViewBindingAdapter.setTextWatcher(accountEdit, null, null, new TextChangeListener(this, ACCOUNT), null);
        TextViewBindingAdapter.setTextWatcher(codeEdit, null, null, new TextChangeListener(this, CODE), null);
        TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, new TextChangeListener(this, PASSWORD), null);
    }

    /** The send-code button follows the view model's countdown text and enabled flag. */
    public void bindCodeButton(ObservableField<String> text, ObservableField<Boolean> enabled) {
        Observable.OnPropertyChangedCallback update = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null text keeps the current label. A null enabled counts as false through
                // safeUnbox.
                if (text.get() != null) {
                    codeButton.setText(text.get());
                }
                codeButton.setEnabled(safeUnbox(enabled.get()));
            }
        };
        // Never removed here, so the fields keep this binding reachable while they live.
        text.addOnPropertyChangedCallback(update);
        enabled.addOnPropertyChangedCallback(update);
        // Applied once now, so the button matches the fields before either of them changes.
        update.onPropertyChanged(null, 0);
    }

    /**
     * Views are wired by hand in setViewModel and bindCodeButton, so data binding's generated
     * update path has nothing to do.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public abstract void onTextChanged(int sourceId, Editable s);
}

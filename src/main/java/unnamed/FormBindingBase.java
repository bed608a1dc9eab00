/*
 * Abstract data binding holding the four views that a generated subclass resolves for the
 * phone-and-code layout, plus the bound FormViewModel in mViewModel. The subclass implements
 * setViewModel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.widget.ClearAutoCompletedEditText;
import com.obrario.bl.widget.ClearEditText;

/**
 * Views of R.layout.fragment_get_phone_code: the phone input, the code input, the send-code button
 * and the primary (next) button.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    @NonNull
    public final ClearEditText codeInput;

    @NonNull
    public final ClearAutoCompletedEditText phoneInput;

    @NonNull
    public final AppCompatTextView codeButton;

    @NonNull
    public final AppCompatTextView primaryButton;

    @Bindable
    public FormViewModel mViewModel;

    /**
     * The views arrive in the order the subclass passes them: the code input first, then the phone
     * input, the code button and the primary button.
     */
    public FormBindingBase(Object bindingComponent, View root, int localFieldCount, ClearEditText codeInput,
                           ClearAutoCompletedEditText phoneInput, AppCompatTextView codeButton,
                           AppCompatTextView primaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.codeButton = codeButton;
        this.primaryButton = primaryButton;
    }

    public abstract void setViewModel(@Nullable FormViewModel viewModel);
}

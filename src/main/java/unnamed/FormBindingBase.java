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
    public final ClearEditText clearEditText;

    @NonNull
    public final ClearAutoCompletedEditText clearAutoCompletedEditText;

    @NonNull
    public final AppCompatTextView codeButton;

    @NonNull
    public final AppCompatTextView primaryButton;

    @Bindable
    public FormViewModel mViewModel;

    public FormBindingBase(Object bindingComponent, View root, int localFieldCount, ClearEditText clearEditText,
                           ClearAutoCompletedEditText clearAutoCompletedEditText, AppCompatTextView codeButton,
                           AppCompatTextView primaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.clearEditText = clearEditText;
        this.clearAutoCompletedEditText = clearAutoCompletedEditText;
        this.codeButton = codeButton;
        this.primaryButton = primaryButton;
    }

    public abstract void setViewModel(@Nullable FormViewModel viewModel);
}

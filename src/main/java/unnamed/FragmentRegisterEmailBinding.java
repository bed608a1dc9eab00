/*
 * Connects the e-mail registration form to a LoginViewModel. setViewModel gives the inherited code
 * button the view model's captcha text and send-enabled flag, and sets the code, confirm and
 * switch clicks. onTextChanged then sends each edited field, picked by its source id, to the
 * matching setter.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for R.layout.fragment_register_email (register by e-mail): joins the form's inputs, countdown button and links to LoginViewModel.
 */
public class FragmentRegisterEmailBinding extends CodeFormBinding {
    @Nullable
    public LoginViewModel viewModel;

    public FragmentRegisterEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@NonNull LoginViewModel viewModel) {
        this.viewModel = viewModel;
        bindCodeButton(viewModel.captchaText, viewModel.sendCodeEnabled);
        // The method references capture this view model instance, so calling setViewModel again
        // replaces all three listeners.
        codeButton.setOnClickListener(viewModel::sendCode);
        confirmButton.setOnClickListener(viewModel::login);
        switchLink.setOnClickListener(viewModel::openRegisterPhone);
    }

    @Override
    public void onTextChanged(int sourceId, Editable s) {
        // Edits that arrive before setViewModel are dropped, since there is no view model to
        // receive them yet.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case ACCOUNT:
                viewModel.setEmail(s);
                break;
            case CODE:
                viewModel.setCaptcha(s);
                break;
            case PASSWORD:
                viewModel.setPassword(s);
                break;
        }
    }
}

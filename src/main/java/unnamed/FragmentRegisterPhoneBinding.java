/*
 * Connects the phone registration form to a RegisterViewModel. setViewModel gives the inherited
 * code button the view model's countdown text and send-enabled flag, and routes the code, register
 * and switch-to-email clicks to it. onTextChanged sends each edited field, chosen by its source
 * id, to the matching setter.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for R.layout.fragment_register_phone (register by phone): joins the form's inputs, countdown button and links to RegisterViewModel.
 */
public class FragmentRegisterPhoneBinding extends CodeFormBinding {
    @Nullable
    public RegisterViewModel viewModel;

    public FragmentRegisterPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@NonNull RegisterViewModel viewModel) {
        this.viewModel = viewModel;
        // The countdown text and enabled flag passed here are what the code button shows; the
        // three listeners below capture this view model instance.
        bindCodeButton(viewModel.countDownText, viewModel.sendCodeEnabled);
        codeButton.setOnClickListener(viewModel::onSendCodeClick);
        confirmButton.setOnClickListener(viewModel::onRegisterClick);
        switchLink.setOnClickListener(viewModel::onSwitchToEmailClick);
    }

    @Override
    public void onTextChanged(int sourceId, Editable s) {
        if (viewModel == null) {
            return;
        }
        // A source id other than ACCOUNT, CODE or PASSWORD matches no case and is ignored.
        switch (sourceId) {
            case ACCOUNT:
                viewModel.setPhoneInput(s);
                break;
            case CODE:
                viewModel.setCaptchaInput(s);
                break;
            case PASSWORD:
                viewModel.setPassword(s);
                break;
        }
    }
}

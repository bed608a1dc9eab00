package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrario.bl.R;
import com.obrario.bl.ui.user.BusinessInfoActivity;

public class RegisterEmailFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentRegisterEmailBinding binding = new FragmentRegisterEmailBinding(null, inflater.inflate(getLayoutId(), container, false));
        // Assigned here so it is set before onActivityCreated uses it.
        viewModel = getViewModel(LoginViewModel.class);
        viewModel.captchaText.set(getString(R.string.login_captcha));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    public LoginViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_email;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final LoadingDialog progressDialog = new LoadingDialog(context, R.string.register_dialog_message);
        viewModel.bindProgress(progressDialog);
        // Cancelling the progress dialog disposes the login subscription.
        progressDialog.setOnCancelListener(dialog -> viewModel.getLoginObserver().dispose());

        // On a login result, shows a toast and opens BusinessInfoActivity with registerType
        // "email", the user's uuid, and empty strings for the other extras. It then closes this
        // screen.
        viewModel.loginResult.observe(getViewLifecycleOwner(), userData -> {
            ToastUtils.show(context, R.string.register_success);
            Intent intent = new Intent(context, BusinessInfoActivity.class);
            intent.putExtra("registerType", "email");
            intent.putExtra("deptName", "");
            intent.putExtra("userId", userData.getUser().getUuid());
            intent.putExtra("applyStatus", "");
            intent.putExtra("enterpriseInviteCode", "");
            startActivity(intent);
            finish();
        });

        LoadingDialog loadingDialog = new LoadingDialog(context, null);
        // Cancelling this dialog disposes the send-code subscription instead.
        loadingDialog.setOnCancelListener(dialog -> viewModel.getCodeObserver().dispose());
        viewModel.sendCodeLoading.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        // The dialog is up while the code request runs.
                        if (viewModel.sendCodeLoading.get()) loadingDialog.show(); else loadingDialog.dismiss();
                    }
                });
    }
}

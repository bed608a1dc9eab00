/*
 * Fills the address field from the logged-in user, asks the view model to send a code when the
 * button is tapped, and shows a loading dialog tied to that request. It then waits on the view
 * model's codeSent flag. When the flag turns true, it opens WriteIdentifyCodeActivity with the
 * code and the address and finishes. The flag callback is added in onActivityCreated and removed
 * in onDestroyView, so only the current view reacts to the flag.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrario.bl.R;
import com.obrario.bl.ui.user.WriteIdentifyCodeActivity;

public class AuthenticationFragment extends BaseFragment {
    public VerifyCodeViewModel viewModel;

    public FragmentAuthenticationBindingBase binding;

    /**
     * Written only by the messages observer; the bundle carries whatever value it holds when the
     * flag fires.
     */
    public String verificationCode;

    /** Added to the view model's code-sent flag for this view; removed with the view. */
    public Observable.OnPropertyChangedCallback codeSentCallback;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewModel = getViewModel(VerifyCodeViewModel.class);
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Email wins over phone; if both are empty, or no user is logged in, the field keeps its
        // layout text.
        if (UserManager.isLogin()) {
            if (!TextUtils.isEmpty(UserManager.getUser().getEmail())) {
                binding.phoneOrEmailText.setText(UserManager.getUser().getEmail());
            } else if (!TextUtils.isEmpty(UserManager.getUser().getPhone())) {
                binding.phoneOrEmailText.setText(UserManager.getUser().getPhone());
            }
        }

        // Reads the field when the button is tapped, so text the user edited after the prefill is
        // what gets sent.
        binding.sendCodeButton.setOnClickListener(v ->
                viewModel.sendCode(binding.phoneOrEmailText.getText().toString()));

        // The dialog has an empty message; bindProgress lets the view model show and hide it.
        LoadingDialog loadingDialog = new LoadingDialog(context, "");
        viewModel.bindProgress(loadingDialog);
        // Cancelling the loading dialog cancels the code request.
        loadingDialog.setOnCancelListener(dialog -> viewModel.cancelSendCode());

        viewModel.codeSent.addOnPropertyChangedCallback(
                codeSentCallback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        // The callback fires on any change to the flag, including a reset to
                        // false, so only true moves on.
                        if (viewModel.codeSent.get()) {
                            // Adds another observer each time this runs while codeSent is true.
                            viewModel.getMessages().observe(
                                    getViewLifecycleOwner(),message ->
                                            verificationCode = message);
                            Bundle bundle = new Bundle();
                            // Read right after the observer is registered, so it holds whatever
                            // the field has at this point.
                            bundle.putString("VCode", verificationCode);
                            bundle.putString("phoneOrEmail", binding.phoneOrEmailText.getText().toString());

                            IntentLauncher.startActivity(context, WriteIdentifyCodeActivity.class, bundle);
                            // Launch first, then close this screen so back does not return to the
                            // send step.
                            finish();
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the view model outlives the view, as on rotation, and the next view adds its own
        viewModel.codeSent.removeOnPropertyChangedCallback(codeSentCallback);
    }
}

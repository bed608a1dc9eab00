/*
 * Connects fragment_login_captcha to LoginPhoneViewModel and treats any posted userLiveData as a
 * finished login. It caches the phone for the autocomplete, opens MainActivity through openMain
 * and closes itself.
 */
package com.obrario.bl.ui.user;

import android.content.Intent;
import android.view.ViewGroup;

import com.obrario.bl.MainActivity;
import com.obrario.bl.R;

import unnamed.BaseActivity;
import unnamed.FragmentLoginCaptchaBinding;
import unnamed.IntentLauncher;
import unnamed.LoginPhoneViewModel;

/**
 * Log in by phone and code (LoginPhoneViewModel over fragment_login_captcha). A logged-in user's
 * phone is kept for the input's popup and the main screen opens.
 */
public class LoginPhoneActivity extends BaseActivity {
    public FragmentLoginCaptchaBinding binding;
    public LoginPhoneViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_captcha;
    }

    @Override
    public void initView() {
        binding = new FragmentLoginCaptchaBinding(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        viewModel = obtainViewModel(LoginPhoneViewModel.class);
        viewModel.countDownText.set(getString(R.string.login_captcha));
        binding.setViewModel(viewModel);
        // executePendingBindings pushes the view model's values into the views now rather than at
        // the next frame.
        binding.executePendingBindings();
        binding.registerLink.setOnClickListener(v -> IntentLauncher.startActivity(this, RegisterPhoneActivity.class));
        // The phone is cached before leaving, and finish removes the login screen from the back
        // stack.
        viewModel.userLiveData.observe(this, userData -> {
            binding.phoneAutoComplete.saveToCache();
            openMain(this);
            finish();
        });
    }

    /**
     * openMain is static so LoginEmailActivity reuses it; it needs only a Context.
     */
    public static void openMain(android.content.Context context) {
        IntentLauncher.startActivity(context, new Intent(context, MainActivity.class));
    }
}

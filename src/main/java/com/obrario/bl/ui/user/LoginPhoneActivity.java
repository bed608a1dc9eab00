package com.obrario.bl.ui.user;

import android.content.Intent;
import android.view.ViewGroup;

import com.obrario.bl.R;

import unnamed.BaseActivity;
import unnamed.FragmentLoginCaptchaBinding;
import unnamed.IntentLauncher;
import unnamed.LoginViewModel2;

/**
 * Log in by phone and code (LoginViewModel2 over fragment_login_captcha). A logged-in user's phone
 * is kept for the input's popup and the main screen opens.
 */
public class LoginPhoneActivity extends BaseActivity {
    public FragmentLoginCaptchaBinding binding;
    public LoginViewModel2 viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_captcha;
    }

    @Override
    public void initView() {
        // built from the inflated view: the app's binding mapper is not in the build yet
        binding = new FragmentLoginCaptchaBinding(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        viewModel = obtainViewModel(LoginViewModel2.class);
        viewModel.countDownText.set(getString(R.string.login_captcha));
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        binding.loginTip.setOnClickListener(v -> IntentLauncher.startActivity(this, RegisterPhoneActivity.class));
        viewModel.userLiveData.observe(this, userData -> {
            binding.phoneAutoComplete.saveToCache();
            openMain(this);
            finish();
        });
    }

    /** MainActivity is named by class name, as it belongs to the start screens. */
    public static void openMain(android.content.Context context) {
        IntentLauncher.startActivity(context, new Intent().setClassName(context, "com.obrario.bl.MainActivity"));
    }
}

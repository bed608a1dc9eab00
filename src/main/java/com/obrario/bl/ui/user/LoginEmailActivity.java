/*
 * Connects fragment_login_email to LoginViewModel through its binding and a LoadingDialog. When
 * loginResult posts, it stores the user, caches the typed account and opens the main screen.
 */
package com.obrario.bl.ui.user;

import android.view.ViewGroup;

import com.obrario.bl.R;

import unnamed.BaseActivity;
import unnamed.FragmentLoginEmailBinding;
import unnamed.IntentLauncher;
import unnamed.LoadingDialog;
import unnamed.LoginViewModel;
import unnamed.UserManager;

/**
 * Log in by e-mail with a code and the password (LoginViewModel over fragment_login_email). The
 * answer is saved as the logged-in user and the main screen opens.
 */
public class LoginEmailActivity extends BaseActivity {
    public FragmentLoginEmailBinding binding;
    public LoginViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_email;
    }

    @Override
    public void initView() {
        binding = new FragmentLoginEmailBinding(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        viewModel = obtainViewModel(LoginViewModel.class);
        // The captcha button's label is set before binding so the first bind already shows it.
        viewModel.captchaText.set(getString(R.string.login_captcha));
        binding.setViewModel(viewModel);
        LoadingDialog progress = new LoadingDialog(this, null);
        viewModel.bindProgress(progress);
        // Cancelling the progress dialog disposes the view model's login observer.
        progress.setOnCancelListener(dialog -> viewModel.getLoginObserver().dispose());
        findViewById(R.id.tv_forget_password).setOnClickListener(v ->
                IntentLauncher.startActivity(this, WriteIdentifyCodeActivity.class));
        // The user is saved before openMain so the main screen starts with a logged-in user;
        // finish then removes this screen, so back does not return to login.
        viewModel.loginResult.observe(this, userData -> {
            UserManager.getInstance().saveUser(userData);
            binding.accountEdit.saveToCache();
            LoginPhoneActivity.openMain(this);
            finish();
        });
    }
}

package com.obrario.bl.ui.user;

import android.view.View;
import android.view.ViewGroup;

import com.obrario.bl.R;

import unnamed.AuthenticationFragment;
import unnamed.BaseActivity;
import unnamed.ForgetPasswordViewModel;
import unnamed.FragmentForgetPasswordBinding;
import unnamed.ToastUtils;

/**
 * Verify code and reset the password, in two steps. Opened without extras it hosts
 * AuthenticationFragment, which sends a code to the phone or e-mail and opens this screen again
 * with it ("phoneOrEmail"); then the code and the new password are written in
 * fragment_forget_password (ForgetPasswordViewModel) and the reset closes the screen.
 */
public class WriteIdentifyCodeActivity extends BaseActivity {
    public FragmentForgetPasswordBinding binding;
    public ForgetPasswordViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void initView() {
        String account = getIntent().getStringExtra("phoneOrEmail");
        // No account extra means the first step: choose where the code is sent.
        if (account == null) {
            // Committed now so the fragment is attached before initView returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AuthenticationFragment()).commitNow();
            return;
        }
        ViewGroup container = findViewById(R.id.fragment_container);
        // Inflated without attaching so that it gets the container's layout params. It is added
        // exactly once, on the next line.
        View form = getLayoutInflater().inflate(R.layout.fragment_forget_password, container, false);
        container.addView(form);
        binding = new FragmentForgetPasswordBinding(null, form);
        viewModel = obtainViewModel(ForgetPasswordViewModel.class);
        viewModel.countDownText.set(getString(R.string.login_captcha));
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // Set after the pending bindings have run.
        binding.accountInput.setText(account);
        viewModel.resetResult.observe(this, message -> {
            ToastUtils.show(this, R.string.reset_password_success);
            // Closing the screen returns to whichever screen opened the reset.
            finish();
        });
    }
}

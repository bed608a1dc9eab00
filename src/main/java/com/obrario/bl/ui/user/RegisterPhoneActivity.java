/*
 * Connects fragment_register_phone to RegisterViewModel and, when userLiveData posts the new user,
 * shows a success toast. It then opens BusinessInfoActivity with that user's uuid and finishes
 * itself. An intent extra controls the switch link's visibility.
 */
package com.obrario.bl.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obrario.bl.R;

import unnamed.BaseActivity;
import unnamed.FragmentRegisterPhoneBinding;
import unnamed.RegisterViewModel;
import unnamed.ToastUtils;

/**
 * Register by phone (RegisterViewModel over fragment_register_phone), then business info for the
 * new user. The e-mail registration opens this screen with showToEmail false, which hides the link
 * back to it.
 */
public class RegisterPhoneActivity extends BaseActivity {
    public FragmentRegisterPhoneBinding binding;
    public RegisterViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_phone;
    }

    @Override
    public void initView() {
        binding = new FragmentRegisterPhoneBinding(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        viewModel = obtainViewModel(RegisterViewModel.class);
        binding.setViewModel(viewModel);
        // showToEmail defaults to true, so only an explicit false hides the link.
        binding.switchLink.setVisibility(getIntent().getBooleanExtra("showToEmail", true) ? View.VISIBLE : View.GONE);
        viewModel.userLiveData.observe(this, userData -> {
            ToastUtils.show(this, R.string.register_success);
            // BusinessInfoActivity reads exactly these five extras; here only userId carries data,
            // registerType is "phone", and the other three are empty strings.
            Intent intent = new Intent(this, BusinessInfoActivity.class);
            intent.putExtra("registerType", "phone");
            intent.putExtra("deptName", "");
            intent.putExtra("userId", userData.getUser().getUuid());
            intent.putExtra("applyStatus", "");
            intent.putExtra("enterpriseInviteCode", "");
            startActivity(intent);
            // finish removes the registration screen, so back from business info skips it.
            finish();
        });
    }
}

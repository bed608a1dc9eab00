package com.obrario.bl.ui.user;

import com.obrario.bl.R;

import unnamed.BaseActivity;
import unnamed.IntentLauncher;

/**
 * The login entry: the user picks login by phone code or by e-mail.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // This screen is not finished, so back returns here from either login screen.
        findViewById(R.id.btn_login_phone).setOnClickListener(v -> IntentLauncher.startActivity(this, LoginPhoneActivity.class));
        findViewById(R.id.btn_login_email).setOnClickListener(v -> IntentLauncher.startActivity(this, LoginEmailActivity.class));
    }
}

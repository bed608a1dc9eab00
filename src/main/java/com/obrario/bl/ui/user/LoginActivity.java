package com.obrario.bl.ui.user;

import android.content.Intent;

import com.obrario.bl.R;

import unnamed.BaseActivity;
import unnamed.IntentLauncher;

/**
 * The login entry: the user picks login by phone code or by e-mail. The two login screens are
 * named by class name, as they belong to the account screens.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_login_phone).setOnClickListener(v -> open("com.obrario.bl.ui.user.LoginPhoneActivity"));
        findViewById(R.id.btn_login_email).setOnClickListener(v -> open("com.obrario.bl.ui.user.LoginEmailActivity"));
    }

    private void open(String screen) {
        IntentLauncher.startActivity(this, new Intent().setClassName(this, screen));
    }
}

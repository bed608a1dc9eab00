package com.obrario.bl.ui.user;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;

import unnamed.BaseContainerActivity;
import unnamed.RegisterEmailFragment;

/**
 * Register by e-mail: hosts RegisterEmailFragment. The phone registration opens this screen with
 * showToPhone false, which hides the link back to it.
 */
public class RegisterEmailActivity extends BaseContainerActivity {

    @Override
    public Fragment createFragment() {
        return new RegisterEmailFragment();
    }

    @Override
    public void setupTitle() {
        showTitleBar(R.string.register_by_email);
    }

    /**
     * The link shows when showToPhone is missing; only an explicit false hides it.
     */
    @Override
    public void onStart() {
        super.onStart();
        // the page's views exist once the screen has started
        findViewById(R.id.tv_switch).setVisibility(getIntent().getBooleanExtra("showToPhone", true) ? View.VISIBLE : View.GONE);
    }
}

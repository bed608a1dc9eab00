package com.obrario.bl.ui.user;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;

import unnamed.BaseContainerActivity;
import unnamed.BusinessInfoFragment;

/**
 * The business (enterprise) screen: hosts BusinessInfoFragment with the extras its openers set
 * (registration, AppSettings' add-business prompt, the home tab).
 */
public class BusinessInfoActivity extends BaseContainerActivity {

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        // An extra that the opener did not set reaches the fragment as null. Registration passes
        // empty strings instead.
        return BusinessInfoFragment.newInstance(intent.getStringExtra("registerType"), intent.getStringExtra("deptName"),
                intent.getStringExtra("userId"), intent.getStringExtra("applyStatus"),
                intent.getStringExtra("enterpriseInviteCode"));
    }

    @Override
    public void setupTitle() {
        showTitleBar(R.string.add_business);
    }
}

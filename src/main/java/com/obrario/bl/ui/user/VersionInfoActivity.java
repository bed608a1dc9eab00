package com.obrario.bl.ui.user;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;

import unnamed.BaseContainerActivity;
import unnamed.VersionInfoFragment;

/**
 * Hosts the "about" page (VersionInfoFragment), opened from the Mine tab.
 */
public class VersionInfoActivity extends BaseContainerActivity {
    /**
     * The title is set here, apart from the hosted fragment.
     */
    @Override
    public void setupTitle() {
        showTitleBar(R.string.version_info);
    }

    @Override
    public Fragment createFragment() {
        return new VersionInfoFragment();
    }
}

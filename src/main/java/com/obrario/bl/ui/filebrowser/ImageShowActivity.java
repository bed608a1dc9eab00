/*
 * Shows one image. createFragment passes the intent's URL extra to an ImageShowFragment, and that
 * value is null if the launcher set no URL extra.
 */
package com.obrario.bl.ui.filebrowser;

import androidx.fragment.app.Fragment;

import unnamed.BaseContainerActivity;
import unnamed.ImageShowFragment;

public class ImageShowActivity extends BaseContainerActivity {
    @Override
    public void setupTitle() {
        showTitleBar(0);
    }

    @Override
    public Fragment createFragment() {
        return ImageShowFragment.newInstance(getIntent().getStringExtra("URL"));
    }
}

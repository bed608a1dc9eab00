/*
 * Hosts the meeting-creation fragment under a titled bar. It builds the fragment from the
 * AccountDisable int extra, which is 0 when absent, and forwards permission results to a
 * PermissionViewModel.
 */
package com.obrario.bl.ui.live;

import androidx.annotation.NonNull;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;

import unnamed.BaseContainerActivity;
import unnamed.CreateMeetingFragment;
import unnamed.PermissionViewModel;

public class CreateMeetingActivity extends BaseContainerActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base class handles the result, the request code, permissions and grant results
        // are passed on unchanged to the PermissionViewModel returned by obtainViewModel.
        obtainViewModel(PermissionViewModel.class).handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setupTitle() {
        showTitleBar(R.string.create_meeting);
    }

    @Override
    public Fragment createFragment() {
        return CreateMeetingFragment.newInstance(getIntent().getIntExtra("AccountDisable", 0));
    }
}

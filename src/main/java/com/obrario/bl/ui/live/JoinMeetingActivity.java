/*
 * Hosts the join-meeting fragment, built from the AccountDisable extra (0 when absent), and
 * forwards permission results to PermissionViewModel in the same way as the create screen. Back
 * navigation also checks whether the join was opened externally.
 */
package com.obrario.bl.ui.live;

import androidx.annotation.NonNull;

import androidx.fragment.app.Fragment;

import com.obrario.bl.MainActivity;
import com.obrario.bl.R;

import unnamed.BaseContainerActivity;
import unnamed.JoinMeetingFragment;
import unnamed.JoinMeetingViewModel;
import unnamed.PermissionViewModel;

/**
 * Screen for joining a meeting.
 */
public class JoinMeetingActivity extends BaseContainerActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This check runs after the default back handling. When the view model's openedExternally
        // flag is set, MainActivity.startMainOrLogin is called and this activity finishes. When
        // the flag is not set, back behaves as normal.
        if (obtainViewModel(JoinMeetingViewModel.class).openedExternally.isSet()) {
            MainActivity.startMainOrLogin(this);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        obtainViewModel(PermissionViewModel.class).handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setupTitle() {
        showTitleBar(R.string.join_meeting);
    }

    @Override
    public Fragment createFragment() {
        return JoinMeetingFragment.newInstance(getIntent().getIntExtra("AccountDisable", 0));
    }
}

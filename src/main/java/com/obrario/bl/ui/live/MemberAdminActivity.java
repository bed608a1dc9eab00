/*
 * Hosts the member admin fragment. It passes the MeetingNumber string, the Anchor flag (false if
 * absent) and the meetingUsers parcelable list from the launching intent. A missing string or list
 * arrives as null.
 */
package com.obrario.bl.ui.live;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;

import unnamed.BaseContainerActivity;
import unnamed.MemberAdminFragment;

public class MemberAdminActivity extends BaseContainerActivity {

    @Override
    public void setupTitle() {
        showTitleBar(R.string.member_admin);
    }

    @Override
    public Fragment createFragment() {
        return MemberAdminFragment.newInstance(getIntent().getStringExtra("MeetingNumber"), getIntent().getBooleanExtra("Anchor", false), getIntent().getParcelableArrayListExtra("meetingUsers"));
    }
}

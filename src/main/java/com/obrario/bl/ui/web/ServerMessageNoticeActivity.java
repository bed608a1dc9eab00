/*
 * Hosts a notice-message fragment under a titled bar and lets that fragment handle the back press
 * before the activity falls back to its default handling.
 */
package com.obrario.bl.ui.web;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;

import unnamed.BaseContainerActivity;
import unnamed.NoticeMessageFragment;

public class ServerMessageNoticeActivity extends BaseContainerActivity {

    public NoticeMessageFragment noticeFragment;

    @Override
    public void onBackPressed() {
        // A false result from the fragment passes the press on to the default handling.
        if (!noticeFragment.handleBackPressed()) super.onBackPressed();
    }

    @Override
    public void setupTitle() {
        showTitleBar(R.string.notice_message);
    }

    @Override public Fragment createFragment() {
        noticeFragment = new NoticeMessageFragment();
        return noticeFragment;
    }
}

/*
 * Opens a file list screen. start packs a title, a showAuth flag, a meeting number and a meeting
 * title into intent extras. createFragment reads the same keys back to build a FileListFragment.
 */
package com.obrario.bl.ui.filebrowser;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import unnamed.IntentLauncher;
import unnamed.BaseContainerActivity;
import unnamed.FileListFragment;

public class FileListActivity extends BaseContainerActivity {

    /**
     * These extra keys must match the ones read in createFragment exactly. A null string is stored
     * as given and read back as null.
     */
    public static void start(Context context, String title, boolean showAuth, String meetingNumber, String meetingTitle) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("showAuth", showAuth);
        intent.putExtra("meetingNumber", meetingNumber);
        intent.putExtra("meetingTitle", meetingTitle);
        IntentLauncher.startActivity(context, intent);
    }

    @Override
    public void setupTitle() {
        showTitleBar(0).setBackVisible(false);
    }

    @Override
    public Fragment createFragment() {
        // If the activity is launched without start, showAuth falls back to false and the three
        // strings are null.
        return FileListFragment.newInstance(getIntent().getBooleanExtra("showAuth", false), getIntent().getStringExtra("title"), getIntent().getStringExtra("meetingNumber"), getIntent().getStringExtra("meetingTitle"));
    }
}

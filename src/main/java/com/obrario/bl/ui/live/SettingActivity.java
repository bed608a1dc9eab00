/*
 * Shows meeting settings for a RoomConfig. openSettings puts the config into the intent under
 * ROOM_CONFIG_KEY. createFragment reads it back and hands it to SettingFragment.
 */
package com.obrario.bl.ui.live;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;
import com.obrario.bl.ui.live.room.RoomConfig;

import unnamed.IntentLauncher;
import unnamed.BaseContainerActivity;
import unnamed.SettingFragment;

public class SettingActivity extends BaseContainerActivity {

    public static final String ROOM_CONFIG_KEY = "roomConfig";

    public static void openSettings(Context context, RoomConfig config) {
        Intent intent = new Intent(context, SettingActivity.class);
        // The read side uses getParcelableExtra under the same key, so the config must travel as a
        // Parcelable.
        intent.putExtra(ROOM_CONFIG_KEY, config);
        IntentLauncher.startActivity(context, intent);
    }

    @Override
    public void setupTitle() {
        showTitleBar(R.string.title_meeting_settings);
    }

    @Override
    public Fragment createFragment() {
        // This is null when the activity was started without going through openSettings.
        RoomConfig roomConfig = getIntent().getParcelableExtra(ROOM_CONFIG_KEY);
        return SettingFragment.newInstance(roomConfig);
    }
}

package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrario.bl.ui.live.room.RoomConfig;

/**
 * Meeting settings page (meeting screens' area); here only what the live room's settings entry
 * needs: the page gets the room's RoomConfig.
 */
public class SettingFragment extends Fragment {

    public static SettingFragment newInstance(RoomConfig roomConfig) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putParcelable("roomConfig", roomConfig);
        fragment.setArguments(args);
        return fragment;
    }
}

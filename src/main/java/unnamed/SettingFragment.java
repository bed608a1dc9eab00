/*
 * Settings page built from a RoomConfig passed in its arguments. Two switches edit that config in
 * place, and each toggle posts the whole config over EventBus as event EVENT_ROOM_CONFIG, which
 * RoomFragment passes to the presenter's updateRoomConfig.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingNum;
import com.obrario.bl.ui.live.SettingActivity;
import com.obrario.bl.ui.live.room.RoomConfig;

/**
 * The live room's settings: the meeting it belongs to and its captions and chat options. Each
 * change goes back to the room as event 5 carrying the whole config
 * (LiveRoomPresenter.updateRoomConfig).
 */
public class SettingFragment extends BaseFragment {
    /**
     * RoomFragment casts the data of any EventMessage of this type to RoomConfig, so other posters
     * must not reuse this value.
     */
    public static final int EVENT_ROOM_CONFIG = 5;
    public RoomConfig roomConfig;

    public static SettingFragment newInstance(RoomConfig roomConfig) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(SettingActivity.ROOM_CONFIG_KEY, roomConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments, that is, when it was not
        // created through newInstance.
        roomConfig = requireArguments().getParcelable(SettingActivity.ROOM_CONFIG_KEY);
        ((TextView) view.findViewById(R.id.tv_meeting_number)).setText(MeetingNum.getSegmentationNumber(roomConfig.meetingNumber));
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(roomConfig.roomName);
        SwitchCompat captions = view.findViewById(R.id.sw_captions);
        // Set before the listener is attached, so showing the stored state posts no event.
        captions.setChecked(roomConfig.showParticipants);
        captions.setOnCheckedChangeListener((button, checked) -> {
            roomConfig.showParticipants = checked;
            // Posts the same mutated roomConfig object, so the receiver sees both switches'
            // current values, not only the one just toggled.
            EventBusUtils.post(new EventMessage<>(EVENT_ROOM_CONFIG, roomConfig));
        });
        SwitchCompat chat = view.findViewById(R.id.sw_chat);
        chat.setChecked(roomConfig.showChat);
        chat.setOnCheckedChangeListener((button, checked) -> {
            roomConfig.showChat = checked;
            EventBusUtils.post(new EventMessage<>(EVENT_ROOM_CONFIG, roomConfig));
        });
    }
}

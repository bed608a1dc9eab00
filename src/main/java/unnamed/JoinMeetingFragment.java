/*
 * Runs the join-meeting form. onViewCreated reads the account-disable argument, takes the view
 * model shared with the activity and wires the join button. A click cleans the number, gets the
 * room permissions and asks the view model to join, which records the pending number. While the
 * fragment is started it listens on EventBus: event 18 builds a RoomConfig from the pending number
 * and both switches and opens the room, and event 32 clears the pending number and shows a failure
 * toast.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingNum;
import com.obrario.bl.ui.live.room.RoomConfig;
import com.obrario.bl.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The join form: a meeting number and whether camera and microphone start on. Once the server
 * lets the user in (event 18), the live room opens as member.
 */
public class JoinMeetingFragment extends BaseFragment {
    /**
     * Passed unchanged into the room's userType.
     */
    public int accountDisable;
    public ClearEditText numberEdit;
    public SwitchCompat cameraSwitch;
    public SwitchCompat micSwitch;
    public JoinMeetingViewModel viewModel;

    public static JoinMeetingFragment newInstance(int accountDisable) {
        JoinMeetingFragment fragment = new JoinMeetingFragment();
        Bundle args = new Bundle();
        args.putInt("AccountDisable", accountDisable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_join_meeting;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        accountDisable = requireArguments().getInt("AccountDisable");
        // shared with the screen, whose back press reads openedExternally
        viewModel = ((BaseActivity) activity).obtainViewModel(JoinMeetingViewModel.class);
        // nothing of the app lies below a screen opened from a link or another app
        viewModel.openedExternally.set(activity.isTaskRoot());
        numberEdit = view.findViewById(R.id.et_meeting_number);
        cameraSwitch = view.findViewById(R.id.sw_camera);
        micSwitch = view.findViewById(R.id.sw_mic);
        view.findViewById(R.id.tv_join).setOnClickListener(this::onJoinClick);
    }

    public void onJoinClick(View view) {
        // The number goes through removeSegmentationNumber before the empty check, so the check
        // applies to the cleaned value.
        String number = MeetingNum.removeSegmentationNumber(String.valueOf(numberEdit.getText()));
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(context, R.string.meeting_number_empty);
            return;
        }
        PermissionViewModel permissions = ((BaseActivity) activity).obtainViewModel(PermissionViewModel.class);
        // The join runs from the callback given to runWithPermissions, using the room permission
        // list that the create screen also uses.
        permissions.runWithPermissions(activity, CreateMeetingFragment.ROOM_PERMISSIONS, () -> viewModel.join(view, number));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so an answer that arrives while the fragment
        // is stopped is missed and joining stays set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<?> message) {
        // Events are ignored unless a join is pending, so answers to other screens' commands do
        // nothing here.
        if (viewModel.joining == null) {
            return;
        }
        if (message.getCode() == 18) {
            RoomConfig config = new RoomConfig();
            config.meetingNumber = viewModel.joining;
            config.nickName = UserManager.getInstance().getNickName();
            config.openCamera = cameraSwitch.isChecked();
            config.openMic = micSwitch.isChecked();
            config.userType = accountDisable;
            // Cleared before the room opens, so a second event 18 cannot open it again.
            viewModel.joining = null;
            CreateMeetingFragment.openRoom(activity, config, viewModel.openedExternally.isSet());
            finish();
        } else if (message.getCode() == 32) {
            viewModel.joining = null;
            ToastUtils.show(context, R.string.meeting_start_failed);
        }
    }
}

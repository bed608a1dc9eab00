/*
 * Collects a meeting title and the camera and microphone choices, asks for camera and record-audio
 * permissions, then has the repository create the meeting for the current user. On success it
 * builds an anchor RoomConfig, keeps it in pending and sends the start command. The room opens
 * only when an EventBus message with code 15 arrives while pending is set; code 32 drops pending
 * with a toast. The bus subscription lasts from onStart to onStop, so messages posted while the
 * fragment is stopped are not seen.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.obrario.bl.R;
import com.obrario.bl.bean.CreateMeeting;
import com.obrario.bl.ui.live.room.LiveRoomActivity;
import com.obrario.bl.ui.live.room.RoomConfig;
import com.obrario.bl.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The create-meeting form: a title and whether camera and microphone start on. The server makes
 * the meeting, the start command (4001, "chuangjian") opens it, and its success (event 15) enters
 * the live room as anchor.
 */
public class CreateMeetingFragment extends BaseFragment {
    /**
     * Both permissions are requested together before the meeting is created, whatever the switches
     * say.
     */
    public static final String[] ROOM_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /** LiveRoomActivity, started by class name. */
    public static final String LIVE_ROOM = "com.obrario.bl.ui.live.room.LiveRoomActivity";

    public int accountDisable;
    public ClearEditText titleEdit;
    public SwitchCompat cameraSwitch;
    public SwitchCompat micSwitch;
    public AppointmentRepository repository = new AppointmentRepository();
    /** The room to enter once the server has started the meeting. */
    public RoomConfig pending;

    /**
     * The account state travels in the arguments under "AccountDisable", so it survives fragment
     * recreation; onViewCreated reads it back.
     */
    public static CreateMeetingFragment newInstance(int accountDisable) {
        CreateMeetingFragment fragment = new CreateMeetingFragment();
        Bundle args = new Bundle();
        args.putInt("AccountDisable", accountDisable);
        fragment.setArguments(args);
        return fragment;
    }

    /** As LiveRoomActivity.launchWithLoginBack: the room gets the config and where its exit leads. */
    public static void openRoom(Context context, RoomConfig config, boolean loginBack) {
        // Callers may leave the nickname unset; it then falls back to the current user's nickname.
        if (config.nickName == null) {
            config.nickName = UserManager.getInstance().getNickName();
        }
        Intent intent = new Intent().setClassName(context, LIVE_ROOM);
        intent.putExtra(LiveRoomActivity.EXTRA_ROOM_CONFIG, config);
        intent.putExtra(LiveRoomActivity.EXTRA_IS_LOGIN_BACK, loginBack);
        IntentLauncher.startActivity(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_meeting;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was built without arguments, so build it through
        // newInstance.
        accountDisable = requireArguments().getInt("AccountDisable");
        titleEdit = view.findViewById(R.id.et_meeting_title);
        cameraSwitch = view.findViewById(R.id.sw_camera);
        micSwitch = view.findViewById(R.id.sw_mic);
        view.findViewById(R.id.tv_create).setOnClickListener(this::onCreateClick);
    }

    public void onCreateClick(View view) {
        // Surrounding spaces are trimmed, so a title of only spaces counts as empty and stops here
        // with a toast.
        String title = String.valueOf(titleEdit.getText()).trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, R.string.meeting_title_empty);
            return;
        }
        PermissionViewModel permissions = ((BaseActivity) activity).obtainViewModel(PermissionViewModel.class);
        // create runs as the callback handed to runWithPermissions, so the server call waits on
        // the permission flow.
        permissions.runWithPermissions(activity, ROOM_PERMISSIONS, () -> create(view, title));
    }

    public void create(View view, String title) {
        ViewModelBase errors = getViewModel(ViewModelBase.class);
        // The callback is built on this fragment's ViewModelBase and overrides only onSuccess.
        repository.createMeeting(UserManager.getInstance().getUuid(), title, new RequestCallback<CreateMeeting>(errors) {
            @Override
            public void onSuccess(CreateMeeting data) {
                RoomConfig config = new RoomConfig();
                config.isAnchor = true;
                config.meetingNumber = data.getMeetingInfo().getNumber();
                config.roomName = title;
                config.nickName = UserManager.getInstance().getNickName();
                // The switches are read when the server answers, not at the click, so a toggle
                // made during the request still counts.
                config.openCamera = cameraSwitch.isChecked();
                config.openMic = micSwitch.isChecked();
                // the room stops captions and chat for a disabled account (userType 1)
                config.userType = accountDisable;
                // Kept until the start result arrives; onEvent ignores every message while this is
                // null.
                pending = config;
                AppSettings.getInstance().sendMeetingStartWithBusiness(view, config.meetingNumber, "chuangjian");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<?> message) {
        if (pending == null) {
            return;
        }
        if (message.getCode() == 15) {
            // Code 15 enters the room with loginBack set to false, then closes this form.
            openRoom(activity, pending, false);
            finish();
        } else if (message.getCode() == 32) {
            // With pending cleared, a later code 15 no longer opens the room until the user
            // creates the meeting again.
            pending = null;
            ToastUtils.show(context, R.string.meeting_start_failed);
        }
    }
}

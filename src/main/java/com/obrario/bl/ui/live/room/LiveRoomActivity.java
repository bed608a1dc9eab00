/*
 * Screen for a live meeting room. launch packs a RoomConfig and a login-back flag into the intent,
 * and initView unpacks the config, hands it to LiveRoomPresenter and wires up the title bar.
 * Property callbacks restyle the exit button when the anchor role changes and close the screen
 * when isReady changes. Back and the title bar's left button both open an exit dialog whose
 * buttons depend on the role and the presenter's stream count. Lifecycle hooks pause and resume
 * the camera, start the upload service while finishing, and release room, recording and
 * screen-share resources on destroy.
 */
package com.obrario.bl.ui.live.room;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.obrario.bl.MainActivity;
import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingNum;

import unnamed.AppSettings;
import unnamed.BaseRoomActivity;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.Dialog;
import unnamed.IntentLauncher;
import unnamed.LiveRoomPresenter;
import unnamed.RoomFragment;
import unnamed.RoomManager;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class LiveRoomActivity extends BaseRoomActivity {

    /**
     * Intent extra keys: launchWithLoginBack writes them, and initView and the exit dialog read
     * them back.
     */
    public static final String EXTRA_ROOM_CONFIG = "roomConfig";
    public static final String EXTRA_IS_LOGIN_BACK = "isLoginBack";

    /**
     * Assigned in initView and null before it; every handler below reads it.
     */
    public LiveRoomPresenter viewModel;
    /**
     * Replaced by a new Dialog on each showExitDialog call, so onDestroy can only dismiss the
     * latest one.
     */
    public Dialog exitDialog;

    /**
     * Same as launchWithLoginBack with the login-back flag false.
     */
    public static void launch(Context context, RoomConfig config) {
        launchWithLoginBack(context, config, false);
    }

    /**
     * A null nickName is filled from the signed-in user before the config is parceled, so the room
     * always starts with some name.
     */
    public static void launchWithLoginBack(Context context, RoomConfig config, boolean isLoginBack) {
        if (config.nickName == null) {
            config.nickName = UserManager.getInstance().getNickName();
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_CONFIG, config);
        intent.putExtra(EXTRA_IS_LOGIN_BACK, isLoginBack);
        IntentLauncher.startActivity(context, intent);
    }

    /**
     * Called from initView with the starting role and again from the isAnchor callback, so the
     * text, background and text colour always change together.
     */
    private void setExitButtonStyle(boolean isAnchor) {
        getTitleBar().setExitText(isAnchor ? R.string.live_room_exit_anchor : R.string.live_room_exit_member)
                .setExitBackground(isAnchor ? R.drawable.shape_bg_room_anchor_exit : R.drawable.shape_bg_room_member_exit)
                .setExitTextColor(isAnchor ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.color_text_main_light_darker));
    }

    /**
     * A member gets the member message; an anchor gets one message when hasSingleStream is true
     * and another when it is false.
     */
    private void showExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.setTitle(R.string.dialog_title_exit_room);
        exitDialog.setGravity(Gravity.START);
        if (viewModel.getRoomConfig().isAnchor) {
            if (viewModel.hasSingleStream()) {
                exitDialog.setMessage(R.string.dialog_message_anchor2_exit_room);
            } else {
                exitDialog.setMessage(R.string.dialog_message_anchor_exit_room);
            }
        } else {
            exitDialog.setMessage(R.string.dialog_message_member_exit_room);
        }
        int ok = R.string.dialog_ok;
        // Only an anchor whose hasSingleStream is false gets a second button, which gives up the
        // anchor role through handleAnchorSwitch with an empty stream ID; the positive button is
        // then relabelled as the anchor exit.
        if (viewModel.getRoomConfig().isAnchor && !viewModel.hasSingleStream()) {
            exitDialog.setNegativeButton(R.string.live_room_exit_member, v -> {
                if (getIntent().getBooleanExtra(EXTRA_IS_LOGIN_BACK, false)) {
                    MainActivity.startMainOrLogin(LiveRoomActivity.this);
                }
                viewModel.handleAnchorSwitch("");
            });
            ok = R.string.live_room_exit_anchor;
        }
        // With the login-back flag set, leaveRoom runs and the main or login screen starts before
        // the role branch below, which then leaves the room for a member or finishes the page for
        // an anchor.
        exitDialog.setPositiveButton(ok, v -> {
            if (getIntent().getBooleanExtra(EXTRA_IS_LOGIN_BACK, false)) {
                viewModel.leaveRoom();
                MainActivity.startMainOrLogin(LiveRoomActivity.this);
            }
            if (!viewModel.getRoomConfig().isAnchor) {
                viewModel.leaveRoom();
            } else {
                viewModel.finishRoomPage();
            }
            exitDialog.dismiss();
        });
        exitDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; leaving always goes through the exit dialog.
        showExitDialog();
    }

    /**
     * Release order on teardown: room resources first, then the recording and the screen share
     * service, then any dialog still showing. The exit time is stored and event 12 is posted last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RoomManager.getInstance().release();
        // only ever stops: a toggle would start recording when the link had already stopped it
        AppSettings.getInstance().stopRecording();
        // Stopping the service runs its onDestroy, which removes the floating timer and the
        // foreground notification.
        stopService(new Intent(this, ScreenShareService.class));
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        PreferenceUtils.put("exitTime", System.currentTimeMillis());
        EventBusUtils.post(new EventMessage<>(12));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only while the activity is finishing, so the transcript upload starts once per
        // exit, keyed by the meeting number and the config's start time.
        if (isFinishing()) {
            Intent intent = new Intent(LiveRoomActivity.this, UploadFileServer.class);
            intent.putExtra(UploadFileServer.EXTRA_MEETING_NUMBER, viewModel.getRoomConfig().meetingNumber);
            intent.putExtra(UploadFileServer.EXTRA_START_TIME, viewModel.getRoomConfig().startTime);
            startService(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop below: the camera is paused while the screen is hidden and resumed
        // when it shows again.
        viewModel.resumeCameraIfPaused(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.pauseCamera(this);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initView() {
        viewModel = obtainViewModel(LiveRoomPresenter.class);
        // The callback reaches this activity's presenter through the static helpers and restyles
        // the exit button for the new role.
        viewModel.isAnchor.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LiveRoomActivity activity = LiveRoomActivity.this;
                updateExitButton(activity, getViewModel(activity).isAnchor.get());
            }
        });
        // Any change of isReady closes the screen, and the isFinishing check keeps a second change
        // from calling finish again.
        viewModel.isReady.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!isFinishing()) {
                    finish();
                }
            }
        });

        // The config is required, so a launch without the extra throws here.
        RoomConfig config = getIntent().getParcelableExtra(EXTRA_ROOM_CONFIG);
        if (config == null) {
            throw new RuntimeException("RoomConfig must not null");
        }
        viewModel.setRoomConfig(config);
        setExitButtonStyle(config.isAnchor);
        // The title shows the meeting number as split by MeetingNum; the left button opens the
        // exit dialog and the right button calls restartPreview.
        setupTitleBar(MeetingNum.getSegmentationNumber(config.meetingNumber)).setRightIcon(R.drawable.ic_switch_camera)
                .setTitleSize(12)
                .setLeftClickListener(v -> showExitDialog())
                .setRightClickListener(v -> viewModel.restartPreview());


        // The screen stays on and the orientation is locked to portrait while the user is in the
        // room.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public Fragment createFragment() {
        return RoomFragment.newInstance();
    }

    public static void updateExitButton(LiveRoomActivity activity, boolean isAnchor) {
        activity.setExitButtonStyle(isAnchor);
    }

    public static LiveRoomPresenter getViewModel(LiveRoomActivity activity) {
        return activity.viewModel;
    }
}

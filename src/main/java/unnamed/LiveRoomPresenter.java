/*
 * Backs the live meeting room screen as a view model. It holds the data-bound switch states,
 * builds one video tile per stream, and keeps this user's ExtraInfo, which is sent to the other
 * members as stream extra info. User actions such as mic, camera, all-mute, screen share, anchor
 * hand-off and leaving change the observable flags, the RoomConfig and localExtraInfo together,
 * then call refreshRoomState to push the info out and redraw the local tile. Info from other
 * streams enters through addStream into applyStreamInfo, which carries out the anchor's commands.
 * setRoomConfig must come first and enterRoom must run before anything that reads localExtraInfo;
 * enterRoom puts the local tile at index 0.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.MyApp;
import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingNum;
import com.obrario.bl.bean.MeetingUser;
import com.obrario.bl.ui.filebrowser.FileListActivity;
import com.obrario.bl.ui.live.MeetingEditActivity;
import com.obrario.bl.ui.live.MemberAdminActivity;
import com.obrario.bl.ui.live.SettingActivity;
import com.obrario.bl.ui.live.room.ExtraInfo;
import com.obrario.bl.ui.live.room.RoomConfig;
import com.obrario.bl.ui.live.room.RoomMessage;
import com.obrario.bl.ui.live.room.RoomMessageAdapter;
import com.obrario.bl.ui.live.room.ScreenShareService;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.File;
import java.util.ArrayList;

public class LiveRoomPresenter extends ViewModelBase {
    public final ObservableBoolean micOn = new ObservableBoolean();
    public final ObservableBoolean cameraOn = new ObservableBoolean();
    public final ObservableBoolean captionsOn = new ObservableBoolean();
    /**
     * Tracks the anchor's mute-all switch; its value is stored in roomConfig.shareScreen and in
     * localExtraInfo.allMute.
     */
    public final ObservableBoolean allMuted = new ObservableBoolean();
    /**
     * Its value is stored in roomConfig.allMute and in localExtraInfo.shareScreen.
     */
    public final ObservableBoolean screenSharing = new ObservableBoolean();
    public final ObservableBoolean isAnchor = new ObservableBoolean();

    /**
     * Set from the result of whichever of the two meeting queries called back last.
     */
    public final ObservableBoolean isReady = new ObservableBoolean(false);
    /**
     * Set once the anchor is seen ending the meeting, so the exit notices of other members are no
     * longer shown.
     */
    public boolean roomExited;
    public static final String STREAM_ID_PREFIX = "bingolive_";
    /**
     * Remembers whether pauseCamera turned the camera off, so resumeCameraIfPaused knows whether
     * to turn it back on.
     */
    public boolean pendingOpenCamera;
    public PopupWindow morePopup;
    public boolean wasCameraOnBeforeShare;
    /**
     * This user's state as the other members see it. It stays null until enterRoom creates it.
     */
    public ExtraInfo localExtraInfo;

    public MeetingApi meetingApi = new MeetingApi();
    public StreamListener listener;
    public StreamManager streamManager = new StreamManager();
    public StreamAdapter streamAdapter = new StreamAdapter();
    public final RoomMessageAdapter messageAdapter = new RoomMessageAdapter();
    public RoomConfig roomConfig;
    /**
     * Counts tiles, starting at 1 for the local one. It is changed under the synchronized stream
     * methods but read without a lock by updateGridLayout, hence volatile.
     */
    public volatile int streamCount;

    /**
     * Merges an edited config into the current one. Captions and all-mute are copied only when
     * they differ from the current switches, and chat visibility only for a member (userType 0).
     * Only an all-mute change is broadcast.
     */
    public void updateRoomConfig(RoomConfig roomConfig) {
        if (captionsOn.get() != roomConfig.showParticipants)  {
            this.roomConfig.showParticipants = roomConfig.showParticipants;
            captionsOn.set(roomConfig.showParticipants);
        }

        if (this.roomConfig.userType == 0) {
            this.roomConfig.showChat = roomConfig.showChat;
            RoomManager.getInstance().setChatVisible(roomConfig.showChat);
            RoomManager.getInstance().refreshAudio();
        }

        if (allMuted.get() != roomConfig.shareScreen) {
            this.roomConfig.shareScreen = roomConfig.shareScreen;
            allMuted.set(roomConfig.shareScreen);
            localExtraInfo.allMute = allMuted.get();
            refreshRoomState();
        }
    }

    /**
     * The switches are seeded from the config in crossed pairs: allMuted from shareScreen and
     * screenSharing from allMute. Later toggles write back to the same pairs.
     */
    public void setRoomConfig(RoomConfig roomConfig) {
        this.roomConfig = roomConfig;
        cameraOn.set(roomConfig.openCamera);
        micOn.set(roomConfig.openMic);
        captionsOn.set(roomConfig.showParticipants);
        allMuted.set(roomConfig.shareScreen);
        screenSharing.set(roomConfig.allMute);
        isAnchor.set(roomConfig.isAnchor);
    }

    /**
     * The guard turns a missing setRoomConfig call into a clear failure instead of a null
     * dereference further on.
     */
    public RoomConfig getRoomConfig() {
        if (roomConfig == null) {
            throw new RuntimeException("setRoomConfig() must be called first");
        }
        return roomConfig;
    }

    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    public StreamManager getStreamManager() {
        return streamManager;
    }

    public StreamAdapter getStreamAdapter() {
        return streamAdapter;
    }

    public int getStreamCount() {
        return streamCount;
    }

    /**
     * Acts as a toggle. A popup that is showing is dismissed but kept for reuse; a hidden one is
     * shown again. A new one is built only when none exists.
     */
    public void showMoreMenu(View view) {
        if (morePopup != null) {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
                return;
            } else {
                showPopup(view);
                return;
            }
        }

        // After either menu item is handled, dismissMorePopup also drops the popup, so the next
        // tap builds a fresh one.
        morePopup = new MorePopupWindow(view.getContext(), v -> {
            switch (v.getId()) {
                case R.id.tv_doc:
                    FileListActivity.start(v.getContext(), roomConfig.roomName, roomConfig.isAnchor, roomConfig.meetingNumber, roomConfig.roomName);
                    break;

                case R.id.tv_settings:
                    SettingActivity.openSettings(v.getContext(), roomConfig);
                    break;
            }
            dismissMorePopup();
        });
        showPopup(view);
    }

    public void dismissMorePopup() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            morePopup = null;
        }
    }

    private void showPopup(View view) {
        int anchorWidth = view.getWidth();
        int anchorHeight = view.getHeight();

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The popup is bottom-anchored and centred horizontally, with this shift added. For
        // example, a screen 1080 wide and an anchor 200 wide give 540 − 100 = 440.
        int xOffset = screenWidth / 2 - anchorWidth / 2;

        // getDimension already gives pixels
        float dimension = view.getContext().getResources().getDimension(R.dimen.wight_y);
        // Lifts the popup above the bottom by the anchor's height plus the dimension, so it does
        // not cover the button.
        int yOffset = anchorHeight + (int) dimension;
        morePopup.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, xOffset, yOffset);
    }

    public void queryMeetingStatus() {
        // The meeting number is passed through MeetingNum before being sent; roomConfig keeps the
        // original form.
        String meetingNo = MeetingNum.removeSegmentationNumber(roomConfig.meetingNumber);
        meetingApi.queryStatus(meetingNo, new MeetingCallback() {
            @Override
            public void onResult(boolean success, ErrorInfo errorInfo) {
                isReady.set(success);
            }
        });
    }

    public void queryMeetingPermission() {
        String meetingNo = MeetingNum.removeSegmentationNumber(roomConfig.meetingNumber);
        String uuid = UserManager.getInstance().getUuid();
        meetingApi.checkPermission(meetingNo, uuid, new MeetingCallback() {
            @Override
            public void onResult(boolean success, ErrorInfo errorInfo) {
                isReady.set(success);
            }
        });
    }


    /**
     * 新的远端流加入，创建其显示视图
     */
    public synchronized TextureView addStream(Context context, ZegoStreamInfo zegoStreamInfo) {
        streamCount++;
        if (listener != null) {
            listener.onStreamEvent(StreamListener.STREAM_ADDED, zegoStreamInfo);
        }
        ExtraInfo extraInfo = JsonUtils.fromJson(zegoStreamInfo.extraInfo, ExtraInfo.class);
        EventBusUtils.post(new EventMessage<>(3, extraInfo));

        applyStreamInfo(context, extraInfo);
        StreamViewHolder stream = createStreamView(context);
        stream.setInfo(extraInfo);
        streamManager.addStream(stream);
        return stream.getView();
    }

    /**
     * 远端流移除
     */
    public synchronized void onStreamDeleted(ZegoStreamInfo zegoStreamInfo) {
        streamCount--;
        if (listener != null) {
            listener.onStreamEvent(StreamListener.STREAM_REMOVED, zegoStreamInfo);
        }
        EventBusUtils.post(new EventMessage<>(2, zegoStreamInfo.streamID));
        for (int i = 0; i < streamManager.getStreamCount(); i++) {
            StreamViewHolder stream = streamManager.getStream(i);
            if (stream.getInfo().streamID.equals(zegoStreamInfo.streamID)) {
                streamManager.removeStream(i);
                streamManager.removeUser(zegoStreamInfo.userID);
                break;
            }
        }
    }

    public void setRemovedStream(String streamId) {
        // Only the anchor may remove a member. Members receive the ID through applyStreamInfo,
        // compare it with their own stream ID and leave.
        if (localExtraInfo.userType == 0) {
            return;
        }
        localExtraInfo.removeStreamID = streamId;
        refreshRoomState();
    }

    public void setUserName(String nickName) {
        roomConfig.nickName = nickName;
        localExtraInfo.userName = roomConfig.nickName;
        refreshRoomState();
    }

    /**
     * 刷新更新自己的状态给其他人
     */
    private void refreshRoomState() {
        RoomManager.getInstance().refreshRoom();
        updateStreamView(localExtraInfo);
    }

    /**
     * Chooses the column count from the live stream count. For example, with maxFewStreams 4,
     * fewColumns 2 and manyColumns 3, five streams give three columns. A new layout manager is set
     * only when the span actually changes.
     */
    public void updateGridLayout(RecyclerView recyclerView, int maxFewStreams, int fewColumns, int manyColumns) {
        Context context = recyclerView.getContext();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        if (streamCount <= maxFewStreams) {
            if (layoutManager == null || layoutManager.getSpanCount() != fewColumns) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, fewColumns));
            }
        } else {
            if (layoutManager == null || layoutManager.getSpanCount() != manyColumns) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, manyColumns));
            }
        }
    }

    /**
     * Replaces the info of the tile with the same stream ID and tells the manager's listener the
     * position, so just that cell is redrawn. Nothing happens when no tile matches.
     */
    public void updateStreamView(ExtraInfo extraInfo) {
        for (int i = 0; i < streamManager.getStreamCount(); i++) {
            StreamViewHolder stream = streamManager.getStream(i);
            if (stream.getInfo().streamID.equals(extraInfo.streamID)) {
                stream.setInfo(extraInfo);
                streamManager.setStream(i, stream);
                if (streamManager.getListener() != null) {
                    streamManager.getListener().onStreamChanged(i, stream);
                }
                break;
            }
        }
    }

    /**
     * A user who is alone in the room (only the local tile) ends the meeting. Otherwise only this
     * user leaves, with the others staying.
     */
    public void leaveRoom() {
        if (hasSingleStream()) {
            finishRoomPage();
        }else {
            announceExit();
            AppSettings.getInstance().leaveMeeting(MyApp.getInstance().getBaseContext(), roomConfig.meetingNumber);
        }
    }

    public void finishRoomPage() {
        announceExit();
        AppSettings.getInstance().stopMeeting(MyApp.getInstance().getBaseContext(), roomConfig.meetingNumber);
    }

    /** The others hear of it through the stream's extra info: a member left, or the anchor ended it. */
    private void announceExit() {
        localExtraInfo.exitRoom = true;
        refreshRoomState();
    }

    /**
     * Swaps the transition container's content with a fade, without a back stack entry.
     * addSharedFragment below does add one, under the shared element's name.
     */
    public void showFragment(FragmentManager helper, Fragment fragment) {
        helper.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.transition_content, fragment)
                .commit();
    }

    public void addSharedFragment(FragmentManager helper, Fragment fragment, View sharedElement, String name) {
        helper.beginTransaction()
                .addSharedElement(sharedElement, name)
                .replace(R.id.transition_content, fragment)
                .addToBackStack(name)
                .commit();
    }

    /**
     * getRoomConfig throws here if setRoomConfig has not run. The local tile is added before any
     * remote one, so it is always at index 0; setScreenSharing and handleAnchorSwitch rely on
     * that. The stream ID is the prefix plus the user's UUID, and the info is sent as JSON when
     * joining.
     */
    public void enterRoom(Context context) {
        RoomConfig roomConfig = getRoomConfig();
        AppSettings.getInstance().getServiceBundle().putString("meetingNumber", this.roomConfig.meetingNumber);
        RoomManager roomManager = RoomManager.getInstance();
        roomManager.setMicOn(micOn.get());

        if (roomConfig.userType == 0) {
            roomManager.setChatVisible(this.roomConfig.showChat);
            roomManager.refreshAudio();
        }

        StreamViewHolder localStream = createStreamView(context);
        localExtraInfo = roomManager.createExtraInfo();
        localExtraInfo.openCamera = roomConfig.openCamera;
        localExtraInfo.openMic = roomConfig.openMic;
        localExtraInfo.userName = roomConfig.nickName;
        localExtraInfo.allMute = roomConfig.shareScreen;
        localExtraInfo.meetingName = roomConfig.roomName;
        localExtraInfo.streamID = STREAM_ID_PREFIX + UserManager.getInstance().getUuid();
        localExtraInfo.userImg = UserManager.getInstance().getHeadImg();
        localExtraInfo.userType = roomConfig.isAnchor ? 1 : 0;
        localStream.setInfo(localExtraInfo);

        streamManager.addStream(localStream);
        streamCount = 1;

        String roomId = roomConfig.meetingNumber;
        roomManager.joinRoom(roomId, roomConfig.isAnchor, roomConfig.roomName, localStream.getView(), localExtraInfo.streamID, JsonUtils.toJson(localExtraInfo));
        roomManager.setCameraOn(cameraOn.get());
    }

    /**
     * Pairs with pauseCamera: the camera is turned back on only if the pause turned it off.
     */
    public void resumeCameraIfPaused(Context context) {
        if (pendingOpenCamera) {
            toggleCamera(context);
        }
    }

    /**
     * Both methods go through toggleCamera, so they do nothing while the screen is being shared.
     */
    public void pauseCamera(Context context) {
        pendingOpenCamera = cameraOn.get();
        if (pendingOpenCamera) {
            toggleCamera(context);
        }
    }

    /**
     * Flips the anchor's mute-all switch and broadcasts it. Members react to it in
     * applyStreamInfo.
     */
    public void toggleMuteAll() {
        allMuted.set(!allMuted.get());
        localExtraInfo.allMute = allMuted.get();
        roomConfig.shareScreen = localExtraInfo.allMute;
        refreshRoomState();
    }

    public void toggleMic(Context context) {
        // While mute-all is on, only the anchor may unmute.
        if (allMuted.get() && !roomConfig.isAnchor) {
            ToastUtils.show(context, R.string.live_room_allMute_by_anchor);
            return;
        }

        this.micOn.set(!micOn.get());
        LogUtils.log(micOn.get() + "++++++++++++++++++++++++++");
        if (this.micOn.get()) {
            // Reports the new state to the meeting as 1 (on) or 0 (off), then applies it to the
            // engine and to the broadcast info.
            AppSettings.getInstance().sendMicState(context, getRoomConfig().meetingNumber, 1);
        } else {
            AppSettings.getInstance().sendMicState(context, getRoomConfig().meetingNumber, 0);
        }

        RoomManager.getInstance().setMicOn(this.micOn.get());
        localExtraInfo.openMic = this.micOn.get();
        refreshRoomState();

        if (roomConfig.userType == 0) {
            RoomManager.getInstance().refreshAudio();
        }
    }

    public void toggleCamera(Context context) {
        // The camera cannot be toggled while the screen is shared, because sharing takes over the
        // video.
        if (RoomManager.getInstance().isScreenSharing()) {
            ToastUtils.show(context, R.string.live_room_shared_screen_tips);
            return;
        }

        cameraOn.set(!cameraOn.get());

        if (this.cameraOn.get()) {
            AppSettings.getInstance().sendCameraState(context, getRoomConfig().meetingNumber, 1);
        } else {
            AppSettings.getInstance().sendCameraState(context, getRoomConfig().meetingNumber, 0);
        }

        RoomManager.getInstance().setCameraOn(cameraOn.get());
        localExtraInfo.openCamera = cameraOn.get();
        refreshRoomState();
    }

    /**
     * Changes only this user's view; nothing is broadcast.
     */
    public void toggleCaptions() {
        captionsOn.set(!captionsOn.get());
        roomConfig.showParticipants = captionsOn.get();
    }

    /**
     * A caption of the speech service (event 22): listed, and its text and translation each added
     * as a line to the transcripts that UploadFileServer sends after the meeting.
     */
    public void addCaption(RoomMessage message) {
        // Both files are appended to, one line per caption, so they grow over the whole meeting.
        messageAdapter.add(message);
        File dir = FileUtils.getDir("File");
        FileUtils.appendLine(new File(dir, "CNTranslate.txt"), message.message);
        FileUtils.appendLine(new File(dir, "ENTranslate.txt"), message.message_translate);
    }

    public void startScreenShare(Activity activity) {
        // Also acts as the stop button while sharing.
        if (screenSharing.get()) {
            stopScreenShare(activity);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Drawing over other apps must be allowed first. The user is sent to that settings
                // page and must tap again after granting it.
                if (!Settings.canDrawOverlays(activity)) {
                    ToastUtils.show(activity, R.string.no_empower);
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                    return;
                }
            }
            // 需要用户授权
            MediaProjectionManager projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (projectionManager != null) {
                Intent intent = projectionManager.createScreenCaptureIntent();
                // The consent result arrives in handleActivityResult, so the host activity must
                // forward onActivityResult there.
                activity.startActivityForResult(intent, REQUEST_CODE_SCREEN_CAPTURE);
            }
        }
    }

    /**
     * Request code used to recognize the screen-capture consent result.
     */
    public static final int REQUEST_CODE_SCREEN_CAPTURE = 1005;

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // A declined consent (any result other than RESULT_OK) leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
                // The camera state is saved so stopScreenShare can restore it. A running camera is
                // closed because the shared screen replaces its video.
                wasCameraOnBeforeShare = cameraOn.get();
                if (wasCameraOnBeforeShare) {
                    cameraOn.set(false);
                    RoomManager.getInstance().closeCamera();
                } else {
                    RoomManager.getInstance().setCameraActive(true);
                }
                startScreenShareService(data, activity);
                setScreenSharing(true);
            }
        }
    }

    private void startScreenShareService(Intent data, Activity activity) {
        Intent intent = new Intent(activity, ScreenShareService.class);
        intent.putExtra("data", data);
        // From API 26 the service is started with startForegroundService, which obliges it to call
        // startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * Updates the flag, its config and broadcast fields, and then tile 0 (the local one) directly,
     * telling the listener to redraw that cell.
     */
    private void setScreenSharing(boolean on) {
        screenSharing.set(on);
        roomConfig.allMute = on;
        localExtraInfo.shareScreen = on;
        RoomManager.getInstance().refreshRoom();
        StreamViewHolder stream = streamManager.getStream(0);
        stream.getInfo().shareScreen = on;
        streamManager.setStream(0, stream);
        if (streamManager.getListener() != null) {
            streamManager.getListener().onStreamChanged(0, stream);
        }
    }

    public void stopScreenShare(Activity activity) {
        // Does nothing when not sharing, so a repeated stop is harmless.
        if (!screenSharing.get()) {
            return;
        }

        RoomManager.getInstance().stopShare();
        activity.stopService(new Intent(activity, ScreenShareService.class));

        if (wasCameraOnBeforeShare) {
            cameraOn.set(true);
            RoomManager.getInstance().restoreCamera();
        }
        setScreenSharing(false);
    }

    /**
     * Restarts the preview only if the camera is meant to be on and the screen is not being
     * shared.
     */
    public void restartPreview() {
        if (cameraOn.get() && !screenSharing.get()) {
            RoomManager.getInstance().startPreview();
        }
    }

    // 将主播身份交给他人，自己变为普通成员
    public void handAnchorTo(String anchorStreamID) {
        // The state is refreshed while userType is still 1. Remote applyStreamInfo only reads
        // newAnchorStreamID from infos whose userType is 1.
        localExtraInfo.newAnchorStreamID = anchorStreamID;
        refreshRoomState();
        localExtraInfo.userType = 0;
        roomConfig.isAnchor = false;
        isAnchor.set(false);
    }

    /**
     * Acts only when the chosen stream is this user's own; any other ID is ignored.
     */
    public void takeAnchorRole(String anchorStreamID) {
        if (anchorStreamID.equals(localExtraInfo.streamID)) {
            localExtraInfo.newAnchorStreamID = anchorStreamID;
            refreshRoomState();
            localExtraInfo.userType = 1;
            roomConfig.isAnchor = true;
            isAnchor.set(true);
        }
    }

    /**
     * Runs for each remote stream's info. Info from the anchor (userType 1) is treated as
     * commands: mute-all, room name, ending the meeting, removing a member and handing over the
     * anchor role. Info from a member only brings exit notices and removal acknowledgements.
     */
    public void applyStreamInfo(Context context, ExtraInfo extraInfo) {
        if (extraInfo == null) {
            return;
        }

        LogUtils.log(extraInfo.streamID + "HHHHHHH" + localExtraInfo.streamID);

        if (extraInfo.userType == 1) {
            if (roomConfig.shareScreen != extraInfo.allMute) {
                if (extraInfo.allMute) {
                    ToastUtils.show(context, R.string.live_room_allMute_by_anchor);
                    // Mute-all forces the mic off locally and broadcasts the new state; the user
                    // may unmute again only after the anchor lifts it.
                    if (micOn.get()) {
                        RoomManager.getInstance().setMicOn(false);

                        if (roomConfig.userType == 0) {
                            RoomManager.getInstance().refreshAudio();
                        }
                        micOn.set(false);
                        localExtraInfo.openMic = false;
                        refreshRoomState();
                    }
                } else {
                    ToastUtils.show(context, R.string.live_room_allNotMute_by_anchor);
                }
            }
            allMuted.set(extraInfo.allMute);
            roomConfig.shareScreen = extraInfo.allMute;
            roomConfig.roomName = extraInfo.meetingName;
            localExtraInfo.meetingName = roomConfig.roomName;
            LogUtils.log("HHHHHH" + extraInfo.exitRoom);
            if (extraInfo.exitRoom) {
                roomExited = true;
                Toast.makeText(context, R.string.live_room_finish, Toast.LENGTH_SHORT).show();
                closeRoomScreensAndLeave();
            }

            // The removed member echoes its own ID back in removeStreamID, so the anchor can see
            // the removal took effect, then leaves.
            if (localExtraInfo.streamID.equals(extraInfo.removeStreamID)) {
                Toast.makeText(context, R.string.live_room_remove_by_anchor, Toast.LENGTH_SHORT).show();
                localExtraInfo.removeStreamID = localExtraInfo.streamID;
                refreshRoomState();
                closeRoomScreensAndLeave();
            }

            if (localExtraInfo.streamID.equals(extraInfo.newAnchorStreamID)) {
                // Clearing the field keeps the next broadcast from handing the role over again.
                localExtraInfo.newAnchorStreamID = "";
                Toast.makeText(context, R.string.live_room_newAnchor_by_anchor, Toast.LENGTH_SHORT).show();
                isAnchor.set(true);
                roomConfig.isAnchor = true;
                localExtraInfo.userType = 1;
                refreshRoomState();
                EventBusUtils.post(new EventMessage<>(9));
            }
        } else {
            if (extraInfo.exitRoom && !roomExited) {
                Toast.makeText(context, extraInfo.userName + context.getResources().getString(R.string.live_room_exit),
                        Toast.LENGTH_SHORT).show();
            }

            // The removed member's echo arrives here at the anchor, which clears its own
            // removeStreamID so the next broadcast does not repeat the removal.
            if (roomConfig.isAnchor && extraInfo.streamID.equals(extraInfo.removeStreamID)) {
                localExtraInfo.removeStreamID = " ";
                refreshRoomState();
            }
        }
    }

    /**
     * Closes the room's secondary screens before leaving, so none stays open over a finished
     * meeting.
     */
    private void closeRoomScreensAndLeave() {
        MyApp.finishActivity(MeetingEditActivity.class);
        MyApp.finishActivity(MemberAdminActivity.class);
        MyApp.finishActivity(SettingActivity.class);
        leaveRoom();
    }

    /**
     * Each tile is a holder around a full-size TextureView; the caller supplies its info.
     */
    private StreamViewHolder createStreamView(Context context) {
        StreamViewHolder holder = new StreamViewHolder();
        TextureView textureView = new TextureView(context);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.setView(textureView);
        return holder;
    }

    /**
     * True when at most the local tile is present, meaning no one else is in the room.
     */
    public boolean hasSingleStream() {
        return getStreamManager().streams.size() <= 1;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting: // 更多
                showMoreMenu(view);
                break;
            case R.id.tv_mic:
                toggleMic(view.getContext());
                break;
            case R.id.tv_camera:
                toggleCamera(view.getContext());
                break;
            case R.id.tv_captions:
                // Only members (userType 0) can switch captions; the anchor just gets a notice.
                if(roomConfig.userType == 0){
                    toggleCaptions();
                }else {
                    ToastUtils.show(view.getContext(), view.getContext().getString(R.string.caption_stop));
                }
                break;
            case R.id.tv_share:
                startScreenShare((Activity) view.getContext());
                break;
            case R.id.tv_member://成员
                Intent intent = new Intent(view.getContext(), MemberAdminActivity.class);
                intent.putExtra("MeetingNumber", roomConfig.meetingNumber);
                intent.putExtra("Anchor", roomConfig.isAnchor);
                ArrayList<MeetingUser> userinfo = new ArrayList<>();
                for (int i = 0; i < streamManager.getStreamCount(); i++) {
                    ExtraInfo info = streamManager.getStream(i).getInfo();
                    MeetingUser user = new MeetingUser();
                    user.setHead_img(info.userImg);
                    // Each user ID is taken from the stream ID by removing the prefix; the user's
                    // own entry shows the nickname from roomConfig.
                    user.setUser_id(info.streamID.replace(LiveRoomPresenter.STREAM_ID_PREFIX, ""));
                    user.setUser_type(info.userType);
                    String name = info.userName;
                    if (user.getUser_id().equals(UserManager.getInstance().getUuid())) {
                        name = roomConfig.nickName;
                    }
                    user.setMeeting_nick_name(name);
                    userinfo.add(user);
                }
                intent.putParcelableArrayListExtra("meetingUsers",userinfo);
                IntentLauncher.startActivity(view.getContext(), intent);
                break;

            case R.id.iv_allMute:
                toggleMuteAll();
                break;

            case R.id.iv_invite://复制信息

                // Copies a text invitation with the room name and meeting number to the clipboard,
                // one part per line.
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard!=null) {
                    String content = roomConfig.nickName + view.getContext().getResources().getString(R.string.copy_info_article1) +
                            roomConfig.roomName+"\n"+
                            view.getContext().getResources().getString(R.string.meeting_num)+roomConfig.meetingNumber+"\n"+
                            view.getContext().getResources().getString(R.string.copy_info_article2)+"\n" +
                            view.getContext().getResources().getString(R.string.copy_info_article3)+"\n" +
                            view.getContext().getResources().getString(R.string.copy_info_article4)+"\n"+
                            view.getContext().getResources().getString(R.string.copy_info_article5)+"\n"+
                            view.getContext().getResources().getString(R.string.copy_info_article6)+"\n"+
                            view.getContext().getResources().getString(R.string.copy_info_article7)+"\n"+
                            view.getContext().getResources().getString(R.string.copy_info_article8);
                    ClipData clipData = ClipData.newPlainText(view.getContext().getResources().getString(R.string.tv_meeting_num),content );
                    clipboard.setPrimaryClip(clipData);
                    ToastUtils.show(view.getContext(),R.string.meeting_number_copied);
                }
                break;
        }
    }

    /**
     * Called when the anchor leaves. Someone alone just leaves. An empty ID hands the role to the
     * stream at index 1, the first remote tile. For example, "bingolive_abc" is sent as "abc", and
     * only after the server accepts the switch does this user hand over the role and leave. A
     * non-empty ID is treated as a role the user is taking.
     */
    public void handleAnchorSwitch(String newAnchorId) {
        if (hasSingleStream()) {
            leaveRoom();
        }else {
            if(newAnchorId.equals("")){
                String newAnchorStreamId = getStreamManager().streams.get(1).getInfo().streamID;
                String newAnchor = newAnchorStreamId.replace(STREAM_ID_PREFIX, "");
                meetingApi.switchAnchor(roomConfig.meetingNumber,
                        UserManager.getInstance().getUuid(),
                        newAnchor,
                        new MeetingCallback() {
                            @Override
                            public void onResult(boolean success, ErrorInfo errorInfo) {
                                if (success) {
                                    handAnchorTo(newAnchorStreamId);
                                    leaveRoom();
                                }
                            }
                        });
            }else {
                takeAnchorRole(STREAM_ID_PREFIX + newAnchorId);
            }
        }
    }

    /**
     * Notified from addStream and onStreamDeleted with STREAM_ADDED or STREAM_REMOVED.
     */
    public interface StreamListener {
        int STREAM_ADDED = 1;
        int STREAM_REMOVED = 2;
        void onStreamEvent(int eventType, ZegoStreamInfo zegoStreamInfo);
    }
}

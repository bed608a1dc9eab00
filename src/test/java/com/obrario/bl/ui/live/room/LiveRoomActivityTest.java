/*
 * Drives LiveRoomActivity end to end under Robolectric against a MeetingServer on local ports,
 * with a second ZegoLiveRoom playing Bob in the same room. setUp starts the server, points
 * ServiceConfig at its ports, adds one enterprise with two users, logs Ann in through UserManager
 * and RoomManager, binds WSClientService and waits for its private client to connect. tearDown
 * undoes these steps and restores the default ports. The test registers itself on the EventBus, so
 * the code of each EventMessage posted during a test lands in events. Tests launch the room
 * through LiveRoomActivity.launch, act through clicks and Bob's stream extra info, and poll with
 * short sleeps plus main-looper idles for work done on other threads.
 */
package com.obrario.bl.ui.live.room;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.stub.MeetingServer;
import com.obrario.bl.ui.filebrowser.FileListActivity;
import com.obrario.bl.ui.live.SettingActivity;
import com.obrario.bl.voice.WSClientService;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import unnamed.AppSettings;
import unnamed.EventMessage;
import unnamed.FileUtils;
import unnamed.JsonUtils;
import unnamed.LiveRoomPresenter;
import unnamed.MineScreensTest;
import unnamed.RoomManager;
import unnamed.ServiceConfig;
import unnamed.UserManager;

/** Jobs 12, 13 and 14: the live room from LiveRoomActivity.launch, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own
     * ports.
     */
    final MeetingServer server = new MeetingServer();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by on() in arrival order; only events posted after setUp registers the test are
     * recorded.
     */
    final List<Integer> events = new ArrayList<>();
    MeetingServer.User me, bob;
    WSClientService service;
    /**
     * Bob's side of the room: its setUp, loginRoom and updateStreamExtraInfo calls are how the
     * activity sees another participant.
     */
    ZegoLiveRoom bobRoom = new ZegoLiveRoom();
    /**
     * Kept so tearDown can destroy an activity that a test left open.
     */
    ActivityController<LiveRoomActivity> room;
    /**
     * Set as the source of every AudioRecord in setUp, so captions and transcripts come from its
     * fixed sound pattern.
     */
    final Microphone microphone = new Microphone();

    /**
     * The parameter type decides which posts EventBus delivers here; only the code is kept, not
     * the payload.
     */
    @Subscribe
    public void on(EventMessage<?> event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() throws Exception {
        // The bus is replaced before this test registers on it.
        MineScreensTest.freshEventBus();
        // a screen of an earlier test may have bound the link (the Home tab does)
        AppSettings.getInstance().setService(null);
        // The ports actually in use are read back from the server and copied into ServiceConfig,
        // so the app's HTTP and WebSocket clients reach this server.
        server.start(ServiceConfig.getHost(), 0, 0);
        ServiceConfig.httpPort = server.http.getPort();
        ServiceConfig.wsPort = server.ws.getPort();
        MeetingServer.Enterprise enterprise = server.addEnterprise("Acme", "654321", "2099-12-31", "2099-12-31");
        me = server.addUser("13800000001", null, "secret");
        bob = server.addUser("13800000002", null, "secret");
        // Both users share the enterprise that the saved login below names.
        me.enterpriseUuid = bob.enterpriseUuid = enterprise.uuid;
        UserData login = new UserData();
        login.user = new User();
        login.user.uuid = me.uuid;
        login.user.enterpriseUuid = enterprise.uuid;
        login.user.enterpriseCode = enterprise.code;
        // The saved login carries Ann's uuid and enterprise, as a real login would.
        UserManager.getInstance().saveUser(login);
        RoomManager.getInstance().login(me.uuid, "Ann");
        // Robolectric does not bind services by itself: the shadow maps the bind intent to this
        // instance's binder, so AppSettings.connect talks to the service the test holds.
        service = Robolectric.setupService(WSClientService.class);
        Intent bind = new Intent(app, WSClientService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, WSClientService.class), service.onBind(bind));
        AppSettings.getInstance().connect(app);
        idle();
        // Polls up to 100 times 50 ms, about 5 s, with no assertion; a link that never connects
        // only shows up in a later check.
        for (int i = 0; i < 100 && !service.getPrivateClient().isConnected(); i++) Thread.sleep(50);
        EventBus.getDefault().register(this);
        // Every AudioRecord the app creates reads from the microphone below.
        ShadowAudioRecord.setSourceProvider(record -> microphone);
    }

    /** Hears 0.5 s of sound (a square wave at -12 dBFS), 0.5 s of silence, 0.5 s of sound, then silence, in real time. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Counts 16-bit samples delivered across all reads, so the pattern continues from one read
         * to the next.
         */
        int sample;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // 32 bytes per millisecond is 31,250 ns per byte; a 3200-byte read parks 100 ms.
            LockSupport.parkNanos(size * 31_250L); // 16 kHz of 2-byte samples: 32 bytes a millisecond
            // Stops before a trailing odd byte, so i + 1 never passes the requested range.
            for (int i = offset; i < offset + size - 1; i += 2, sample++) {
                // 8000 samples at 16 kHz is 0.5 s: sound for samples 0 to 7999 and 16000 to 23999,
                // silence between and from 24000 on; for example sample 9000 gives 9000 / 8000 =
                // 1, odd, so silence.
                boolean sound = sample < 24000 && sample / 8000 % 2 == 0;
                data[i] = 0;
                // 0x2000 is 8192 and 0xE000 is -8192 as a signed 16-bit value; 8192 / 32768 =
                // 0.25, and 20 log10(0.25) is about -12 dBFS.
                data[i + 1] = (byte) (sound ? (sample % 2 == 0 ? 0x20 : 0xE0) : 0); // +-8192, little-endian
            }
            // Always reports the full size as read.
            return size;
        }
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // a room left open would still take the next test's captions
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        // Runs even when Bob never logged in.
        bobRoom.logoutRoom();
        RoomManager.getInstance().release();
        service.onDestroy();
        // Clears the service reference so the next setUp starts unbound.
        AppSettings.getInstance().setService(null);
        server.stop();
        // Restores the default ports for tests that start no server.
        ServiceConfig.httpPort = MeetingServer.HTTP_PORT;
        ServiceConfig.wsPort = MeetingServer.WS_PORT;
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due, where callbacks from other
        // threads land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms sleep plus an idle, about 5 s; the final assertion fails the
        // test on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    LiveRoomActivity launch(boolean anchor) {
        // Ann hosts when anchor is true, Bob otherwise; both are members of an ONGOING meeting.
        MeetingServer.Meeting meeting = server.newMeeting(null, anchor ? me : bob);
        meeting.status = MeetingServer.ONGOING;
        meeting.members.put(me.uuid, server.member(me));
        meeting.members.put(bob.uuid, server.member(bob));
        RoomConfig config = new RoomConfig();
        config.isAnchor = anchor;
        config.meetingNumber = meeting.number;
        config.roomName = "Weekly";
        // launch only starts the activity through app; Robolectric records the intent, and the
        // next line builds the activity from it and runs setup through resume.
        LiveRoomActivity.launch(app, config);
        room = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return room.get();
    }

    /** Bob publishes into the room the way the SDK delivers streams: with his state as extra info. */
    void bobJoins(String roomId, int userType, boolean allMute) {
        ExtraInfo info = new ExtraInfo();
        info.userType = userType;
        info.allMute = allMute;
        info.userName = "Bob";
        info.meetingName = "Weekly";
        // The stream id uses the presenter's prefix with Bob's uuid.
        info.streamID = LiveRoomPresenter.STREAM_ID_PREFIX + bob.uuid;
        bobRoom.setUser(bob.uuid, "Bob");
        // Extra info is set before login, so it travels with the stream once published.
        bobRoom.updateStreamExtraInfo(JsonUtils.toJson(info));
        // Publishing starts in the login callback, so only after login completes; the callback's
        // code and stream list are ignored.
        bobRoom.loginRoom(roomId, "Weekly", ZegoConstants.RoomRole.Audience, (code, streams) -> bobRoom.startPublishing(info.streamID, "Weekly", 0));
        idle();
    }

    void click(Activity activity, int id) {
        // The idle lets UI work posted by the click run before assertions.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Confirms the exit dialog's button and waits for the server's answer to close the room. */
    void exitWith(LiveRoomActivity activity, int button) throws InterruptedException {
        // Back opens exitDialog; the chosen button then decides how Ann leaves.
        activity.onBackPressed();
        activity.exitDialog.findViewById(button).performClick();
        awaitFinish(activity);
    }

    static void awaitFinish(Activity activity) throws InterruptedException {
        // Same polling as await, about 5 s, on isFinishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    Intent started(Class<?> cls) {
        // Pops started-service intents until one matches; intents for other services are consumed
        // on the way, and null comes back when none match.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    int topDrawable(LiveRoomActivity activity, int id) {
        // Compound drawables are ordered left, top, right, bottom, so index 1 is the top icon; the
        // resource it came from shows the button's state.
        return shadowOf(((android.widget.TextView) activity.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void memberSeesStreamsUsesTheMenuAndLeaves() throws Exception {
        LiveRoomActivity a = launch(false);
        LiveRoomPresenter p = a.viewModel;
        RecyclerView grid = a.findViewById(R.id.rv_liveStream);
        assertEquals("Leave meeting", a.getTitleBar().exitButton.getText().toString());
        // At first only Ann's own stream is in the grid, attached to the window.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(p.getStreamManager().getStream(0).getView().isAttachedToWindow());

        // Bob joins with userType 1 and allMute set; Ann, a member, gets the toast and a muted mic
        // icon.
        bobJoins(p.getRoomConfig().meetingNumber, 1, true);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("The host has muted everyone", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_meeting_mute_pre, topDrawable(a, R.id.tv_mic));
        click(a, R.id.tv_mic);
        assertFalse(p.micOn.get());
        click(a, R.id.tv_camera);
        assertEquals(R.drawable.ic_meeting_camera_pre, topDrawable(a, R.id.tv_camera));
        assertFalse(RoomManager.getInstance().liveRoom.previewing);
        click(a, R.id.tv_captions);
        // The captions toggle hides the panel holding the captions list; a member has no mute-all
        // button.
        assertEquals(View.GONE, ((View) a.findViewById(R.id.rv_message).getParent()).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_allMute).getVisibility());

        click(a, R.id.iv_invite);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text.contains("a meeting: Weekly") && text.contains(p.getRoomConfig().meetingNumber));

        // The menu is reopened before each item is picked.
        click(a, R.id.tv_setting);
        p.morePopup.getContentView().findViewById(R.id.tv_doc).performClick();
        assertEquals(FileListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.tv_setting);
        p.morePopup.getContentView().findViewById(R.id.tv_settings).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Stopping Bob's stream removes his tile; he publishes again so he is still in the room
        // when Ann leaves.
        bobRoom.stopPublishing();
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        bobRoom.startPublishing(LiveRoomPresenter.STREAM_ID_PREFIX + bob.uuid, "Weekly", 0);
        idle();

        exitWith(a, R.id.dialog_positive);
        room.pause().stop().destroy();
        // Leaving starts UploadFileServer and posts event code 12.
        assertNotNull(started(UploadFileServer.class));
        assertTrue(events.contains(12));
    }

    @Test
    public void anchorEndsAloneOrHandsOverToAMember() throws Exception {
        LiveRoomActivity a = launch(true);
        assertEquals("End meeting", a.getTitleBar().exitButton.getText().toString());
        // The host's mute-all changes the icon and is written into the extra info of Ann's own
        // stream.
        click(a, R.id.iv_allMute);
        android.widget.ImageView allMute = a.findViewById(R.id.iv_allMute);
        assertEquals(R.drawable.ic_microphone_close, shadowOf(allMute.getDrawable()).getCreatedFromResId());
        assertTrue(RoomManager.getInstance().liveRoom.extraInfo.contains("\"allMute\":true"));
        String number = a.viewModel.getRoomConfig().meetingNumber;
        // Alone in the room, the positive button ends the meeting on the server.
        exitWith(a, R.id.dialog_positive);
        assertEquals(MeetingServer.ENDED, server.meetings.get(number).status);
        // Destroyed before the second launch, since room is overwritten.
        room.pause().stop().destroy();

        a = launch(true);
        number = a.viewModel.getRoomConfig().meetingNumber;
        bobJoins(number, 0, false);
        // With Bob present, the negative button hands the meeting over: Bob becomes host and Ann
        // is removed from the members.
        exitWith(a, R.id.dialog_negative);
        assertEquals("Hand the meeting over to another member, or end it for everyone?", a.exitDialog.messageView.getText().toString());
        assertEquals(bob.uuid, server.meetings.get(number).hostUuid);
        assertFalse(server.meetings.get(number).members.containsKey(me.uuid));
    }

    @Test
    public void theHostsEndReachesTheMemberAndTheLastMemberEndsIt() throws Exception {
        LiveRoomActivity a = launch(false);
        String number = a.viewModel.getRoomConfig().meetingNumber;
        bobJoins(number, 1, false);
        // The host ends the meeting by republishing its current extra info with exitRoom set.
        ExtraInfo end = JsonUtils.fromJson(bobRoom.extraInfo, ExtraInfo.class);
        end.exitRoom = true;
        bobRoom.updateStreamExtraInfo(JsonUtils.toJson(end));
        awaitFinish(a);
        assertEquals("The meeting has ended", ShadowToast.getTextOfLatestToast());
        // The member's own extra info echoes exitRoom after it leaves.
        assertTrue(RoomManager.getInstance().liveRoom.extraInfo.contains("\"exitRoom\":true"));
        assertFalse(server.meetings.get(number).members.containsKey(me.uuid));
        room.pause().stop().destroy();
        // Bob logs out so the second part starts with an empty room.
        bobRoom.logoutRoom();

        // the host left without ending it: the member alone ends it
        a = launch(false);
        number = a.viewModel.getRoomConfig().meetingNumber;
        bobJoins(number, 1, false);
        // Bob leaves without ending, so Ann is the last member and her positive exit ends the
        // meeting.
        bobRoom.logoutRoom();
        idle();
        exitWith(a, R.id.dialog_positive);
        assertEquals(MeetingServer.ENDED, server.meetings.get(number).status);
    }

    @Test
    public void screenShareTurnsTheCameraOffUntilItStops() {
        // Overlay permission is granted before the share starts.
        ShadowSettings.setCanDrawOverlays(true);
        LiveRoomActivity a = launch(false);
        click(a, R.id.tv_share);
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        // Sharing first asks through an activity for result; the test answers RESULT_OK with an
        // empty intent.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent());
        idle();
        assertFalse(a.viewModel.cameraOn.get() || RoomManager.getInstance().liveRoom.previewing);
        assertEquals(R.drawable.ic_share_pre, topDrawable(a, R.id.tv_share));
        Intent share = started(ScreenShareService.class);
        // Robolectric only records started services, so the service is built by hand from the
        // recorded intent.
        ScreenShareService service = Robolectric.buildService(ScreenShareService.class, share).create().startCommand(0, 1).get();
        assertNotNull(service.timeText);
        assertEquals(110, shadowOf(service).getLastForegroundNotificationId());

        // A second tap stops the service and turns the camera and preview back on.
        click(a, R.id.tv_share);
        assertEquals(ScreenShareService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(a.viewModel.cameraOn.get() && RoomManager.getInstance().liveRoom.previewing);
        service.onDestroy();
    }

    @Test
    public void speechBecomesCaptionsAndTranscriptsUploadedAfterTheMeeting() throws Exception {
        LiveRoomActivity a = launch(true);
        RecyclerView captions = a.findViewById(R.id.rv_message);
        // Two captions for the microphone's two bursts of sound.
        await(() -> captions.getAdapter().getItemCount() == 2);
        File dir = FileUtils.getDir("File");
        String line = me.nickName + ": spoke for 0.5 s at -12 dBFS";
        assertEquals(Arrays.asList(line, line), Files.readAllLines(new File(dir, "ENTranslate.txt").toPath()));
        String cn = new String(Files.readAllBytes(new File(dir, "CNTranslate.txt").toPath()), UTF_8);
        assertEquals(2, cn.split("\n").length);

        exitWith(a, R.id.dialog_positive);
        room.pause().stop().destroy();
        // the exit only stopped recording: 2005, and the server's 1003 closed the audio link
        await(() -> !service.getPackageClient().isConnected());
        assertFalse(service.getPackageClient().isRecording());
        assertTrue(service.getPrivateClient().isConnected());
        // The upload service is built by hand from the intent the exit recorded.
        Robolectric.buildService(UploadFileServer.class, started(UploadFileServer.class)).create().startCommand(0, 1);
        await(() -> server.files.size() == 2);
        for (MeetingServer.StoredFile file : server.files) {
            // The file with translationLanguage "1" carries the CN transcript; the other carries
            // both EN lines, each ending in a newline.
            assertEquals(file.translationLanguage.equals("1") ? cn : line + "\n" + line + "\n", new String(file.content, UTF_8));
        }
    }
}

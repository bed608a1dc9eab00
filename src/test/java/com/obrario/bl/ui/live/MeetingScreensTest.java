/*
 * Drives the create, join, nickname edit, member admin, settings and form screens against a
 * MeetingServer on local ports. setUp starts the server and points ServiceConfig at it. It adds an
 * enterprise and a user, me, who belongs to it, saves that user as the login and grants camera and
 * microphone. It also registers the test on the default EventBus, so each EventMessage the screens
 * post lands in events. Tests that need the socket call connectSocket first, await polls while
 * idling the main looper, and roomOpenedBy reads the RoomConfig handed to the live room.
 */
package com.obrario.bl.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.MainActivity;
import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingUser;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.stub.MeetingServer;
import com.obrario.bl.ui.live.room.LiveRoomActivity;
import com.obrario.bl.ui.live.room.RoomConfig;
import com.obrario.bl.voice.WSClientService;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppSettings;
import unnamed.CreateMeetingFragment;
import unnamed.EventMessage;
import unnamed.FragmentMeetingEditBinding;
import unnamed.MeetingEditFragment;
import unnamed.MemberAdapter;
import unnamed.MineScreensTest;
import unnamed.ServiceConfig;
import unnamed.UserManager;

/** Jobs 10, 11, 15, 16 and 17 against the meeting server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreensTest {
    final MeetingServer server = new MeetingServer();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * on() fills this in posting order, and tests read it by index. The member admin test removes
     * the first entry so later indices start at 0 again.
     */
    final List<EventMessage<?>> events = new ArrayList<>();
    MeetingServer.User me;
    MeetingServer.Enterprise enterprise;
    WSClientService service;

    @Subscribe
    public void on(EventMessage<?> event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        MineScreensTest.freshEventBus();
        server.start(ServiceConfig.getHost(), 0, 0);
        ServiceConfig.httpPort = server.http.getPort();
        ServiceConfig.wsPort = server.ws.getPort();
        // The enterprise's two date strings lie far ahead. me is tied to it both on the server and
        // in the saved login.
        enterprise = server.addEnterprise("Acme", "654321", "2099-12-31", "2099-12-31");
        me = server.addUser("13800000000", null, "secret");
        me.enterpriseUuid = enterprise.uuid;
        UserData login = new UserData();
        login.user = new User();
        login.user.uuid = me.uuid;
        login.user.nickName = "Ann";
        login.user.enterpriseUuid = enterprise.uuid;
        login.user.enterpriseCode = enterprise.code;
        UserManager.getInstance().saveUser(login);
        // Granted up front so create and join go ahead without asking. The form test denies both
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // Only tests that called connectSocket have a service to destroy. Clearing AppSettings'
        // service keeps it from reaching the next test.
        if (service != null) service.onDestroy();
        AppSettings.getInstance().setService(null);
        server.stop();
        ServiceConfig.httpPort = MeetingServer.HTTP_PORT;
        ServiceConfig.wsPort = MeetingServer.WS_PORT;
    }

    void connectSocket() throws InterruptedException {
        // Robolectric creates the service, and its binder is registered against the bind intent,
        // so AppSettings.connect gets this instance when it binds. The call then waits until the
        // private socket client reports connected.
        service = Robolectric.setupService(WSClientService.class);
        Intent bind = new Intent(app, WSClientService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, WSClientService.class), service.onBind(bind));
        AppSettings.getInstance().connect(app);
        await(() -> service.getPrivateClient().isConnected());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each idling the main looper and then sleeping 50 ms, about 5 s in all.
        // The final assert fails on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static RoomConfig roomOpenedBy(Activity activity) {
        // Consumes the next started activity, which must be the live room, and returns its
        // RoomConfig extra.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateMeetingFragment.LIVE_ROOM, room.getComponent().getClassName());
        return room.getParcelableExtra(LiveRoomActivity.EXTRA_ROOM_CONFIG);
    }

    static FragmentMeetingEditBinding editBinding(MeetingEditActivity activity) {
        return ((MeetingEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).binding;
    }

    MeetingServer.Meeting meetingWith(MeetingServer.User... members) {
        // The meeting is hosted by me. Each given user becomes a member through server.member,
        // keyed by uuid, and passing me as well makes the host a member too.
        MeetingServer.Meeting meeting = server.newMeeting(null, me);
        for (MeetingServer.User user : members) meeting.members.put(user.uuid, server.member(user));
        return meeting;
    }

    @Test
    public void createdMeetingIsHeldByTheServerAndOpensTheRoomAsAnchor() throws Exception {
        connectSocket();
        Activity activity = Robolectric.setupActivity(CreateMeetingActivity.class);
        ((TextView) activity.findViewById(R.id.et_meeting_title)).setText("Budget");
        ((SwitchCompat) activity.findViewById(R.id.sw_camera)).setChecked(false);
        activity.findViewById(R.id.tv_create).performClick();

        // The meeting is made asynchronously, so the test waits for the activity to finish before
        // reading the one meeting the server holds.
        await(activity::isFinishing);
        MeetingServer.Meeting meeting = server.meetings.values().iterator().next();
        assertEquals("Budget", meeting.name);
        assertEquals(MeetingServer.ONGOING, meeting.status);
        assertEquals(me.uuid, meeting.hostUuid);
        RoomConfig config = roomOpenedBy(activity);
        assertTrue(config.isAnchor);
        assertEquals(meeting.number, config.meetingNumber);
        assertEquals("Budget", config.roomName);
        assertEquals("Ann", config.nickName);
        assertFalse(config.openCamera);
        assertTrue(config.openMic);
        // The switch turned the camera off, the microphone was left on, and userType 0 marks an
        // account that is not disabled.
        assertEquals(0, config.userType);
    }

    @Test
    public void knownNumberOpensTheRoomAsMemberAndAnUnknownOneIsRefused() throws Exception {
        connectSocket();
        MeetingServer.Meeting meeting = meetingWith();
        // AccountDisable 1 marks the account disabled; it comes back as userType 1 in the room
        // config below.
        Intent start = new Intent(app, JoinMeetingActivity.class).putExtra("AccountDisable", 1);
        // opened from outside the app: the room's exit leads to main or login as well
        ActivityController<JoinMeetingActivity> host = Robolectric.buildActivity(JoinMeetingActivity.class, start);
        // The task-root flag is set before setup so the activity sees it from creation on.
        shadowOf(host.get()).setIsTaskRoot(true);
        Activity activity = host.setup().get();
        TextView number = activity.findViewById(R.id.et_meeting_number);

        // A number the server does not hold is refused with a toast, and no room opens.
        number.setText("000000000");
        activity.findViewById(R.id.tv_join).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("not allowed in this meeting", ShadowToast.getTextOfLatestToast());

        number.setText(meeting.number);
        activity.findViewById(R.id.tv_join).performClick();
        await(activity::isFinishing);
        // peek reads the flag without taking the intent, so roomOpenedBy below still finds it.
        assertTrue(shadowOf(activity).peekNextStartedActivity().getBooleanExtra(LiveRoomActivity.EXTRA_IS_LOGIN_BACK, false));
        RoomConfig config = roomOpenedBy(activity);
        assertFalse(config.isAnchor);
        assertEquals(meeting.number, config.meetingNumber);
        // a disabled account enters with captions and chat stopped
        assertEquals(1, config.userType);
        // Joining also records me as a member on the server.
        assertTrue(meeting.members.containsKey(me.uuid));
    }

    @Test
    public void backFromAJoinScreenOpenedFromOutsideGoesToMain() {
        ActivityController<JoinMeetingActivity> host = Robolectric.buildActivity(JoinMeetingActivity.class);
        shadowOf(host.get()).setIsTaskRoot(true);
        JoinMeetingActivity activity = host.setup().get();
        // As task root, back finishes the screen and starts MainActivity, so the user does not
        // leave the app.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editedNicknameIsSavedAndHandedBack() throws Exception {
        MeetingServer.Meeting meeting = meetingWith(me);
        // DummyData carries the title, hint and current name, plus the member and meeting to
        // change. The screen shows them in its title bar, label and edit field.
        MeetingEditActivity.DummyData data = new MeetingEditActivity.DummyData();
        data.title = "Edit nickname";
        data.hint = "Enter a new nickname";
        data.currentName = "Ann";
        data.userUuid = me.uuid;
        data.meetingNumber = meeting.number;
        Intent start = new Intent(app, MeetingEditActivity.class).putExtra(MeetingEditActivity.DUMMY_DATA_KEY, data);
        MeetingEditActivity activity = Robolectric.buildActivity(MeetingEditActivity.class, start).setup().get();
        FragmentMeetingEditBinding binding = editBinding(activity);
        assertEquals("Edit nickname", activity.titleBar.titleView.getText().toString());
        assertEquals("Enter a new nickname", binding.tvLabel.getText().toString());
        assertEquals("Ann", binding.editText.getText().toString());

        binding.editText.setText("Annie");
        binding.tvAction.performClick();
        await(activity::isFinishing);
        // The new nickname is stored on the server's member entry and returned as the "data" extra
        // with RESULT_OK.
        assertEquals("Annie", meeting.members.get(me.uuid).nickName);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Annie", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void anchorRemovesAMemberAndHandsTheMeetingToAnother() throws Exception {
        MeetingServer.User bob = server.addUser("13800000001", null, "x");
        MeetingServer.User cat = server.addUser("13800000002", null, "x");
        MeetingServer.Meeting meeting = meetingWith(me, bob, cat);
        ArrayList<MeetingUser> users = new ArrayList<>();
        // The rows mirror the server members: user_type 1 marks me as anchor, and each phone
        // number serves as a nickname.
        for (MeetingServer.User user : new MeetingServer.User[]{me, bob, cat}) {
            MeetingUser row = new MeetingUser();
            row.setUser_id(user.uuid);
            row.setUser_type(user == me ? 1 : 0);
            row.setMeeting_nick_name(user.phone);
            users.add(row);
        }
        Intent start = new Intent(app, MemberAdminActivity.class).putExtra("MeetingNumber", meeting.number)
                .putExtra("Anchor", true).putParcelableArrayListExtra("meetingUsers", users);
        // visible() attaches the window, so the RecyclerView lays out its three rows.
        Activity activity = Robolectric.buildActivity(MemberAdminActivity.class, start).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_member);
        MemberAdapter adapter = (MemberAdapter) list.getAdapter();
        assertEquals(3, list.getChildCount());

        // the anchor renames itself: the edit screen's answer reaches its row and the room (event 4)
        list.getChildAt(0).findViewById(R.id.tv_edit_nickname).performClick();
        // The edit screen is started for a result. receiveResult hands back "Boss" as if it had
        // finished with RESULT_OK.
        Intent edit = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(me.uuid, edit.<MeetingEditActivity.DummyData>getParcelableExtra(MeetingEditActivity.DUMMY_DATA_KEY).userUuid);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data", "Boss"));
        assertEquals("Boss", adapter.getItem(0).getMeeting_nick_name());
        assertEquals("Boss", events.remove(0).getData());

        list.getChildAt(1).findViewById(R.id.more).performClick();
        MemberAdapter.MemberViewHolder bobRow = (MemberAdapter.MemberViewHolder) list.findViewHolderForAdapterPosition(1);
        // The popup belongs to Bob's view holder. Its remove action drops the row at once and
        // posts event 7 with Bob's uuid, with no wait needed.
        bobRow.popupWindow.getActions().removeView.performClick();
        assertEquals(2, adapter.getItemCount());
        assertEquals(7, events.get(0).getCode());
        assertEquals(bob.uuid, events.get(0).getData());

        // Idling lets the list rebind after the removal, so position 1 now holds Cat.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).findViewById(R.id.more).performClick();
        MemberAdapter.MemberViewHolder catRow = (MemberAdapter.MemberViewHolder) list.findViewHolderForAdapterPosition(1);
        catRow.popupWindow.getActions().anchorView.performClick();
        // The hand-over completes asynchronously, so the test waits for the second event. After
        // it, Cat is host on the server, her row turns anchor and the list stops allowing edits.
        await(() -> events.size() == 2);
        assertEquals(8, events.get(1).getCode());
        assertEquals(cat.uuid, events.get(1).getData());
        assertEquals(cat.uuid, meeting.hostUuid);
        assertEquals(1, adapter.getItem(1).getUser_type());
        assertFalse(adapter.canEdit);
    }

    @Test
    public void settingsShowTheRoomAndHandChangesBack() {
        RoomConfig config = new RoomConfig();
        config.meetingNumber = "123456789";
        config.roomName = "Budget";
        config.showChat = false;
        Intent start = new Intent(app, SettingActivity.class).putExtra(SettingActivity.ROOM_CONFIG_KEY, config);
        Activity activity = Robolectric.buildActivity(SettingActivity.class, start).setup().get();
        // The nine-digit number is shown in groups of three.
        assertEquals("123 456 789", ((TextView) activity.findViewById(R.id.tv_meeting_number)).getText().toString());
        assertEquals("Budget", ((TextView) activity.findViewById(R.id.tv_room_name)).getText().toString());
        SwitchCompat captions = activity.findViewById(R.id.sw_captions);
        // The captions switch starts checked, while the chat switch follows showChat false.
        assertTrue(captions.isChecked());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.sw_chat)).isChecked());

        captions.performClick();
        // The click posts event 5 at once, carrying the changed RoomConfig with the same meeting
        // number.
        assertEquals(5, events.get(0).getCode());
        RoomConfig changed = (RoomConfig) events.get(0).getData();
        assertFalse(changed.showParticipants);
        assertEquals("123456789", changed.meetingNumber);
    }

    @Test
    public void formsRefuseEmptyInputAndAskForPermissionsFirst() throws Exception {
        Activity create = Robolectric.setupActivity(CreateMeetingActivity.class);
        create.findViewById(R.id.tv_create).performClick();
        // Each form refuses empty input with its own toast. The nickname editor shows its hint and
        // stays open.
        assertEquals(app.getString(R.string.meeting_title_empty), ShadowToast.getTextOfLatestToast());

        Activity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        join.findViewById(R.id.tv_join).performClick();
        assertEquals(app.getString(R.string.meeting_number_empty), ShadowToast.getTextOfLatestToast());

        MeetingEditActivity.DummyData data = new MeetingEditActivity.DummyData();
        data.hint = "Enter a new nickname";
        data.currentName = "";
        MeetingEditActivity edit = Robolectric.buildActivity(MeetingEditActivity.class,
                new Intent(app, MeetingEditActivity.class).putExtra(MeetingEditActivity.DUMMY_DATA_KEY, data)).setup().get();
        editBinding(edit).tvAction.performClick();
        assertEquals("Enter a new nickname", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // the meeting is made only with camera and microphone; a refusal drops it
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ((TextView) create.findViewById(R.id.et_meeting_title)).setText("Budget");
        create.findViewById(R.id.tv_create).performClick();
        // With both permissions denied, tapping create asks for exactly two. The result is then
        // fed in by hand, and -1, PERMISSION_DENIED, for the second one must drop the meeting.
        String[] asked = shadowOf(create).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        create.onRequestPermissionsResult(100, asked, new int[]{0, -1});
        // The sleep and idle let anything the denial started run before the test checks that no
        // meeting reached the server.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_empower), ShadowToast.getTextOfLatestToast());
        assertTrue(server.meetings.isEmpty());
        // asked again on the next tap; granted, the meeting is made
        create.findViewById(R.id.tv_create).performClick();
        // Both results are 0, PERMISSION_GRANTED, so the meeting reaches the server, which await
        // polls for.
        create.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        await(() -> !server.meetings.isEmpty());
    }
}

/*
 * Drives the home meeting fragment inside a bare FragmentActivity against a local MeetingServer,
 * checking its paged appointment list, the ongoing-meeting banner, the create, join and book
 * entries, and how posted events regroup meetings by date. Each test logs a user in through
 * UserManager and seeds meetings on the server. It then calls showHome, which binds
 * WSClientService and waits until the fragment's first requests have reached the server and the
 * WebSocket link is connected. Clicks are followed by await or settle so that server answers reach
 * the main looper before started activities and dialogs are checked. setUp and tearDown both clear
 * the AppSettings service, so no binding carries over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.MineScreensTest.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obrario.bl.R;
import com.obrario.bl.bean.Appoint;
import com.obrario.bl.bean.MeetingInfo;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.stub.MeetingServer;
import com.obrario.bl.ui.live.CreateMeetingActivity;
import com.obrario.bl.ui.live.JoinMeetingActivity;
import com.obrario.bl.ui.live.room.LiveRoomActivity;
import com.obrario.bl.ui.live.room.RoomConfig;
import com.obrario.bl.ui.meeting.OnGoingMeetingActivity;
import com.obrario.bl.ui.user.BusinessInfoActivity;
import com.obrario.bl.voice.WSClientService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Job 8 (home tab) and 9 (ongoing list) against the stand-in, and the home screen's event branches. */
@RunWith(RobolectricTestRunner.class)
public class HomeMeetingTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Server, enterprise and user are rebuilt in setUp. Host, home and service stay null until
     * showHome runs, which is why tearDown checks each of them for null.
     */
    MeetingServer server;
    MeetingServer.Enterprise acme;
    MeetingServer.User user;
    ActivityController<FragmentActivity> host;
    HomeMeetingFragment home;
    WSClientService service;

    @Before
    public void setUp() throws Exception {
        // Starts with no service stored in AppSettings, so the isServiceUnbound check in showHome
        // reflects only the binding made in this test.
        AppSettings.getInstance().setService(null);
        server = MineScreensTest.startServer();
        // Both dates lie far in the future, so the validity checks pass until a test sets
        // accountValidity or avValidity to a past date.
        acme = server.addEnterprise("Acme", "654321", "2099-12-31", "2099-12-31");
        user = server.addUser("13800000000", null, "secret");
        // This is the server-side link to the enterprise. The client-side login keeps its own
        // copy, and userWithoutEnterpriseIsOfferedBusinessInfo makes the two disagree on purpose.
        user.enterpriseUuid = acme.uuid;
    }

    @After
    public void tearDown() throws Exception {
        // Host and service are still null when a test fails before showHome, hence the checks.
        if (host != null) host.destroy();
        if (service != null) service.onDestroy();
        AppSettings.getInstance().setService(null);
        MineScreensTest.stopServer(server);
    }

    /**
     * Saves a UserData carrying the server user's uuid as the logged-in user. With withEnterprise
     * false the saved user has no enterprise uuid or code, and that is the case that sends the
     * create flow to BusinessInfoActivity.
     */
    void login(boolean withEnterprise) {
        UserData login = new UserData();
        login.user = new User();
        login.user.uuid = user.uuid;
        if (withEnterprise) {
            login.user.enterpriseUuid = acme.uuid;
            login.user.enterpriseCode = acme.code;
        }
        UserManager.getInstance().saveUser(login);
    }

    /**
     * Creates a server meeting owned by the shared user with the given start text and status. It
     * adds that user as a member so the meeting shows in the user's lists. start may be null, as
     * it is for the ongoing meetings.
     */
    MeetingServer.Meeting meeting(String start, int status) {
        MeetingServer.Meeting m = server.newMeeting(null, user);
        m.appointmentStart = start;
        m.status = status;
        m.members.put(user.uuid, server.member(user));
        return m;
    }

    /** The home tab shown, its first loads answered, linked to the stand-in's WebSocket. */
    void showHome() throws Exception {
        // Robolectric creates the service, and its binder is registered as the answer to a bind
        // for WSClientService. The fragment's bindService therefore receives this very instance.
        service = Robolectric.setupService(WSClientService.class);
        Intent bind = new Intent(app, WSClientService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, WSClientService.class), service.onBind(bind));
        // commitNow attaches the fragment synchronously, so its first loads have already started
        // when the wait below begins.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        home = new HomeMeetingFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Waits until at least five HTTP requests have reached the server and the service is bound
        // with a connected private client. settle then lets the answers reach the views.
        await(() -> server.http.getRequestCount() >= 5 && !AppSettings.getInstance().isServiceUnbound()
                && service.getPrivateClient().isConnected());
        settle();
    }

    /**
     * Runs three rounds of a 150 ms sleep followed by draining the main looper, about 450 ms in
     * all. Work that background threads post after one drain still runs before the test checks the
     * views.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Pops the next activity intent recorded by the host's shadow and returns its class name. It
     * returns null when nothing has been started since the last pop.
     */
    String nextStarted() {
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The next screen started, once the link's answer has come. */
    Intent awaitStarted() throws InterruptedException {
        // The one-element array keeps the intent once it has been popped. The short-circuit then
        // stops a later poll from popping again and losing it.
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(host.get()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Presses the positive button of the newest dialog, which must be a MessageDialog; the cast
     * fails for any other dialog type.
     */
    void clickDialogButton() {
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    }

    @Test
    public void homeListsAppointmentsByDatePagesAndShowsOngoing() throws Exception {
        login(true);
        // 45 appointments fall on consecutive days from 2030-01-01, one per date, so they load as
        // pages of 20, 20 and 5 date groups.
        for (int i = 0; i < 45; i++) meeting(LocalDate.of(2030, 1, 1).plusDays(i) + " 10:00:00", 0);
        // The two ongoing meetings have no start date. They feed the banner and the ongoing list,
        // not the date groups, which is why the count reaches exactly 45.
        meeting(null, MeetingServer.ONGOING).name = "Standup";
        meeting(null, MeetingServer.ONGOING);
        showHome();

        assertEquals(20, home.adapter.getAppointCount());
        assertEquals("2030-01-01", home.adapter.getAppoint(0).getDate());
        assertTrue(home.binding.recyclerView.loadingMoreEnabled);
        // Each onLoadMore fetches the next page, taking the count from 20 to 40 and then from 40
        // to 45. The short last page switches loading more off.
        home.onLoadMore();
        await(() -> home.adapter.getAppointCount() == 40);
        assertTrue(home.binding.recyclerView.loadingMoreEnabled); // page 2 of 3
        home.onLoadMore();
        await(() -> home.adapter.getAppointCount() == 45);
        assertTrue(!home.binding.recyclerView.loadingMoreEnabled);

        assertEquals(View.VISIBLE, home.binding.ongoingContainer.getVisibility());
        assertEquals(View.VISIBLE, home.binding.ongoingLayout.getVisibility());
        home.binding.ongoingLayout.performClick();
        assertEquals(OnGoingMeetingActivity.class.getName(), nextStarted());
        // Robolectric only records the started intent, so the list activity is set up by hand to
        // check that it shows both ongoing meetings.
        OnGoingMeetingActivity list = Robolectric.setupActivity(OnGoingMeetingActivity.class);
        await(() -> list.listView.getChildCount() == 2);

        // joining the banner's meeting: check (24), join over the link (25), then its room
        home.binding.joinButton.performClick();
        // The room config travels as a parcelable extra on the intent that starts
        // LiveRoomActivity.
        RoomConfig room = awaitStarted().getParcelableExtra(LiveRoomActivity.EXTRA_ROOM_CONFIG);
        assertEquals(home.ongoingAppointment.getMeeting_number(), room.meetingNumber);
        assertTrue(room.isAnchor && room.userType == 0); // userType: the account is not disabled
        // entering an appointment: check (26), start over the link (27), then its room as anchor
        AppointmentAdapter.GroupHolder first = (AppointmentAdapter.GroupHolder) home.binding.recyclerView.findViewHolderForAdapterPosition(0);
        first.meetingsView.getChildAt(0).performClick();
        room = awaitStarted().getParcelableExtra(LiveRoomActivity.EXTRA_ROOM_CONFIG);
        assertEquals(home.adapter.getAppoint(0).getAppointmentMeetingList().get(0).getMeeting_number(), room.meetingNumber);
        assertTrue(room.isAnchor);

        // all rooms in use: a tip shows and its button enters (24, 26), once
        acme.room = 2;
        // For both entries, roomAfterTip checks that a click starts no room until the tip's button
        // is pressed, and starts exactly one room after that.
        home.binding.joinButton.performClick();
        roomAfterTip();
        first.meetingsView.getChildAt(0).performClick();
        roomAfterTip();
        // the account expired: the banner's room is told so
        acme.accountValidity = "2000-01-01";
        // With accountValidity in the past the join also passes through a tip, and the room it
        // opens carries userType 1.
        home.binding.joinButton.performClick();
        assertEquals(1, roomAfterTip().userType);
    }

    /**
     * Waits for a showing MessageDialog and confirms that nothing was started behind it. It then
     * presses the button and returns the started room's config. The final settle and null check
     * prove that the press starts only one room.
     */
    RoomConfig roomAfterTip() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertNull(nextStarted());
        clickDialogButton();
        RoomConfig room = awaitStarted().getParcelableExtra(LiveRoomActivity.EXTRA_ROOM_CONFIG);
        settle();
        assertNull(nextStarted());
        return room;
    }

    @Test
    public void createJoinAndBookGoThroughTheEnterpriseCheck() throws Exception {
        login(true);
        showHome();
        home.binding.createMeetingFrame.performClick();
        // With valid dates, create and join both pass the check and open their screens directly,
        // with no dialog in between.
        assertEquals(CreateMeetingActivity.class.getName(), awaitStarted().getComponent().getClassName());
        home.binding.joinMeetingFrame.performClick();
        assertEquals(JoinMeetingActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // booking (check "yuyue", event 21) books on the server and the meeting joins its date group (event 10)
        home.binding.bookMeetingFrame.performClick();
        // Booking opens a ConfirmDialog. Confirming it with a name books the meeting, which lands
        // in the empty list as a single date group.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog book = (ConfirmDialog) ShadowDialog.getLatestDialog();
        book.nameInput.setText("Review");
        book.findViewById(R.id.tv_confirm).performClick();
        await(() -> home.adapter.getAppointCount() == 1);
        Appoint group = home.adapter.getAppoint(0);
        // The expected date is read from the dialog's own date field, so the test does not depend
        // on today's date.
        assertEquals(book.dateText.getText().toString(), group.getDate());
        assertEquals("Review", group.getAppointmentMeetingList().get(0).getName());

        // the account expired: the tip's button opens creation with AccountDisable 1
        acme.accountValidity = "2000-01-01";
        home.binding.createMeetingFrame.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton();
        // The intent is read straight from the shadow here. If nothing had been started,
        // getIntExtra would fail on the null intent.
        Intent create = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(1, create.getIntExtra("AccountDisable", 0));

        // audio/video expired: the tip's button only closes it
        acme.avValidity = "2000-01-01";
        home.binding.joinMeetingFrame.performClick();
        // The wait accepts any showing dialog, so the cast in clickDialogButton also asserts that
        // it is a MessageDialog.
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton();
        assertNull(nextStarted());
    }

    @Test
    public void userWithoutEnterpriseIsOfferedBusinessInfo() throws Exception {
        login(false);
        showHome();
        home.binding.createMeetingFrame.performClick();
        // No wait comes before the press, because the dialog is already showing when the click
        // returns.
        clickDialogButton();
        assertEquals(BusinessInfoActivity.class.getName(), nextStarted());

        // the server no longer holds the user in an enterprise: 3004 without data (event 31)
        login(true);
        // The client now believes it has an enterprise but the server user has none. The check
        // therefore goes to the server, and the dialog appears only after the server's answer,
        // hence the await.
        user.enterpriseUuid = null;
        home.binding.createMeetingFrame.performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton();
        assertEquals(BusinessInfoActivity.class.getName(), nextStarted());
    }

    /**
     * Builds the MeetingInfo that events 10 and 11 carry: the number, a name made from it (MB for
     * B), and the start time, whose date part picks the group.
     */
    MeetingInfo info(String number, String start) {
        MeetingInfo info = new MeetingInfo();
        info.number = number;
        info.name = "M" + number;
        info.appointmentStartTime = start;
        return info;
    }

    @Test
    public void createdAndChangedMeetingsMoveIntoTheirDateGroup() throws Exception {
        login(true);
        // A single meeting, A, on 2030-01-01 gives a single group.
        meeting("2030-01-01 10:00:00", 0).number = "A";
        showHome();
        assertEquals(1, home.adapter.getAppointCount());

        // created on a listed date: front of that group
        EventBusUtils.post(new EventMessage<>(10, info("B", "2030-01-01 08:00:00")));
        assertEquals("B", home.adapter.getAppoint(0).getAppointmentMeetingList().get(0).getMeeting_number());
        // created on a new date: a new group in front
        EventBusUtils.post(new EventMessage<>(10, info("C", "2030-02-02 08:00:00")));
        assertEquals("2030-02-02", home.adapter.getAppoint(0).getDate());
        assertEquals(2, home.adapter.getAppointCount());

        // C changed to 2030-01-01: its emptied group goes, it heads 2030-01-01
        EventBusUtils.post(new EventMessage<>(11, info("C", "2030-01-01 07:00:00")));
        assertEquals(1, home.adapter.getAppointCount());
        assertEquals("C", home.adapter.getAppoint(0).getAppointmentMeetingList().get(0).getMeeting_number());
        assertEquals(3, home.adapter.getAppoint(0).getAppointmentMeetingList().size());
        // A changed to a new date leaves 2030-01-01 and gets a group of its own
        EventBusUtils.post(new EventMessage<>(11, info("A", "2030-03-03 07:00:00")));
        assertEquals(2, home.adapter.getAppointCount());
        assertEquals("2030-03-03", home.adapter.getAppoint(0).getDate());
        assertEquals(2, home.adapter.getAppoint(1).getAppointmentMeetingList().size());
    }
}

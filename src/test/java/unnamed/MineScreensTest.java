/*
 * Drives the Mine tab, the enterprise, notice and version screens and the ended-meeting list under
 * Robolectric, against a MeetingServer running in the same process. setUp starts the server on
 * free ports and points ServiceConfig at them. It then registers user Ann in enterprise Acme on
 * the server and saves a matching login through UserManager, so every screen starts logged in.
 * tearDown stops the server and restores the default ports. Asynchronous results are awaited with
 * await, which drains the main looper while it polls; ServerLinkTest reuses the static helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.obrario.bl.R;
import com.obrario.bl.bean.AppointmentBean;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.stub.MeetingServer;
import com.obrario.bl.ui.user.BusinessInfoActivity;
import com.obrario.bl.ui.user.VersionInfoActivity;
import com.obrario.bl.ui.web.ServerMessageNoticeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Request;

/** Jobs 20, 24 and 25 (Mine, notices, version info) and the ended-meeting pages, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * A new server for every test, created in setUp and stopped in tearDown.
     */
    MeetingServer server;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server-side record of the logged-in user; notices are addressed to its uuid.
     */
    MeetingServer.User user;

    /**
     * Polls at most 250 times, idling the main looper and sleeping 20 ms on each pass, so it waits
     * about 5 s (250 × 20 ms). Without the idle, callbacks posted to Robolectric's paused main
     * looper would never run. The condition is checked once more in the assertion, so a condition
     * met on the last pass still passes.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A new default bus for each test: Robolectric drops a main-thread delivery still queued when a
     * test ends, which leaves the old bus waiting for it for good, and screens left open stay
     * subscribed to it.
     */
    public static void freshEventBus() throws Exception {
        // Setting the static field to null makes the next EventBus.getDefault() build a new bus.
        // If the field were not named defaultInstance, getDeclaredField would throw
        // NoSuchFieldException and the test would fail in setUp.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The stand-in on free ports, so builds side by side do not collide; the setting follows it. */
    static MeetingServer startServer() throws Exception {
        freshEventBus();
        MeetingServer server = new MeetingServer();
        // Port 0 lets the system pick any free port; the ports actually bound are read back from
        // server.http and server.ws.
        server.start(ServiceConfig.getHost(), 0, 0);
        // ServiceConfig can only be updated after start, because the real ports are known only
        // once the sockets are bound; this is what sends the app's requests to this server.
        ServiceConfig.httpPort = server.http.getPort();
        ServiceConfig.wsPort = server.ws.getPort();
        return server;
    }

    /**
     * Resetting the ports keeps a later test from pointing at a port that has just been closed.
     */
    static void stopServer(MeetingServer server) throws Exception {
        server.stop();
        ServiceConfig.httpPort = MeetingServer.HTTP_PORT;
        ServiceConfig.wsPort = MeetingServer.WS_PORT;
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The far-future expiry values keep the enterprise valid whenever the test runs. The
        // invite code is the one the join round types back in.
        MeetingServer.Enterprise acme = server.addEnterprise("Acme", "654321", "2099-12-31", "2099-12-31");
        user = server.addUser("13800000000", null, "secret");
        user.nickName = "Ann";
        user.enterpriseUuid = acme.uuid;
        user.applyStatus = "1";
        // The client-side login mirrors the server record by using the same uuid and nick name,
        // and adds the enterprise name and invite code that Mine shows and passes on.
        UserData login = new UserData();
        login.user = new User();
        login.user.uuid = user.uuid;
        login.user.nickName = "Ann";
        login.enterpriseName = "Acme";
        login.enterpriseInviteCode = "654321";
        // After saveUser, UserManager.isLogin() is true; the first test's logout step checks that
        // it turns false again.
        UserManager.getInstance().saveUser(login);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    @Test
    public void mineShowsTheUserAndLeadsToItsScreens() {
        // commitNow attaches the fragment at once, so its view and its nameView and businessView
        // fields exist before the first assertion.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals("Ann", mine.nameView.getText().toString());
        assertEquals("Enterprise: Acme", mine.businessView.getText().toString());

        // getNextStartedActivity consumes the started intents in order, so each click is checked
        // against the intent it alone produced: business, then notices, then version.
        mine.businessView.performClick();
        Intent business = shadowOf(host).getNextStartedActivity();
        assertEquals(BusinessInfoActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("654321", business.getStringExtra("enterpriseInviteCode"));
        mine.getView().findViewById(R.id.tv_notice).performClick();
        assertEquals(ServerMessageNoticeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        mine.getView().findViewById(R.id.tv_version).performClick();
        assertEquals(VersionInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // After logout, Mine is expected to change in place: the name shows the login_now string,
        // the business row is hidden, and the version row stays visible.
        mine.getView().findViewById(R.id.tv_logout).performClick();
        assertFalse(UserManager.isLogin());
        assertEquals(app.getString(R.string.login_now), mine.nameView.getText().toString());
        assertEquals(View.GONE, mine.businessView.getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_version).getVisibility());
    }

    /** Leaving and joining on the enterprise page opened from Mine shows on Mine when it comes back. */
    @Test
    public void mineFollowsEnterpriseExitAndJoin() throws Exception {
        // buildActivity keeps the controller, so the host can later be paused and resumed; that is
        // how Mine is brought back to the front after each enterprise screen closes.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment mine = new MineFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Two rounds. The user starts in Acme, so the first round leaves and Mine should read
        // "Join an enterprise". The second round joins again with code 654321, and Mine should
        // read "Enterprise: Acme".
        for (String shown : new String[]{"Join an enterprise", "Enterprise: Acme"}) {
            mine.businessView.performClick();
            // The enterprise screen is built from the intent Mine just started, so it receives the
            // same extras a real launch would.
            BusinessInfoActivity screen = Robolectric.buildActivity(BusinessInfoActivity.class,
                    shadowOf(host.get()).getNextStartedActivity()).setup().get();
            BusinessInfoFragment fragment = (BusinessInfoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            GeneratedDatabinding page = fragment.binding;
            // The page loads its user data asynchronously, so the exit button's visibility is read
            // only after that data has arrived.
            await(() -> fragment.userData != null);
            // A visible exit button marks a member, who leaves through the confirmation dialog.
            // Otherwise the test types the code, waits for the lookup result text and then joins.
            if (page.btnExit.getVisibility() == View.VISIBLE) {
                assertEquals("Leave enterprise", page.btnExit.getText().toString());
                page.btnExit.performClick();
                fragment.exitDialog.positiveButton.performClick();
            } else {
                page.codeView.editText.setText("654321");
                await(() -> page.tvEnterpriseResult.length() > 0);
                page.btnJoin.performClick();
            }
            // Both paths end by finishing the screen; waiting for that makes sure the enterprise
            // change is done before Mine is checked.
            await(screen::isFinishing);
            // Pausing and resuming the host stands for returning to Mine; its label is expected to
            // refresh on resume.
            host.pause().resume();
            assertEquals(shown, mine.businessView.getText().toString());
        }
    }

    @Test
    public void noticesPageShowsTheUsersNotices() throws Exception {
        // The notice carries the user's uuid, so the server lists it on this user's notice page.
        MeetingServer.Notice notice = new MeetingServer.Notice();
        notice.userUuid = user.uuid;
        notice.text = "transcript of meeting 123 saved";
        notice.time = MeetingServer.now();
        server.notices.add(notice);

        ActivityController<ServerMessageNoticeActivity> screen = Robolectric.buildActivity(ServerMessageNoticeActivity.class).setup();
        // Robolectric does not fetch or render WebView content, so the test fetches the last
        // loaded URL itself over ApiClient.HTTP and looks for the text in the returned page.
        String url = shadowOf(screen.get().noticeFragment.binding.webView).getLastLoadedUrl();
        String page = ApiClient.HTTP.newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("transcript of meeting 123 saved"));

        // no page history: back closes the screen
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void versionInfoShowsInstalledAndNewestRelease() throws Exception {
        // Two releases: 1.0 with code 1, and 2.1 with code 21. The screen should show 2.1 and its
        // remark as the newest, and 1.0 as installed.
        server.addRelease("1.0", 1, "first release", new byte[10]);
        server.addRelease("2.1", 21, "faster joins", new byte[10]);
        VersionInfoActivity screen = Robolectric.setupActivity(VersionInfoActivity.class);
        TextView latest = screen.findViewById(R.id.tv_latest_version);
        // The newest release arrives through a request, so the label is polled rather than read at
        // once.
        await(() -> "2.1".equals(latest.getText().toString()));
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.tv_current_version)).getText().toString());
        assertEquals("faster joins", ((TextView) screen.findViewById(R.id.tv_version_remark)).getText().toString());
    }

    @Test
    public void endedMeetingsArePagedAndFiltered() throws Exception {
        // 65 ended meetings, each listing the user as a member. Only i = 3 is named "Alpha 3" and
        // the rest "Weekly i", so all 65 names are distinct.
        for (int i = 0; i < 65; i++) {
            MeetingServer.Meeting m = server.newMeeting(null, user);
            m.name = (i == 3 ? "Alpha " : "Weekly ") + i;
            m.status = MeetingServer.ENDED;
            m.members.put(user.uuid, server.member(user));
        }
        AppointmentViewModel model = new AppointmentViewModel();
        // The one-element array lets the lambda store each new PagedList, since a lambda can only
        // capture effectively final locals.
        PagedList<AppointmentBean>[] list = new PagedList[1];
        Observer<PagedList<AppointmentBean>> observer = l -> list[0] = l;
        // observeForever needs no lifecycle owner, so the observer receives every list the model
        // publishes, including the one after the keyword changes.
        model.getAppointments().observeForever(observer);
        // A size of 65 means the list knows the full count before every row is loaded; a non-null
        // row 19 shows that the first rows have arrived.
        await(() -> list[0] != null && list[0].size() == 65 && list[0].get(19) != null);
        // a jump to the end loads the pages that hold it, each row in its place
        list[0].loadAround(64);
        // Rows 40 and 64 both present show that the pages near the end were loaded.
        await(() -> list[0].get(40) != null && list[0].get(64) != null);
        // Row 25 lies between the pages loaded so far. Once it is in, 65 distinct names prove that
        // no row was duplicated or lost across the three loads.
        list[0].loadAround(25);
        await(() -> list[0].get(25) != null);
        assertEquals(65, list[0].stream().map(AppointmentBean::getName).distinct().count());

        // A keyword is expected to make the model publish a new filtered list. Only "Alpha 3"
        // matches "Alpha", so the list shrinks to one row.
        model.setKeyword("Alpha");
        await(() -> list[0].size() == 1 && "Alpha 3".equals(list[0].get(0).getName()));
    }
}

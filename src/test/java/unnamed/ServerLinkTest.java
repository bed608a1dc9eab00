/*
 * Tests the WebSocket link from WSClientService and AppSettings to a MeetingServer in the same
 * process, and the transcript upload service. Each test gets a new EventBus and registers itself
 * on it, so every EventMessage posted lands in events, where tests poll with a timeout. setUp
 * starts the server on free ports, creates enterprise Acme with one member and saves a matching
 * login. tearDown drains the main looper before unregistering, clears the AppSettings service,
 * stops the server and restores the default ports.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.obrario.bl.MainActivity;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.stub.MeetingServer;
import com.obrario.bl.ui.live.room.UploadFileServer;
import com.obrario.bl.ui.user.LoginActivity;
import com.obrario.bl.voice.WSClientService;
import com.obrario.bl.voice.bean.ServerEnterpriseMsgData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.WebSocketListener;

/** Jobs 14 and 23 against the meeting server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerLinkTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server.
     */
    final MeetingServer server = new MeetingServer();
    /**
     * EventBus's default mode calls a subscriber on the posting thread, which may be a socket
     * thread. The blocking queue hands events over to the test thread and lets it wait with a
     * timeout.
     */
    final BlockingQueue<EventMessage<?>> events = new LinkedBlockingQueue<>();
    final Application app = RuntimeEnvironment.getApplication();
    MeetingServer.Enterprise enterprise;
    MeetingServer.User member;

    @Subscribe
    public void on(EventMessage<?> event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        MineScreensTest.freshEventBus();
        // The server binds to this host, so the test fails early if the configured host is not the
        // local address.
        assertEquals("127.0.0.1", ServiceConfig.getHost());
        // any free ports, so that builds running side by side do not meet
        server.start(ServiceConfig.getHost(), 0, 0);
        ServiceConfig.httpPort = server.http.getPort();
        ServiceConfig.wsPort = server.ws.getPort();
        enterprise = server.addEnterprise("Acme", "654321", "2099-12-31", "2099-12-31");
        member = server.addUser("13800000000", null, "secret");
        member.enterpriseUuid = enterprise.uuid;
        UserData login = new UserData();
        login.user = new User();
        login.user.uuid = member.uuid;
        login.user.enterpriseUuid = enterprise.uuid;
        login.user.enterpriseCode = enterprise.code;
        UserManager.getInstance().saveUser(login);
        // Registration comes after freshEventBus, so this subscriber sits on the new bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // events still on their way to the main thread; a reset looper would drop them and stall the bus
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        // Clearing the service keeps the one bound in this test from carrying into the next.
        AppSettings.getInstance().setService(null);
        server.stop();
        ServiceConfig.httpPort = MeetingServer.HTTP_PORT;
        ServiceConfig.wsPort = MeetingServer.WS_PORT;
    }

    /**
     * Unlike MineScreensTest.await, this neither idles the main looper nor asserts. It gives up
     * after 100 × 50 ms = 5 s, and the caller checks the result.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    }

    /** Starts WSClientService (it connects on create) and binds AppSettings to it. */
    WSClientService bindService() throws InterruptedException {
        // setupService runs onCreate, which starts the connection. Registering the service's
        // binder for this intent makes the bind in AppSettings.connect reach this same instance.
        WSClientService service = Robolectric.setupService(WSClientService.class);
        Intent bind = new Intent(app, WSClientService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, WSClientService.class), service.onBind(bind));
        AppSettings.getInstance().connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the service connection to AppSettings; after that the test waits until
        // the socket is open.
        waitFor(() -> service.getPrivateClient().isConnected());
        return service;
    }

    @Test
    public void businessCheckThroughAppSettingsComesBackAsEvent19() throws Exception {
        WSClientService service = bindService();

        // SocketEventHandlerTest shows that enterprise data for "chuangjian" becomes event 19,
        // which is the event expected back here.
        AppSettings.getInstance().sendBusinessCommand("chuangjian", app);

        EventMessage<?> event = events.poll(5, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals(19, event.getCode());
        ServerEnterpriseMsgData data = (ServerEnterpriseMsgData) event.getData();
        assertEquals("Acme", data.getEnterpriseName());
        // Acme is a valid enterprise, so its tip message is expected to be empty.
        assertEquals("", data.getTipMessage());
        // Robolectric does not destroy a service created with setupService, so the test calls
        // onDestroy itself.
        service.onDestroy();
    }

    @Test
    public void loginElsewhereLogsThisOneOutToTheLoginScreen() throws Exception {
        WSClientService service = bindService();
        // The cast gives access to the client's scheduled and connecting fields, which show the
        // reconnect loop's state.
        WebSocketClient link = (WebSocketClient) service.getPrivateClient();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // the server drops the link; the reconnect loop's first tick brings it back
        server.sessions.get(member.uuid).socket.close(1000, "drop");
        // scheduled is set once a reconnect is planned; sleeping its remaining delay covers the
        // first tick.
        waitFor(() -> link.scheduled != null);
        Thread.sleep(link.scheduled.getDelay(TimeUnit.MILLISECONDS));
        waitFor(link::isConnected);
        assertTrue(link.isConnected());
        // the same account logs in on another device: the stand-in sends this link 401
        WebSocketClient.HTTP.newWebSocket(new Request.Builder().url(ServiceConfig.getWebSocketBase() + member.uuid).build(), new WebSocketListener() {});
        // await idles the main looper, where the logout shows its toast and starts the login
        // screen.
        MineScreensTest.await(() -> !UserManager.isLogin());
        assertEquals("account logged in elsewhere", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSettings.getInstance().isServiceUnbound());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The session now held for the uuid belongs to the second connection.
        MeetingServer.Session other = server.sessions.get(member.uuid);
        // the loop's next tick passes: the logged-out app stays off and the other device keeps its link
        Thread.sleep(link.scheduled.getDelay(TimeUnit.MILLISECONDS) + 1000);
        assertFalse(link.isConnected() || link.connecting);
        assertSame(other, server.sessions.get(member.uuid));
        service.onDestroy();
    }

    @Test
    public void uploadFileServerSendsBothTranscripts() throws Exception {
        // The upload service reads the Chinese and English transcripts from this directory.
        File dir = FileUtils.getDir("File");
        Files.write(new File(dir, "CNTranslate.txt").toPath(), "你好".getBytes("UTF-8"));
        Files.write(new File(dir, "ENTranslate.txt").toPath(), "hello".getBytes("UTF-8"));
        Intent start = new Intent(app, UploadFileServer.class)
                .putExtra(UploadFileServer.EXTRA_MEETING_NUMBER, "123456789")
                .putExtra(UploadFileServer.EXTRA_START_TIME, 0L);

        // The first start uses start id 1.
        ServiceController<UploadFileServer> upload = Robolectric.buildService(UploadFileServer.class, start).create().startCommand(0, 1);

        waitFor(() -> server.files.size() == 2);
        assertEquals(2, server.files.size());
        for (MeetingServer.StoredFile file : server.files) {
            assertEquals("123456789", file.meetingNumber);
            assertEquals(member.uuid, file.userUuid);
            String text = new String(file.content, "UTF-8");
            // Files tagged with language "1" must hold the Chinese text, and all others the
            // English text.
            assertEquals(file.translationLanguage.equals("1") ? "你好" : "hello", text);
        }
        // An empty directory shows that the service deletes transcripts once they are sent.
        waitFor(() -> dir.list().length == 0);
        assertEquals(0, dir.list().length);

        // the next meeting's transcripts reach the running service: it stops once they are sent
        Files.write(new File(dir, "CNTranslate.txt").toPath(), "再见".getBytes("UTF-8"));
        Files.write(new File(dir, "ENTranslate.txt").toPath(), "bye".getBytes("UTF-8"));
        // Start id 2 brings the second meeting's files. stopSelf with id 2 marks that work done;
        // the loop waits for it for at most about 5000 × 1 ms.
        upload.startCommand(0, 2);
        for (int i = 0; i < 5000 && shadowOf(upload.get()).getStopSelfId() != 2; i++) Thread.sleep(1);
        // Four files in all, two for each meeting.
        assertEquals(4, server.files.size());
    }
}

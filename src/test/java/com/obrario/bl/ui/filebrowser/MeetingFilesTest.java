/*
 * Exercises the meeting file list, the image viewer, the share dialog and the record download
 * against a MeetingServer on local ports. setUp starts the server and points ServiceConfig at its
 * ports. It then creates a host, a meeting and three stored files, and saves the host as the
 * logged-in user. Each test opens FileListActivity through openFileList and follows started
 * activities through the shadow application. waitFor and download poll while idling the main
 * looper, so results posted to it get to run.
 */
package com.obrario.bl.ui.filebrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrario.bl.R;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.ddshare.DDShareActivity;
import com.obrario.bl.stub.MeetingServer;
import com.obrario.bl.ui.meeting.DownLoadFileActivity;
import com.obrario.bl.ui.web.BingoWebActivity;
import com.obrario.bl.widget.DoubleScaleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.FileListFragment;
import unnamed.MeetingShareDialog;
import unnamed.ServiceConfig;
import unnamed.UserManager;

/** Jobs 18 and 21: a meeting's files and the share of its records, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingFilesTest {
    final MeetingServer server = new MeetingServer();
    final Application app = RuntimeEnvironment.getApplication();
    MeetingServer.Meeting meeting;
    byte[] png;

    @Before
    public void setUp() throws Exception {
        // start is given ports 0 and 0. The ports the server then reports are copied into the
        // static ServiceConfig so the app's requests reach this server.
        server.start(ServiceConfig.getHost(), 0, 0);
        ServiceConfig.httpPort = server.http.getPort();
        ServiceConfig.wsPort = server.ws.getPort();
        MeetingServer.User host = server.addUser("13800000000", null, "secret");
        meeting = server.newMeeting("123456789", host);
        png = MeetingServer.png(Arrays.asList("whiteboard"));
        // The three files have rising create times and translation languages null, "1" and "2".
        // The row order and the PDF language checks below depend on these values.
        addFile(host, "board.png", png, null, "2026-01-01 10:00:00");
        addFile(host, "CNTranslate.txt", "你好".getBytes(StandardCharsets.UTF_8), "1", "2026-01-01 10:01:00");
        addFile(host, "ENTranslate.txt", "hello (all)".getBytes(StandardCharsets.UTF_8), "2", "2026-01-01 10:02:00");
        // Only the uuid is filled in. The member test saves another login over this one before
        // opening the list.
        UserManager.getInstance().saveUser(login(host));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Restoring the static ports keeps ServiceConfig from pointing later tests at this stopped
        // server.
        ServiceConfig.httpPort = MeetingServer.HTTP_PORT;
        ServiceConfig.wsPort = MeetingServer.WS_PORT;
    }

    @Test
    public void fileListShowsTheFilesAndAnImageZoomsOnDoubleTap() throws Exception {
        FileListFragment list = openFileList(true);
        TextView first = list.binding.rvFile.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("board.png", first.getText().toString());
        assertEquals(3, list.binding.rvFile.getChildCount());

        list.binding.rvFile.getChildAt(0).performClick();
        Intent show = shadowOf(app).getNextStartedActivity();
        // The image row starts an activity whose URL extra is the server's /file/ path for the
        // first stored file.
        assertEquals(server.http.url("/file/" + server.files.get(0).uuid).toString(), show.getStringExtra("URL"));
        ImageShowActivity activity = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
        DoubleScaleImageView image = activity.findViewById(R.id.iv_image);
        // The picture loads asynchronously, so the test polls initialized and reads no scale
        // before that.
        waitFor(() -> image.initialized);
        // fit is the scale of the first fit. The double taps below are checked against twice it
        // and then against it again.
        float fit = scale(image);
        RectF shown = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(shown);
        // Glide makes the wide picture as high as the page; it shows whole and centred
        assertEquals(image.getWidth(), shown.width(), 1);
        assertEquals(image.getHeight() / 2f, shown.centerY(), 1);
        // a double tap zooms in, the next one back
        for (float zoom : new float[]{2 * fit, fit}) {
            // The second double tap starts 1000 ms later, after the drag that ends at t + 950, so
            // its events do not overlap the drag's.
            long t = SystemClock.uptimeMillis() + (zoom == fit ? 1000 : 0);
            for (long at : new long[]{t, t + 50, t + 100, t + 150}) {
                // Down at t and t + 100, up at t + 50 and t + 150: two taps 100 ms apart, all
                // sharing downTime t.
                int action = at == t || at == t + 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
                image.dispatchTouchEvent(MotionEvent.obtain(t, at, action, 40, 40, 0));
            }
            assertEquals(zoom, scale(image), 0.001f);
            if (zoom != fit) {
                // zoomed in, a slow drag pans though each move is below the touch slop
                float[] before = new float[9];
                image.getImageMatrix().getValues(before);
                // The drag starts 500 ms after t, once the double tap's last up at t + 150 is
                // over.
                long d = t + 500;
                image.dispatchTouchEvent(MotionEvent.obtain(d, d, MotionEvent.ACTION_DOWN, 200, 200, 0));
                for (int i = 1; i <= 20; i++) {
                    // Twenty moves of 1 px leftwards from x = 200, then the up at 180, so the
                    // image should shift 20 px left. The 0.5 tolerance absorbs rounding.
                    image.dispatchTouchEvent(MotionEvent.obtain(d, d + 20 * i, MotionEvent.ACTION_MOVE, 200 - i, 200, 0));
                }
                image.dispatchTouchEvent(MotionEvent.obtain(d, d + 450, MotionEvent.ACTION_UP, 180, 200, 0));
                float[] after = new float[9];
                image.getImageMatrix().getValues(after);
                assertEquals(before[Matrix.MTRANS_X] - 20, after[Matrix.MTRANS_X], 0.5f);
            }
        }

        // a tall picture as wide as the page fits by its height
        DoubleScaleImageView tall = new DoubleScaleImageView(activity);
        tall.layout(0, 0, 320, 414);
        tall.setImageBitmap(Bitmap.createBitmap(320, 960, Bitmap.Config.RGB_565));
        // The view is laid out by hand and never attached, so the test calls onGlobalLayout
        // directly to run the fit.
        tall.onGlobalLayout();
        // A width fit would give 320 / 320 = 1 and a height fit 414 / 960 ≈ 0.431. The smaller one
        // is expected, so the whole picture shows.
        assertEquals(414f / 960, scale(tall), 0.001f);
    }

    @Test
    public void shareDialogCopiesLinkDownloadsRecordsSharesAndSwitchesLanguage() throws Exception {
        // A package named com.tencent.mm is registered with the shadow package manager, so the
        // WeChat share finds it installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        FileListFragment list = openFileList(true);

        MeetingShareDialog dialog = share(list, R.id.ll_link);
        // The expected link carries the meeting number, the host uuid as userUuids, time in
        // ascending order and translationLanguage 1 by default.
        String link = "http://127.0.0.1:" + ServiceConfig.httpPort + "/share?meetingNumber=123456789&userUuids=" + meeting.hostUuid + "&sortKey=time&sort=asc&translationLanguage=1";
        assertEquals(link, dialog.shareUrl);
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // Copying the link also leaves the dialog closed.
        assertTrue(!dialog.isShowing());

        share(list, R.id.ll_wechat);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        share(list, R.id.ll_dingding);
        assertEquals(DDShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        share(list, R.id.ll_pdf);
        String pdf = new String(download(), StandardCharsets.ISO_8859_1);
        // With language 1 the PDF must hold the CNTranslate text and not the English "hello". The
        // expected text is matched as it is written in the PDF content stream, before the ' text
        // operator.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(??) '") && !pdf.contains("hello"));
        share(list, R.id.ll_img);
        // The image export is checked by its first four bytes, the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(download(), 4));

        share(list, R.id.show_english);
        // show_english sets the fragment's language to 2, so the next PDF holds the ENTranslate
        // text. Its parentheses appear escaped, as PDF string syntax requires.
        assertEquals(2, list.translationLanguage);
        share(list, R.id.ll_pdf);
        assertTrue(new String(download(), StandardCharsets.ISO_8859_1).contains("(hello \\(all\\)) '"));
    }

    @Test
    public void memberGetsNoShareEntryOtherFilesOpenAsWebPagesAndAFailedDownloadSaysSo() throws Exception {
        MeetingServer.User member = server.addUser("13900000000", null, "secret");
        UserManager.getInstance().saveUser(login(member));
        FileListFragment list = openFileList(false);
        // A member opens the list with anchor false and gets no share entry.
        assertEquals(View.GONE, list.binding.tvShare.getVisibility());
        // Row 1 is CNTranslate.txt. A file that is not an image opens in BingoWebActivity, with
        // the file URL under webUrlKey.
        list.binding.rvFile.getChildAt(1).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BingoWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.http.url("/file/" + server.files.get(1).uuid).toString(), page.getStringExtra(BingoWebActivity.webUrlKey));

        // With the server stopped the record download cannot succeed, and the status text must
        // start with the failure message.
        server.stop();
        Intent records = new Intent(app, DownLoadFileActivity.class).putExtra("meetingNumber", meeting.number).putExtra("meetingTheme", "Weekly");
        DownLoadFileActivity download = Robolectric.buildActivity(DownLoadFileActivity.class, records).setup().get();
        waitFor(() -> download.binding.tvStatus.getText().toString().startsWith("Download failed: "));
    }

    /**
     * Builds the smallest login the tests need: a User with only the uuid set.
     */
    private static UserData login(MeetingServer.User user) {
        UserData login = new UserData();
        login.user = new User();
        login.user.uuid = user.uuid;
        return login;
    }

    /**
     * Puts a file straight into the server's store for the meeting built in setUp, so meeting must
     * be assigned before this is called.
     */
    private void addFile(MeetingServer.User user, String name, byte[] content, String language, String time) {
        MeetingServer.StoredFile file = new MeetingServer.StoredFile();
        file.meetingNumber = meeting.number;
        file.userUuid = user.uuid;
        file.fileName = name;
        file.content = content;
        file.translationLanguage = language;
        file.createTime = time;
        server.files.add(file);
    }

    /**
     * FileListActivity.start goes through the application context, so its intent is taken from the
     * shadow application and built into a real activity. The anchor flag decides whether the share
     * entry shows, as the member test checks.
     */
    private FileListFragment openFileList(boolean anchor) throws Exception {
        FileListActivity.start(app, "Weekly", anchor, meeting.number, "Weekly");
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        FileListFragment list = (FileListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Rows arrive asynchronously. Waiting for all three keeps getChildAt(0) to getChildAt(2)
        // valid for callers.
        waitFor(() -> list.binding.rvFile.getChildCount() == 3);
        return list;
    }

    /** Opens the share dialog from the file list and clicks one of its entries. */
    private static MeetingShareDialog share(FileListFragment list, int id) {
        list.binding.tvShare.performClick();
        list.shareDialog.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        return list.shareDialog;
    }

    private byte[] download() throws Exception {
        // Takes the intent the last share click started, which must be for DownLoadFileActivity.
        // It waits for the "Saved" status before reading the written file.
        Intent intent = shadowOf(app).getNextStartedActivity();
        DownLoadFileActivity activity = Robolectric.buildActivity(DownLoadFileActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.tvStatus.getText().toString().startsWith("Saved"));
        return Files.readAllBytes(activity.file.toPath());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. Each round sleeps so background threads can
        // work, then idles the main looper so their posted results run. The final assert fails the
        // test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static float scale(DoubleScaleImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Only the x scale is read, and the tests compare it alone.
        return values[Matrix.MSCALE_X];
    }
}

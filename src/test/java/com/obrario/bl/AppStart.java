package com.obrario.bl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrario.bl.stub.MeetingServer;
import com.obrario.bl.voice.WSClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ProtocolDialog;
import unnamed.ServiceConfig;

/**
 * The start command (README), not part of the test run: starts the manifest's launcher with its
 * Application, answers the protocol dialog (-Dstart.answer=agree|disagree, default agree), taps
 * the guide's Next, lets the timers run and prints each screen that shows with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the meeting server stand-in on this machine, and the server link the Home tab binds
        MeetingServer server = new MeetingServer();
        // The ports actually bound are read back into ServiceConfig, so the app's requests reach
        // this server.
        server.start(ServiceConfig.getHost(), 0, 0);
        ServiceConfig.httpPort = server.http.getPort();
        ServiceConfig.wsPort = server.ws.getPort();
        Intent bind = new Intent(app, WSClientService.class);
        // Robolectric does not start a bound service by itself. This hands the Home tab's
        // bindService the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, WSClientService.class), Robolectric.setupService(WSClientService.class).onBind(bind));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String answer = System.getProperty("start.answer", "agree");
        // At most five screens, so the run still ends if screens keep starting one another.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Runs what setup posted, such as dialogs, before the screen is printed.
            ShadowLooper.idleMainLooper();
            System.out.println("== screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            // The latest dialog can belong to an earlier screen. isShowing skips one that is
            // already closed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog: " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView());
                if (dialog instanceof ProtocolDialog) {
                    System.out.println("== answer: " + answer);
                    // Any answer but "agree" presses disagree.
                    ProtocolDialog protocol = (ProtocolDialog) dialog;
                    ("agree".equals(answer) ? protocol.positiveButton : protocol.negativeButton).performClick();
                }
            }
            if (screen instanceof GuideActivity) {
                System.out.println("== tap: " + ((TextView) screen.findViewById(R.id.tv_next)).getText());
                screen.findViewById(R.id.tv_next).performClick();
            }
            intent = awaitNext(screen);
            // A null intent with a finishing screen means the app closed, as after disagree. A
            // null intent otherwise means nothing started within 5 s.
            if (intent == null && screen.isFinishing()) {
                System.out.println("== closed: " + screen.getClass().getSimpleName());
            }
        }
        server.stop();
    }

    /** Lets the main thread and the screen's timers run for up to 5 s, until a screen starts. */
    private static Intent awaitNext(Activity screen) throws InterruptedException {
        // 50 rounds of 100 ms make 5 s. After the screen is first seen finishing, about three more
        // rounds (some 300 ms) are allowed for a late start.
        int afterClose = 0;
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // a screen that closes may still start the next one just after
            if (screen.isFinishing() && ++afterClose > 3) {
                return null;
            }
            // Real sleep lets wall-clock timers, such as the splash's, fire; idling the looper
            // does not move them.
            Thread.sleep(100);
        }
        return null;
    }

    private static void print(View view) {
        // isShown is false if the view or any ancestor is hidden, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.obrario.bl.ui.live.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenShareServiceTest {

    @Test
    public void startShowsOverlayTimerAndNotificationAndTimerAdvances() throws Exception {
        // The overlay permission is granted before the service is created.
        ShadowSettings.setCanDrawOverlays(true);
        ScreenShareService service = Robolectric.buildService(ScreenShareService.class, new Intent())
                .create().startCommand(0, 1).get();
        // This polls because the first tick arrives from another thread.
        waitForText(service, "Sharing 00:00:00");

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification's id and text are both pinned.
        assertEquals(110, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Your screen is being shared", shadowOf(notification).getContentText());

        // 65 s on the looper clock must read as 00:01:05, with hours, minutes and seconds each
        // shown as two digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        waitForText(service, "Sharing 00:01:05");
        service.onDestroy();
    }

    @Test
    public void overlayTapClicksOnceDragDoesNotAndRestartAndDoubleCleanUpAreSafe() {
        ShadowSettings.setCanDrawOverlays(true);
        ScreenShareService service = Robolectric.buildService(ScreenShareService.class).create().get();
        // the system restarts the sticky service with no intent
        service.onStartCommand(null, 0, 1);
        // An array lets the lambda count clicks.
        int[] clicks = {0};
        service.floatView.setOnClickListener(v -> clicks[0]++);

        // A move of 2 px across and 1 px down between down and up still counts as a tap.
        touch(service, MotionEvent.ACTION_DOWN, 10, 300);
        touch(service, MotionEvent.ACTION_UP, 12, 301);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);

        // a drag: the window follows the finger, so the touch stays put inside the view
        int startY = service.layoutParams.y;
        touch(service, MotionEvent.ACTION_DOWN, 10, 300);
        touch(service, MotionEvent.ACTION_MOVE, 250, 400);
        touch(service, MotionEvent.ACTION_UP, 250, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        // Raw y went from 300 to 400, so the window moved down by exactly 100.
        assertEquals(startY + 100, service.layoutParams.y);

        // the task is removed, then the service is destroyed
        service.onTaskRemoved(null);
        // Destroy comes after task removal, so cleaning up twice must not throw.
        service.onDestroy();
    }

    /** A touch at raw (screen) x, y that lands at 5, 5 inside the overlay. */
    private static void touch(ScreenShareService service, int action, float rawX, float rawY) {
        // obtain() records the raw screen point; setLocation then moves only the local point to 5,
        // 5.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        event.setLocation(5, 5);
        service.floatView.dispatchTouchEvent(event);
    }

    /** The timer ticks each real second on its own thread; its text lands on the main looper. */
    private static void waitForText(ScreenShareService service, String text) throws InterruptedException {
        // Up to 60 polls of 50 ms gives about 3 s of wall time. Each pass idles the looper so the
        // posted text gets applied.
        for (int i = 0; i < 60 && !text.equals(String.valueOf(service.timeText.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, service.timeText.getText().toString());
    }
}

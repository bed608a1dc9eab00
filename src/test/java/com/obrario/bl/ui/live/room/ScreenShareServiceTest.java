package com.obrario.bl.ui.live.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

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
        ShadowSettings.setCanDrawOverlays(true);
        ScreenShareService service = Robolectric.buildService(ScreenShareService.class, new Intent())
                .create().startCommand(0, 1).get();
        waitForText(service, "Sharing 00:00:00");

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(110, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Your screen is being shared", shadowOf(notification).getContentText());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        waitForText(service, "Sharing 00:01:05");
        service.onDestroy();
    }

    /** The timer ticks each real second on its own thread; its text lands on the main looper. */
    private static void waitForText(ScreenShareService service, String text) throws InterruptedException {
        for (int i = 0; i < 60 && !text.equals(String.valueOf(service.timeText.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, service.timeText.getText().toString());
    }
}

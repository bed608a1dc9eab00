package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lets the screen draw under a transparent status bar, with dark icons for the light pages.
 */
public class StatusBarHelper {
    public final Activity activity;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setup() {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE puts the content under the status bar.
        // LIGHT_STATUS_BAR makes the status bar's icons dark, from Android 6.0 on.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

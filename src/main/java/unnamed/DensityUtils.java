package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen sizes: adapt() scales the screen's density so that its width is DESIGN_WIDTH_DP
 * whatever the device, which keeps layouts in dp looking as designed.
 */
public class DensityUtils {
    public static final float DESIGN_WIDTH_DP = 360f;

    public static void adapt(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // font scale kept: scaledDensity moves with density by the user's text size setting
        float fontScale = metrics.scaledDensity / metrics.density;
        // For example, a 1080 px wide screen gets density 3.0, so 360 dp fill the width.
        metrics.density = metrics.widthPixels / DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.density * fontScale;
        // 3.0 × 160 gives densityDpi 480, cut to an int.
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
    }
}

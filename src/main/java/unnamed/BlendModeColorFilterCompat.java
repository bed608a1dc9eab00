/*
 * Builds a ColorFilter that tints with the given color using the given compat blend mode, picking
 * the platform filter class by API level and returning null when the helper finds no matching mode
 * for that platform.
 */
package unnamed;

import androidx.core.graphics.BlendModeCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public class BlendModeColorFilterCompat {
    @Nullable
    public static ColorFilter createBlendModeColorFilterCompat(int color, @NonNull BlendModeCompat tintMode) {
        // BlendModeColorFilter is only available from API 29 (Q), so older devices get a
        // Porter-Duff filter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendMode blendMode = BlendModeUtils.obtainBlendModeFromCompat(tintMode);
            return blendMode != null ? new BlendModeColorFilter(color, blendMode) : null;
        } else {
            PorterDuff.Mode mode = BlendModeUtils.obtainPorterDuffFromCompat(tintMode);
            return mode != null ? new PorterDuffColorFilter(color, mode) : null;
        }
    }
}

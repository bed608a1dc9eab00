package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.BlendModeCompat;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.os.Build;

/**
 * Maps a BlendModeCompat to the platform mode BlendModeColorFilterCompat builds its filter from.
 * androidx.core's own BlendModeUtils does the same but is package-private.
 */
public class BlendModeUtils {

    /**
     * API 29 and up only. valueOf would throw if a compat value had no BlendMode of the same name.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Nullable
    public static BlendMode obtainBlendModeFromCompat(@Nullable BlendModeCompat mode) {
        // BlendMode has a constant of the same name for every BlendModeCompat value.
        return mode == null ? null : BlendMode.valueOf(mode.name());
    }

    @Nullable
    public static PorterDuff.Mode obtainPorterDuffFromCompat(@Nullable BlendModeCompat mode) {
        if (mode == null) {
            return null;
        }
        switch (mode) {
            // These two go by other names in PorterDuff: PLUS is ADD, MODULATE is MULTIPLY.
            case PLUS:
                return PorterDuff.Mode.ADD;
            case MODULATE:
                return PorterDuff.Mode.MULTIPLY;
            case CLEAR: case SRC: case DST: case SRC_OVER: case DST_OVER: case SRC_IN: case DST_IN:
            case SRC_OUT: case DST_OUT: case SRC_ATOP: case DST_ATOP: case XOR: case SCREEN:
            case OVERLAY: case DARKEN: case LIGHTEN:
                // These names match PorterDuff.Mode exactly, so valueOf cannot throw here.
                return PorterDuff.Mode.valueOf(mode.name());
            default:
                // The remaining blend modes have no PorterDuff counterpart before API 29.
                return null;
        }
    }
}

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

public class fb {
    @Nullable
    public static ColorFilter do__4(int color, @NonNull BlendModeCompat tintMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendMode blendMode = hb.do__4(tintMode);
            return blendMode != null ? new BlendModeColorFilter(color, blendMode) : null;
        } else {
            PorterDuff.Mode mode = hb.if__3(tintMode);
            return mode != null ? new PorterDuffColorFilter(color, mode) : null;
        }
    }
}

package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads drawables the same way on every API level.
 */
public class DrawableUtils {
    @Nullable
    public static Drawable getDrawable(Resources res, int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}

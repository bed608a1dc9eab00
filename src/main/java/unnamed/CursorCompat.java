/*
 * Sets forward-only window filling on a SQLiteCursor on Android P (API 28) and later; on older
 * releases the call does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.database.sqlite.SQLiteCursor;
import android.os.Build;

public final class CursorCompat {

    public static void setFillWindowForwardOnly(@NonNull SQLiteCursor cursor, boolean fillWindowForwardOnly) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cursor.setFillWindowForwardOnly(fillWindowForwardOnly);
        }
    }
}

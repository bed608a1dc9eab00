/*
 * Static get and put helpers over one private SharedPreferences file named NAME. Each call fetches
 * the file through the MyApp instance, so that instance must exist before any call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrario.bl.MyApp;

/**
 * The app's one preference file, reached through MyApp so callers need no context.
 */
public class PreferenceUtils {
    public static final String NAME = "app_settings";

    public static SharedPreferences prefs() {
        return MyApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply puts the value in memory at once and writes it to disk in the background, so a
        // following getBoolean already sees it.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}

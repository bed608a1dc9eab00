package unnamed;

import android.util.Log;

/**
 * The app's log under one tag; info with two arguments logs them as "key: value".
 */
public class LogUtils {
    public static final String TAG = "MeetingApp";

    public static void log(String msg) {
        // Verbose level, and Android's log level settings decide whether it shows.
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String key, String value) {
        // A null value shows up as the text "null".
        Log.i(TAG, key + ": " + value);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg, Throwable e) {
        // The stack trace of e is logged after msg.
        Log.e(TAG, msg, e);
    }
}

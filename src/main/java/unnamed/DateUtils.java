package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and meeting time helpers. Times come from the server as "yyyy/MM/dd HH:mm:ss".
 */
public class DateUtils {
    public static final String SERVER_TIME = "yyyy/MM/dd HH:mm:ss";

    public static String formatTime(long millis, String pattern) {
        // A new SimpleDateFormat is made on each call, because one instance is not safe to share
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The time from start to end as H:mm:ss; empty when either time is missing or unreadable. */
    public static String formatDuration(String start, String end) {
        if (start == null || end == null) {
            return "";
        }
        // Locale.US keeps the server's digits readable whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME, Locale.US);
        try {
            // For example, 10:00:00 to 11:02:05 is 3725 s, shown as "1:02:05". Hours do not wrap
            // at 24.
            long seconds = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        } catch (ParseException e) {
            return "";
        }
    }
}

package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports a fault the app handled itself: logged, and handed to the crash reporter (Bugly) so it
 * is seen off the device too.
 */
public class ErrorReporter {
    public static void report(String message) {
        LogUtils.warn(message);
        // The exception is made here, so its stack trace points at report rather than at the
        // fault.
        CrashReport.postCatchedException(new RuntimeException(message));
    }
}

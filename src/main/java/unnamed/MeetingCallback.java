package unnamed;

/**
 * Outcome of a meeting call (upload, status, permission, anchor switch); called on the network
 * thread. errorInfo carries the server's code and message either way.
 */
public interface MeetingCallback {
    /**
     * Callers move to the main thread before touching views or LiveData, as the view models here
     * do.
     */
    void onResult(boolean success, ErrorInfo errorInfo);
}

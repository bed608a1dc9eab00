package unnamed;

/**
 * The view model behind a request: told when the request failed, so it can show the message.
 */
public interface LoadCallback {
    /**
     * Called with the failure, and the view model decides how to show it.
     */
    void onLoadError(ErrorInfo error);
}

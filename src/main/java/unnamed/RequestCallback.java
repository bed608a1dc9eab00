package unnamed;

import okhttp3.Call;

/**
 * Result of one API request, delivered on the main thread: onSuccess or onError, then onFinish
 * (isCanceled true when disposed first, and then nothing else is called).
 */
public abstract class RequestCallback<T> {
    public final LoadCallback loadCallback;
    /**
     * Volatile, because dispose may run on a different thread from the one sending the request.
     */
    public volatile boolean disposed;
    public volatile Call call;

    public RequestCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void onSuccess(T data) {
    }

    /**
     * A subclass that overrides this skips the loadCallback report unless it calls super.
     */
    public void onError(ErrorInfo error) {
        if (loadCallback != null) {
            loadCallback.onLoadError(error);
        }
    }

    public void onFinish(boolean isCanceled) {
    }

    public void dispose() {
        disposed = true;
        Call current = call;
        // With no call attached yet, only the flag is set.
        if (current != null) {
            current.cancel();
        }
    }

    public boolean isDisposed() {
        return disposed;
    }
}

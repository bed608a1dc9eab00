package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The owner of a request (RequestCallback) is told when it starts and ends, so that it can
 * cancel what is still running when it goes away.
 */
public interface LoadCallback {
    void onLoadStart(Disposable request);

    void onLoadEnd(Disposable request);
}

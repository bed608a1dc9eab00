/*
 * Callback that receives an RxJava Disposable; @Keep stops code shrinkers from removing it.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.Keep;

@Keep
public interface UpdateListener {

    void onUpdate(Disposable d);
}

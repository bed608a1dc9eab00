package unnamed;

import androidx.annotation.Keep;

@Keep
public interface UpdateListener {

    /**
     * The only abstract method, so a lambda can implement this interface.
     */
    void onUpdate(Disposable d);
}

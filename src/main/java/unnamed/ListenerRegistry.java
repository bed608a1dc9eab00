/*
 * Holds Cancellable listeners and an enabled flag that callers may set and read on any thread;
 * subclasses supply onStateChanged. cancelAll calls cancel on every registered listener but leaves
 * them registered.
 */
package unnamed;

import androidx.annotation.AnyThread;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    /**
     * Copy-on-write, so cancelAll loops over a snapshot; listeners added or removed during the
     * loop are not seen and cause no ConcurrentModificationException. Adding the same listener
     * twice registers it twice, and remove drops one entry.
     */
    public CopyOnWriteArrayList<Cancellable> listeners = new CopyOnWriteArrayList<>();
    /** Set and read from any thread, so each read sees the latest set. */
    public volatile boolean enabled;
    
    public ListenerRegistry(boolean enabled) {
        this.enabled = enabled;
    }
    
    @AnyThread
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    @AnyThread
    public abstract void onStateChanged();
    
    public void addListener(@NonNull Cancellable listener) {
        listeners.add(listener);
    }
    
    @AnyThread
    public final boolean isEnabled() {
        return enabled;
    }
    
    @AnyThread
    public final void cancelAll() {
        for (Cancellable listener : listeners) {
            listener.cancel();
        }
    }
    
    public void removeListener(@NonNull Cancellable listener) {
        listeners.remove(listener);
    }
}

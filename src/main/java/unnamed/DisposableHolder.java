package unnamed;

import androidx.annotation.NonNull;

/**
 * Keeps a lazily created {@link DisposableSet} and hands items and
 * notifications on to it.
 */
public class DisposableHolder implements DisposableContainer {

    /**
     * Stays null until the first add; remove and both clear methods do nothing while it is null.
     */
    public transient DisposableSet delegate;

    @Override
    public void remove(@NonNull Item disposable) {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }
        delegate.remove(disposable);
    }

    @Override
    public void add(@NonNull Item disposable) {
        // The lock makes concurrent first adds create and share a single set.
        synchronized (this) {
            if (delegate == null) {
                delegate = new DisposableSet();
            }
        }
        delegate.add(disposable);
    }

    /**
     * Passes code 0 to the held set, if there is one.
     */
    public void clear() {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }
        delegate.clearInternal(this, 0, null);
    }

    public void clearWithCode(int code) {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }
        delegate.clearInternal(this, code, null);
    }
}

package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import androidx.annotation.NonNull;

/**
 * Keeps a lazily created {@link PropertyChangeRegistry} and hands items and
 * notifications on to it.
 */
public class DisposableHolder implements Observable {

    /**
     * Stays null until the first add; remove and both notify methods do nothing while it is null.
     */
    public transient PropertyChangeRegistry delegate;

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }
        delegate.remove(callback);
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        // The lock makes concurrent first adds create and share a single set.
        synchronized (this) {
            if (delegate == null) {
                delegate = new PropertyChangeRegistry();
            }
        }
        delegate.add(callback);
    }

    /**
     * Passes code 0 to the held set, if there is one.
     */
    public void notifyChange() {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }
        delegate.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }
        delegate.notifyCallbacks(this, fieldId, null);
    }
}

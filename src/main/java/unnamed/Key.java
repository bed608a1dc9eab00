package unnamed;

import java.util.ArrayList;

/**
 * A key of SparseFloatTable. hash is its slot in KeyPool.entries, refCount counts the tables
 * holding it, and listeners are the entries whose tables hold it.
 */
public class Key {
    /**
     * hash must equal this key's index in KeyPool.entries.
     */
    public int hash;
    public int refCount;
    public final ArrayList<TableEntry> listeners = new ArrayList<>();

    public Key(int hash) {
        this.hash = hash;
    }

    public void addListener(TableEntry entry) {
        // SparseFloatTable adds its entry on every put, so an entry is kept only once.
        if (!listeners.contains(entry)) {
            listeners.add(entry);
        }
    }

    public void removeListener(TableEntry entry) {
        // addListener keeps at most one copy, so removing the first occurrence removes the entry
        // fully.
        listeners.remove(entry);
    }
}

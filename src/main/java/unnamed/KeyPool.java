package unnamed;

/**
 * Owner of the keys: entries[hash] maps a key's hash back to the Key, for tables that store only
 * hashes.
 */
public class KeyPool {
    public Key[] entries;

    public KeyPool(int size) {
        // Hashes must lie between 0 and size - 1, and every slot starts null.
        entries = new Key[size];
    }
}

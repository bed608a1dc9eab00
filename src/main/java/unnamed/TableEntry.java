package unnamed;

/**
 * One entry of a table set: the key it stands for and the table of its values. Keys hold their
 * entries as listeners.
 */
public class TableEntry {
    /**
     * No constructor sets these fields; both start null until the owner fills them.
     */
    public Key key;
    public FloatTable table;

    /**
     * A map from Key to float, kept in key order; SparseFloatTable is the implementation.
     */
    public interface FloatTable {
        int size();

        Key keyAt(int index);

        float valueAt(int index);

        float get(Key key);

        int indexOf(Key key);

        boolean contains(Key key);

        void put(Key key, float value);

        void adjust(Key key, float value, boolean detachFromKey);

        float remove(Key key, boolean detachFromKey);

        /**
         * Replaces entry.key by the values of entry.table scaled by its own value, and returns
         * that value.
         */
        float addAllFrom(TableEntry entry, boolean detachFromKey);

        void negateAll();

        void divideAll(float value);

        void clear();

        void printState();

        int getVersion();
    }
}

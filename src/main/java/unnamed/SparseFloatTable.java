/*
 * Maps keys to float coefficients and drops any whose magnitude falls below EPSILON. Entries live
 * in parallel slot arrays: the bucket chains find a key's slot, and the ordered list from head,
 * ascending by key hash, is what keyAt and valueAt walk to reach the n-th entry. A slot is free
 * when keys holds NO_ENTRY. Keys are stored as their hash and mapped back through owner.entries.
 * Storing a key registers the listener and increments refCount; removal decrements refCount and
 * drops the listener only when detachFromKey is set.
 */
package unnamed;

import java.util.Arrays;

public class SparseFloatTable implements TableEntry.FloatTable {
    public static final boolean DEBUG = false;
    public static final boolean TRIM_ON_ZERO = true;
    public static float EPSILON = 0.001f;
    public final int NO_ENTRY = -1;
    public int capacity = 16;
    public int bucketCount = 16;
    // hash buckets; entries sharing a bucket are chained through chainNext
    public int[] buckets = new int[bucketCount];
    public int[] chainNext = new int[capacity];
    public int[] keys = new int[capacity];
    public float[] values = new float[capacity];
    // prevLink / orderNext form a doubly linked list of entries ordered by key, starting at head
    public int[] prevLink = new int[capacity];
    public int[] orderNext = new int[capacity];
    public int size = 0;
    public int head = NO_ENTRY;
    public final TableEntry listener;
    public final KeyPool owner;

    public SparseFloatTable(TableEntry listener, KeyPool owner) {
        this.listener = listener;
        this.owner = owner;
        // With size 0, clear only fills keys, chainNext and buckets with NO_ENTRY; otherwise
        // Java's default 0 would read as a link to slot 0.
        clear();
    }

    private void linkIntoBucket(Key k, int entryIndex) {
        // The bucket is hash modulo bucketCount, e.g. hash 37 with 16 buckets goes to bucket 5. A
        // new slot is appended at the chain tail.
        int b = k.hash % bucketCount;
        if (buckets[b] != NO_ENTRY) {
            int curr = buckets[b];
            while (chainNext[curr] != NO_ENTRY)
                curr = chainNext[curr];
            chainNext[curr] = entryIndex;
        } else buckets[b] = entryIndex;
        chainNext[entryIndex] = NO_ENTRY;
    }

    private void dumpBuckets() {
        for (int i = 0; i < bucketCount; i++) {
            if (buckets[i] != NO_ENTRY) {
                String s = hashCode() + " hash [" + i + "] => ";
                int b = buckets[i];
                boolean end = false;
                while( !end ){
                    s += " " + keys[b];
                    if( chainNext[b] != NO_ENTRY) b = chainNext[b];
                    else end = true;
                }
                System.out.println(s);
            }
        }
    }

    private void setEntry(int entryIndex, Key k, float value) {
        // The slot's list links are cleared here; callers splice it into the ordered list and its
        // bucket afterwards.
        keys[entryIndex] = k.hash;
        values[entryIndex] = value;
        prevLink[entryIndex] = NO_ENTRY;
        orderNext[entryIndex] = NO_ENTRY;
        k.addListener(listener);
        k.refCount++;
        size++;
    }

    private void grow() {
        // Slot arrays double, e.g. 16 to 32, and new slots are marked free. bucketCount stays 16,
        // so chains grow longer instead of being rehashed.
        int newCap = capacity * 2;
        keys = Arrays.copyOf(keys, newCap);
        values = Arrays.copyOf(values, newCap);
        prevLink = Arrays.copyOf(prevLink, newCap);
        orderNext = Arrays.copyOf(orderNext, newCap);
        chainNext = Arrays.copyOf(chainNext, newCap);
        for (int i = capacity; i < newCap; i++) {
            keys[i] = NO_ENTRY;
            chainNext[i] = NO_ENTRY;
        }
        capacity = newCap;
    }

    private int findFreeSlot() {
        // put grows the arrays once size + 1 reaches capacity, so a free slot exists by the time
        // insertAfter calls this.
        for (int i = 0; i < capacity; i++)
            if (keys[i] == NO_ENTRY) return i;
        return NO_ENTRY;
    }

    private void insertAfter(int prev, Key k, float value) {
        int free = findFreeSlot();
        setEntry(free, k, value);
        if (prev != NO_ENTRY) {
            prevLink[free] = prev;
            orderNext[free] = orderNext[prev];
            orderNext[prev] = free;
        } else {
            prevLink[free] = NO_ENTRY;
            if (size > 0) {
                orderNext[free] = head;
                head = free;
            } else {
                orderNext[free] = NO_ENTRY;
            }
        }
        // The following entry's back link now points at the new slot, which completes the splice
        // after prev.
        if (orderNext[free] != NO_ENTRY) prevLink[orderNext[free]] = free;
        linkIntoBucket(k, free);
    }

    private void unlinkFromBucket(Key k) {
        final int h = k.hash;
        final int b = h % bucketCount;
        int curr = buckets[b];
        if (curr == NO_ENTRY) return;
        // The matching slot is unlinked whether it heads the chain or sits further down; a hash
        // not in the chain leaves it unchanged.
        if (keys[curr] == h) {
            buckets[b] = chainNext[curr];
            chainNext[curr] = NO_ENTRY;
        } else {
            while (chainNext[curr] != NO_ENTRY && keys[chainNext[curr]] != h)
                curr = chainNext[curr];
            int removed = chainNext[curr];
            if (removed != NO_ENTRY && keys[removed] == h) {
                chainNext[curr] = chainNext[removed];
                chainNext[removed] = NO_ENTRY;
            }
        }
    }

    @Override
    public boolean contains(Key k) {
        return indexOf(k) != NO_ENTRY;
    }

    @Override
    public float valueAt(int index) {
        // Walks the ordered list from head, so index 0 is the smallest key; an index past the end
        // gives 0. Each call is linear, so looping over every index costs quadratic time.
        int counted = 0;
        int s = size;
        int i = head;
        while (counted < s) {
            if (counted == index) return values[i];
            i = orderNext[i];
            if (i == NO_ENTRY)
                break;
            counted++;
        }
        return 0.0f;
    }

    @Override
    public int indexOf(Key key) {
        if (size == 0)
            return NO_ENTRY;
        // A slot matches when its stored hash equals key.hash, so equal hashes count as the same
        // key.
        int h = key.hash;
        int b = h % bucketCount;
        int curr = buckets[b];
        if (curr == NO_ENTRY)
            return NO_ENTRY;
        if (keys[curr] == h)
            return curr;
        while (chainNext[curr] != NO_ENTRY && keys[chainNext[curr]] != h)
            curr = chainNext[curr];
        if (chainNext[curr] == NO_ENTRY)
            return NO_ENTRY;
        if (keys[chainNext[curr]] == h)
            return chainNext[curr];
        return NO_ENTRY;
    }

    @Override
    public float addAllFrom(TableEntry entry, boolean detachFromKey) {
        // replace entry.key by the entries of entry.table, each scaled by the removed value
        float val = get(entry.key);
        remove(entry.key, detachFromKey);
        // other's slots are scanned in slot order, skipping free ones until all of its live
        // entries are seen. Each one goes through adjust, so sums that cancel are removed. E.g.
        // this holds x = 2 and entry.table holds y = 3: x is removed and 6 is added to y.
        int cursor = 0;
        SparseFloatTable other = ((SparseFloatTable) entry.table);
        int listSize = other.size();
        for (int found = 0; found < listSize; cursor++) {
            if (other.keys[cursor] != NO_ENTRY) {
                adjust(owner.entries[other.keys[cursor]], other.values[cursor] * val, detachFromKey);
                found++;
            }
        }
        return val;
    }

    @Override
    public void clear() {
        int s = size;
        // Listeners are removed from each live key before the slots are wiped.
        for (int i = 0; i < s; i++) {
            Key k = keyAt(i);
            if (k != null) k.removeListener(listener);
        }
        for (int i = 0; i < capacity; i++) {
            keys[i] = NO_ENTRY;
            chainNext[i] = NO_ENTRY;
        }
        for (int i = 0; i < bucketCount; i++) buckets[i] = NO_ENTRY;
        size = 0;
        head = NO_ENTRY;
    }

    @Override
    public void printState() {
        int s = size;
        System.out.print("{ ");
        for (int i = 0; i < s; i++) {
            Key k = keyAt(i);
            if (k != null)
                System.out.print(k + " = " + valueAt(i) + " ");
        }
        System.out.println(" }");
    }

    @Override
    public void put(Key key, float value) {
        if (TRIM_ON_ZERO) {
            // Values strictly between -0.001 and 0.001 remove the key, detaching its listener,
            // instead of being stored.
            if (value > -EPSILON && value < EPSILON) {
                remove(key, true);
                return;
            }
        }
        if (size == 0) {
            // first entry
            setEntry(0, key, value);
            linkIntoBucket(key, 0);
            head = 0;
            return;
        }
        int index = indexOf(key);
        if (index == NO_ENTRY) {
            // not found
            if (size + 1 >= capacity)
                grow();
            int s = size;
            int i = head;
            int prev = NO_ENTRY;
            // prev ends on the last entry whose hash is below the new one, so the list stays
            // ascending. E.g. hashes 3, 7, 9 and new key 8 give prev = the slot holding 7.
            for (int cursor = 0; cursor < s; cursor++) {
                if (keys[i] == key.hash) {
                    // if key exists, override
                    values[i] = value;
                    return;
                }
                if (keys[i] < key.hash) prev = i;
                i = orderNext[i];
                if (i == NO_ENTRY) break;
            }
            insertAfter(prev, key, value);
        } else {
            // update existing
            values[index] = value;
        }
    }

    @Override
    public void adjust(Key k, float value, boolean detachFromKey) {
        // Increments below EPSILON are ignored. A missing key is created through put. If the sum
        // lands within EPSILON the entry is removed, e.g. 0.5 adjusted by -0.4995 leaves 0.0005
        // and is dropped.
        if (value > -EPSILON && value < EPSILON)
            return;
        final int i = indexOf(k);
        if (i == NO_ENTRY) put(k, value);
        else {
            values[i] += value;
            if (values[i] > -EPSILON && values[i] < EPSILON) {
                values[i] = 0.0f;
                remove(k, detachFromKey);
                return;
            }
        }
    }

    @Override
    public void negateAll() {
        int sz = size;
        int i = head;
        for (int cursor = 0; cursor < sz; cursor++) {
            values[i] *= -1;
            i = orderNext[i];
            if (i == NO_ENTRY) break;
        }
    }

    @Override
    public float remove(Key key, boolean detachFromKey) {
        int i = indexOf(key);
        if (i == NO_ENTRY)
            return 0.0f;
        // The bucket unlink has to run before keys[i] is cleared, because it finds the slot by
        // comparing stored hashes.
        unlinkFromBucket(key);
        float value = values[i];
        if (head == i)
            head = orderNext[i];
        // Marking the slot free lets findFreeSlot reuse it; the neighbours are then linked past
        // it.
        keys[i] = NO_ENTRY;
        if (prevLink[i] != NO_ENTRY) orderNext[prevLink[i]] = orderNext[i];
        if (orderNext[i] != NO_ENTRY) prevLink[orderNext[i]] = prevLink[i];
        size--;
        key.refCount--;
        if (detachFromKey) {
            key.removeListener(listener);
        }
        return value;
    }

    @Override
    public float get(Key key) {
        int index = indexOf(key);
        return index != NO_ENTRY ? values[index] : 0.0f;
    }

    @Override
    public Key keyAt(int index) {
        int sz = size;
        if (sz == 0)
            return null;
        int cursor = 0;
        int i = head;
        while (cursor < sz) {
            if (cursor == index && i != NO_ENTRY)
                return owner.entries[keys[i]];
            i = orderNext[i];
            if (i == NO_ENTRY) break;
            cursor++;
        }
        return null;
    }

    @Override
    public String toString() {
        // Each entry is printed with its list neighbours, which lets the prevLink/orderNext links
        // be checked.
        String s = hashCode() + " { ";
        int n = size;
        for (int cursor = 0; cursor < n; cursor++) {
            Key key = keyAt(cursor);
            if (key != null) {
                s += key + " = " + valueAt(cursor) + " ";
                int index = indexOf(key);
                s += "[p: ";
                if (prevLink[index] != NO_ENTRY) s += owner.entries[keys[prevLink[index]]];
                else s += "none";
                s += ", n: ";
                if (orderNext[index] != NO_ENTRY) s += owner.entries[keys[orderNext[index]]];
                else s += "none";
                s += "]";
            }
        }
        s += " }";
        return s;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void divideAll(float value) {
        int sz = size;
        int i = head;
        for (int cursor = 0; cursor < sz; cursor++) {
            // Quotients are not checked against EPSILON, so tiny results stay stored. Dividing by
            // 0 gives infinities or NaN under float rules.
            values[i] /= value;
            i = orderNext[i];
            if (i == NO_ENTRY) break;
        }
    }

    @Override
    public int getVersion() {
        return 0;
    }

}

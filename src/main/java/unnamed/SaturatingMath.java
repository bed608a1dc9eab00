package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SaturatingMath {

    /**
     * Holds static helpers only; construction always throws.
     */
    public SaturatingMath() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Adds the two long values but clamps the result at Long.MAX_VALUE.
     * @param a the first long
     * @param b the second long
     * @return the resulting value
     */
    public static long addCap(long a, long b) {
        // Inputs are taken as non-negative: overflow wraps negative and clamps, e.g.
        // Long.MAX_VALUE + 1 gives Long.MAX_VALUE. A negative sum such as addCap(-1, 0) also
        // returns Long.MAX_VALUE.
        long u = a + b;
        return u < 0 ? Long.MAX_VALUE : u;
    }

    /**
     * Multiplies the two long values but clamps the result at Long.MAX_VALUE.
     * @param a the first long
     * @param b the second long
     * @return the resulting value
     */
    public static long multiplyCap(long a, long b) {
        long u = a * b;
        // If both values fit in 31 bits the product stays below 2^62 and cannot overflow, so the
        // division check is skipped. 2^32 * 2^32 wraps to 0, and 0 / 2^32 != 2^32, so it clamps.
        if (((a | b) >>> 31) != 0) {
            if (b != 0 && (u / b != a)) {
                u = Long.MAX_VALUE;
            }
        }
        return u;
    }

    /**
     * Get the value of the variable atomically and then set or add the delta amount atomically.
     * @param <T> the type of the object holding the field
     * @param updater the updater for the field
     * @param instance the instance holding the field
     * @param delta the delta amount to add
     * @return the previous value
     */
    public static <T> long getAndAddViaUpdater(AtomicLongFieldUpdater<T> updater, T instance, long delta) {
        // Retries until no other thread changed the value in between; the stored result never goes
        // past Long.MAX_VALUE.
        for (;;) {
            long current = updater.get(instance);
            long next = addCap(current, delta);
            if (updater.compareAndSet(instance, current, next)) {
                return current;
            }
        }
    }

    /**
     * Get the value of the variable atomically and then set or add the delta amount atomically.
     * @param atomic the target atomic long
     * @param delta the delta amount to add
     * @return the previous value
     */
    public static long getAndAddCap(AtomicLong atomic, long delta) {
        // Same retry loop as above, on an AtomicLong.
        for (;;) {
            long current = atomic.get();
            long next = addCap(current, delta);
            if (atomic.compareAndSet(current, next)) {
                return current;
            }
        }
    }
}

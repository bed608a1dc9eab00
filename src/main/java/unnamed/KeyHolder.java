/*
 * Static constants: a numeric seed and a 32-byte array, shared program-wide.
 */
package unnamed;

public class KeyHolder {
    public static final long KEY_SEED = 900265160L;
    public static final byte[] KEY_BYTES = new byte[32];
}

package unnamed;

/**
 * Kinds of PingBase message.
 */
public enum PingType {
    /**
     * PING is the only kind a message can carry.
     */
    PING
}

package unnamed;

/**
 * A message that carries the PingType it was built with.
 */
public class PingBase {
    public final PingType type;

    /**
     * Set once; a message's type never changes after it is built.
     */
    public PingBase(PingType type) {
        this.type = type;
    }
}

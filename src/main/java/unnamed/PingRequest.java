/*
 * Builds a ping message by passing PingType.PING to its base.
 */
package unnamed;

public class PingRequest extends PingBase {
    public PingRequest() {
        super(PingType.PING);
    }
}

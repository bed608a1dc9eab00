package unnamed;

/**
 * Address of the package (audio) link: the server names a channel (baseString) on its own
 * WebSocket port, or hands a whole ws:// address.
 */
public class UrlBuilder {
    public static String build(String baseString) {
        if (baseString.startsWith("ws://") || baseString.startsWith("wss://")) {
            return baseString;
        }
        return ServiceConfig.getWebSocketBase() + baseString;
    }
}

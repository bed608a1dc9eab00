package unnamed;

/**
 * The meeting server's address and the switch for the WebSocket link. The code names
 * 203.0.113.10 with ports 8094 (HTTP) and 8078 (WebSocket); runs and tests set the system
 * properties "server.host" (127.0.0.1 here), "server.httpPort", "server.wsPort", or the fields
 * before the first request.
 */
public class ServiceConfig {
    public static final String DEFAULT_HOST = "203.0.113.10";
    /**
     * The properties are read once, when the class loads. Later writes to the fields still take
     * effect, because the bases are rebuilt on each call.
     */
    public static String host = System.getProperty("server.host", DEFAULT_HOST);
    public static int httpPort = Integer.getInteger("server.httpPort", 8094);
    public static int wsPort = Integer.getInteger("server.wsPort", 8078);
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getHost() {
        return host;
    }

    /** Base of the HTTP API and the share page, ending with "/". */
    public static String getHttpBase() {
        return "http://" + host + ":" + httpPort + "/";
    }

    public static String getWebSocketBase() {
        return "ws://" + host + ":" + wsPort + "/websocket/";
    }
}

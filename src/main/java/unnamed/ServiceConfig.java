package unnamed;

/**
 * The meeting server's address and the switch for the WebSocket link. The code names
 * 203.0.113.10; runs and tests set the system property "server.host" (127.0.0.1 here) or the
 * field before the first request.
 */
public class ServiceConfig {
    public static final String DEFAULT_HOST = "203.0.113.10";
    public static final int HTTP_PORT = 8094;
    public static final int WS_PORT = 8078;

    public static String host = System.getProperty("server.host", DEFAULT_HOST);
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getHost() {
        return host;
    }

    /** Base of the HTTP API and the share page, ending with "/". */
    public static String getHttpBase() {
        return "http://" + host + ":" + HTTP_PORT + "/";
    }

    public static String getWebSocketBase() {
        return "ws://" + host + ":" + WS_PORT + "/websocket/";
    }
}

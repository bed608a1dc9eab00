package unnamed;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * One WebSocket link to the meeting server: the private link carries the JSON commands, the
 * package link the audio.
 */
public interface SocketClient {

    /** True while neither connected nor connecting. */
    boolean canConnect();

    boolean isConnected();

    /**
     * The listener gets this link's open, message and close events.
     */
    void connect(URI uri, SocketListener listener);

    void close(int code);

    void sendText(String text);

    void sendAudio(ByteBuffer buffer);

    /** Tells the server the link is alive; the interval is in milliseconds. */
    void sendHeartbeat(int intervalMillis);

    boolean isRecording();

    /**
     * SocketConnectCallback passes AudioFormat.ENCODING_PCM_16BIT.
     */
    void startRecording(int audioFormat);

    /** Hands a close-like event to the listener, as if the link reported it. */
    void postEvent(int code, String reason);

    /**
     * Every periodMillis, while the link is down, reconnects to the last address and calls the
     * ticker with the tick number from 0; stops once connected or when the ticker returns true.
     */
    void schedule(long periodMillis, Ticker ticker);

    interface Ticker {
        boolean onTick(int tick);
    }
}

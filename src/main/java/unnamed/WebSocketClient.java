package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * SocketClient on OkHttp's WebSocket. Listener calls arrive on OkHttp's reader thread.
 */
public class WebSocketClient implements SocketClient {
    /**
     * One client for all links. OkHttp pings every 30 s and fails the link through onFailure when
     * no pong returns.
     */
    public static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS).build();
    /**
     * A single thread, so reconnect ticks and posted events run one at a time and in order.
     */
    public static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();
    /** The rate the speech service takes (16-bit samples of one channel). */
    public static final int SAMPLE_RATE = 16000;

    /**
     * These fields are read from OkHttp's reader, the recorder thread and TIMER; volatile makes
     * each write visible to them.
     */
    public volatile WebSocket webSocket;
    public volatile boolean connecting;
    public volatile boolean connected;
    public volatile boolean recording;
    /** Set when this side asked to close, so the close is not reported as remote. */
    public volatile boolean closing;
    public int audioFormat;
    public URI uri;
    public SocketListener listener;
    /**
     * Guarded by this: only the synchronized close and schedule touch it.
     */
    public ScheduledFuture<?> scheduled;

    @Override
    public boolean canConnect() {
        return !connecting && !connected;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public synchronized void connect(URI uri, SocketListener listener) {
        this.uri = uri;
        this.listener = listener;
        // Set before the socket exists, so canConnect refuses a second connect during the
        // handshake.
        connecting = true;
        // A new link is not taken as one this side closed.
        closing = false;
        // ended compares each event's socket with this field, so a replaced socket's late events
        // are dropped.
        webSocket = HTTP.newWebSocket(new Request.Builder().url(uri.toString()).build(), new Link());
    }

    /** Closes the link; a close asked for by this side also ends a pending reconnect loop. */
    @Override
    public synchronized void close(int code) {
        // Read once, as ended on the reader thread may null the field meanwhile.
        WebSocket socket = webSocket;
        recording = false;
        // Ends any reconnect loop, so a link closed here is not reopened by it.
        if (scheduled != null) {
            scheduled.cancel(false);
        }
        if (socket != null) {
            // Set before closing, so ended reports this close as not remote.
            closing = true;
            socket.close(code, null);
        }
    }

    @Override
    public void sendText(String text) {
        WebSocket socket = webSocket;
        // While the link is down or still handshaking, messages are dropped, not queued.
        if (socket != null && connected) {
            socket.send(text);
        }
    }

    @Override
    public void sendAudio(ByteBuffer buffer) {
        WebSocket socket = webSocket;
        if (socket != null && connected) {
            // ByteString.of copies the buffer's remaining bytes, so the recorder can refill frame
            // right after.
            socket.send(ByteString.of(buffer));
        }
    }

    @Override
    public void sendHeartbeat(int intervalMillis) {
        // For example, sendHeartbeat(5000) sends {"heartbeat":5000}.
        sendText("{\"heartbeat\":" + intervalMillis + "}");
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    /**
     * Records the microphone (16 kHz mono, in the given AudioFormat encoding) on a thread of its
     * own and sends each frame read on this link, until the link closes. Nothing is recorded while
     * the link is down, as there is nowhere to send it.
     */
    @Override
    public void startRecording(int audioFormat) {
        if (!connected || recording) {
            return;
        }
        this.audioFormat = audioFormat;
        // Set before the thread starts, so a later call returns early while this recorder runs.
        recording = true;
        new Thread(this::record, "package-link-recorder").start();
    }

    public void record() {
        // An unsupported format gives a negative size here, which the AudioRecord constructor
        // rejects into the catch below.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, audioFormat);
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, audioFormat, size);
            recorder.startRecording();
        } catch (RuntimeException e) { // no microphone, no permission or a format it cannot record
            LogUtils.error("recording failed: ", e);
            recording = false;
            return;
        }
        // One frame holds the minimum buffer. For 16-bit audio at 16 kHz, 1280 bytes are 640
        // samples, or 40 ms.
        byte[] frame = new byte[size];
        int read = 0;
        // a negative count is the recorder's error: it will not read again
        while (recording && read >= 0) {
            read = recorder.read(frame, 0, frame.length);
            if (read > 0) {
                sendAudio(ByteBuffer.wrap(frame, 0, read));
            }
        }
        // Stopped and released on this thread, whichever way the loop ended.
        recorder.stop();
        recorder.release();
    }

    @Override
    public void postEvent(int code, String reason) {
        SocketListener target = listener;
        if (target != null) {
            // Runs on TIMER, in order with the ticks, and always reports the close as not remote.
            TIMER.execute(() -> target.onClosed(code, reason, false));
        }
    }

    @Override
    public synchronized void schedule(long periodMillis, Ticker ticker) {
        if (scheduled != null) {
            scheduled.cancel(false);
        }
        // One-element arrays, because the lambda can only capture effectively final values. self
        // lets the task cancel itself.
        final int[] tick = {0};
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        // The first tick comes one period after this call, then one every period.
        self[0] = scheduled = TIMER.scheduleAtFixedRate(() -> {
            // Once linked, the loop ends without a further call to the ticker.
            if (connected) {
                self[0].cancel(false);
                return;
            }
            // Connects only when none is under way. A failed attempt ends through onFailure,
            // leaving canConnect true for the next tick.
            if (canConnect() && uri != null) {
                connect(uri, listener);
            }
            // The ticker sees 0, 1, 2 and so on, and ends the loop by returning true.
            if (ticker.onTick(tick[0]++)) {
                self[0].cancel(false);
            }
        }, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    /** Forwards one OkHttp link's events to the current listener. */
    public class Link extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            connecting = false;
            connected = true;
            listener.onOpened();
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            listener.onMessage(text);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the remote close with the same code; OkHttp then calls onClosed.
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            ended(socket, code, reason);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            // an abnormal end, reported with WebSocket's code for it
            ended(socket, 1006, String.valueOf(t.getMessage()));
        }

        private void ended(WebSocket socket, int code, String reason) {
            // An older socket's end must not clear the state of the link that replaced it.
            if (socket != webSocket) {
                return;
            }
            // Read before anything is reset, while closing still tells a local close from a remote
            // one.
            boolean remote = !closing;
            connecting = false;
            connected = false;
            recording = false;
            webSocket = null;
            listener.onClosed(code, reason, remote);
        }
    }
}

package unnamed;

import android.media.AudioFormat;

/**
 * Listener of the package (audio) link opened on command 1001: the server's commands arriving
 * there go to the private link's handler.
 */
public class SocketConnectCallback extends SocketListener {
    public final SocketClient privateClient;
    public final SocketListener handler;

    public SocketConnectCallback(SocketClient packageClient, SocketClient privateClient, SocketListener handler) {
        // The base class's client is the package link; privateClient is kept for the handler's
        // link.
        super(packageClient);
        this.privateClient = privateClient;
        this.handler = handler;
    }

    /** The link is there to carry the microphone: recording starts as soon as it is open. */
    @Override
    public void onOpened() {
        LogUtils.info("package link opened");
        client.startRecording(AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public void onMessage(String text) {
        // Commands arriving on this link are handled like those on the private link.
        handler.onMessage(text);
    }

    @Override
    public void onClosed(int code, String reason, boolean remote) {
        // This only logs, so the handler does not hear this close.
        LogUtils.info("package link closed", code + " " + reason);
    }
}

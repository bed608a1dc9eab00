package unnamed;

import android.os.Bundle;

/**
 * Receives what one SocketClient reports: open, text messages and close (remote is false for a
 * close this side asked for or posted itself).
 */
public abstract class SocketListener {
    public final SocketClient client;
    /**
     * Starts as an empty Bundle so reads never meet null. Calling initArgs with null keeps the
     * current Bundle.
     */
    public Bundle args = new Bundle();

    public SocketListener(SocketClient client) {
        this.client = client;
    }

    /** The session values (meeting number and the like) shared with the service. */
    public void initArgs(Bundle args) {
        if (args != null) {
            this.args = args;
        }
    }

    public void onOpened() {
    }

    public void onMessage(String text) {
    }

    public void onClosed(int code, String reason, boolean remote) {
    }

    /** The listener that handles the server's commands arriving on a second link. */
    public SocketListener createHandler() {
        // By default the same listener handles both links; override this to split them.
        return this;
    }
}

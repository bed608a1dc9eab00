package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's streams in grid order; the own stream is first. The listener (the grid's adapter)
 * hears each change.
 */
public class StreamManager {
    public final List<StreamViewHolder> streams = new ArrayList<>();
    public Listener listener;

    public interface Listener {
        void onStreamAdded(int position);

        void onStreamRemoved(int position);

        void onStreamChanged(int position, StreamViewHolder stream);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getStreamCount() {
        return streams.size();
    }

    public StreamViewHolder getStream(int position) {
        return streams.get(position);
    }

    public void addStream(StreamViewHolder stream) {
        streams.add(stream);
        if (listener != null) {
            // The new stream is always last, so its position is size - 1.
            listener.onStreamAdded(streams.size() - 1);
        }
    }

    public void setStream(int position, StreamViewHolder stream) {
        // Unlike add and remove, this does not call the listener.
        streams.set(position, stream);
    }

    public void removeStream(int position) {
        streams.remove(position);
        if (listener != null) {
            // Called after the removal, with the index the stream had.
            listener.onStreamRemoved(position);
        }
    }

    /**
     * Drops any stream the user still has in the grid: stream ids are the prefix and the user id,
     * so a user who came back with the same id is not shown twice.
     */
    public void removeUser(String userID) {
        String streamID = LiveRoomPresenter.STREAM_ID_PREFIX + userID;
        // Walks from the end so that removals do not shift indices not yet visited. Because of i >
        // 0, the loop never reaches index 0, the own stream.
        for (int i = streams.size() - 1; i > 0; i--) {
            if (streamID.equals(streams.get(i).getInfo().streamID)) {
                removeStream(i);
            }
        }
    }
}

/*
 * RecyclerView adapter over a StreamManager. It becomes the manager's listener and turns its add,
 * remove and change reports into the matching notify calls. On bind, it moves each stream's single
 * TextureView into the cell that now shows that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;

/**
 * Shows the room's streams (a StreamManager) as grid cells: each stream's view with its user's name.
 */
public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.Cell> implements StreamManager.Listener {
    public StreamManager streamManager;

    public static class Cell extends RecyclerView.ViewHolder {
        public final FrameLayout container;
        public final TextView name;

        public Cell(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.stream_container);
            name = itemView.findViewById(R.id.tv_stream_name);
        }
    }

    public void setStreamManager(StreamManager streamManager) {
        this.streamManager = streamManager;
        // From here on, the manager's addStream and removeStream reach onStreamAdded and
        // onStreamRemoved. notifyDataSetChanged rebinds everything from the new manager.
        streamManager.setListener(this);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Cell(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Cell cell, int position) {
        StreamViewHolder stream = streamManager.getStream(position);
        TextureView view = stream.getView();
        // A stream's one view moves to whichever cell shows it now.
        if (view.getParent() != cell.container) {
            // A View can have only one parent, and addView throws for one that still has a parent.
            // For example, when a stream's view sits in cell A and its position is now bound to
            // cell B, the view is first removed from A.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Clears a recycled cell of the view of the stream it showed before.
            cell.container.removeAllViews();
            cell.container.addView(view);
        }
        cell.name.setText(stream.getInfo().userName);
    }

    @Override
    public int getItemCount() {
        return streamManager == null ? 0 : streamManager.getStreamCount();
    }

    @Override
    public void onStreamAdded(int position) {
        notifyItemInserted(position);
    }

    @Override
    public void onStreamRemoved(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public void onStreamChanged(int position, StreamViewHolder stream) {
        // The stream argument is not used; the cell rebinds from the manager's entry at that
        // position.
        notifyItemChanged(position);
    }
}

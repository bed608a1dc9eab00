package unnamed;

import android.view.View;

/**
 * A click listener that hands the click to its binding with a source id, so one binding method
 * serves every view that has a click expression.
 */
public class OnClickListenerImpl implements View.OnClickListener {

    public interface Listener {
        void handleClick(int sourceId, View view);
    }

    public final Listener listener;
    public final int sourceId;

    /**
     * There is one instance per view, each with its own sourceId, by which handleClick tells the
     * views apart.
     */
    public OnClickListenerImpl(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(sourceId, view);
    }
}

package unnamed;

import android.view.TextureView;

import com.obrario.bl.ui.live.room.ExtraInfo;

/**
 * One stream in the room: the view it is shown in and its publisher's state (ExtraInfo).
 */
public class StreamViewHolder {
    /**
     * Both fields start null. StreamAdapter reads the view's parent and the info's userName, so
     * set both before the stream is added.
     */
    public TextureView view;
    public ExtraInfo info;

    public TextureView getView() {
        return view;
    }

    public void setView(TextureView view) {
        this.view = view;
    }

    public ExtraInfo getInfo() {
        return info;
    }

    public void setInfo(ExtraInfo info) {
        this.info = info;
    }
}

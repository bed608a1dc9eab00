package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obrario.bl.R;

/**
 * The room's title bar: a text button on the left that leaves the room, the meeting number in the
 * middle and an icon button on the right. The left button's text, background and text colour
 * (setExitText, setExitBackground, setExitTextColor) show whether leaving ends the meeting.
 */
public class RoomTitleBar {
    public final View bar;
    public final AppCompatTextView exitButton;
    public final AppCompatTextView titleView;
    public final AppCompatImageView rightButton;

    /**
     * Looks the three views up once; bar must be the layout holding tv_exit, tv_room_title and
     * iv_right, or those fields stay null.
     */
    public RoomTitleBar(View bar) {
        this.bar = bar;
        exitButton = bar.findViewById(R.id.tv_exit);
        titleView = bar.findViewById(R.id.tv_room_title);
        rightButton = bar.findViewById(R.id.iv_right);
    }

    /**
     * Takes a string resource id. Every setter returns this, so calls can be chained.
     */
    public RoomTitleBar setExitText(int textId) {
        exitButton.setText(textId);
        return this;
    }

    public RoomTitleBar setExitBackground(int resId) {
        exitButton.setBackgroundResource(resId);
        return this;
    }

    /**
     * Takes a colour value such as 0xFFFFFFFF, not a colour resource id.
     */
    public RoomTitleBar setExitTextColor(int color) {
        exitButton.setTextColor(color);
        return this;
    }

    /** In sp. */
    public RoomTitleBar setTitleSize(int size) {
        titleView.setTextSize(size);
        return this;
    }

    public RoomTitleBar setRightIcon(int resId) {
        rightButton.setImageResource(resId);
        return this;
    }

    /**
     * The left listener goes on exitButton, the same view that the setExit methods style.
     */
    public RoomTitleBar setLeftClickListener(View.OnClickListener listener) {
        exitButton.setOnClickListener(listener);
        return this;
    }

    public RoomTitleBar setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        return this;
    }
}

package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obrario.bl.R;

/**
 * The anchor's actions on one member of the list: remove from the meeting, or make anchor.
 */
public class UserPopupWindow extends PopupWindow {
    public final String userId;
    public final Actions actions;

    public UserPopupWindow(Context context, String userId) {
        // The layout is inflated without a parent, so its root's layout params are dropped and the
        // window's full width and wrapped height apply. Passing true makes the window focusable,
        // so it takes touches and the back key.
        super(LayoutInflater.from(context).inflate(R.layout.popup_user, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.userId = userId;
        // Built from the content view just inflated, so the rows exist once the constructor
        // returns.
        this.actions = new Actions(getContentView());
    }

    public Actions getActions() {
        return actions;
    }

    /** The action rows; a tap hands the member's id to the listener. */
    public class Actions {
        public final View removeView;
        public final View anchorView;

        public Actions(View root) {
            removeView = root.findViewById(R.id.tv_remove);
            anchorView = root.findViewById(R.id.tv_make_anchor);
        }

        public void setOnActionListener(OnActionListener listener) {
            // Calling this again replaces both click listeners. The window is not dismissed here.
            removeView.setOnClickListener(v -> listener.onRemove(userId));
            anchorView.setOnClickListener(v -> listener.onMakeAnchor(userId));
        }
    }

    public interface OnActionListener {
        void onRemove(String userId);

        void onMakeAnchor(String userId);
    }
}

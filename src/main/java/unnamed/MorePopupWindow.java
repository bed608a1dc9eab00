package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obrario.bl.R;

/**
 * The room's "more" menu: meeting files (tv_doc) and meeting settings (tv_settings), both handled
 * by the listener the room gives.
 */
public class MorePopupWindow extends PopupWindow {

    /**
     * The menu is focusable (the last argument), so the back key closes it. The layout is inflated
     * with no parent, so its size comes from the wrap-content values here.
     */
    public MorePopupWindow(Context context, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.tv_doc).setOnClickListener(listener);
        getContentView().findViewById(R.id.tv_settings).setOnClickListener(listener);
        // A background lets a touch outside close the menu.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}

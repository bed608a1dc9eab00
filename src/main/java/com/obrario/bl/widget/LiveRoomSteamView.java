package com.obrario.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The live room's main stream area; it holds the included stream preview (view_room_preview).
 */
public class LiveRoomSteamView extends FrameLayout {
    /**
     * Adds nothing to FrameLayout; both constructors pass straight through.
     */
    public LiveRoomSteamView(Context context) {
        super(context);
    }

    public LiveRoomSteamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

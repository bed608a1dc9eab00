package com.obrario.bl.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lays its items out in a vertical list (the live room's message list).
 */
public class LinearRecycleView extends RecyclerView {
    public LinearRecycleView(Context context) {
        this(context, null);
    }

    public LinearRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor so the list lays out without a layoutManager attribute in XML.
        setLayoutManager(new LinearLayoutManager(context));
    }
}

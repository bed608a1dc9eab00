/*
 * Backs a RecyclerView with an in-memory list of RoomMessage entries that only grows by appending.
 * add appends one entry and notifies only its new last position, so the list animates one insert
 * instead of rebinding every row. Each row shows the message and its translation in two TextViews,
 * which are looked up once per holder.
 */
package com.obrario.bl.ui.live.room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's captions list (rv_message): each RoomMessage's text over its translation, oldest
 * first.
 */
public class RoomMessageAdapter extends RecyclerView.Adapter<RoomMessageAdapter.Item> {
    /**
     * This list is public and mutable; changing it directly without a notify call leaves the
     * RecyclerView out of step with getItemCount.
     */
    public final List<RoomMessage> messages = new ArrayList<>();

    public static class Item extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView translation;

        public Item(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_message);
            translation = itemView.findViewById(R.id.tv_message_translate);
        }
    }

    /**
     * Example: with 3 messages stored, the new one lands at index 3 and notifyItemInserted(3) is
     * sent.
     */
    public void add(RoomMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @NonNull
    @Override
    public Item onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Item(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Item item, int position) {
        RoomMessage message = messages.get(position);
        item.text.setText(message.message);
        item.translation.setText(message.message_translate);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}

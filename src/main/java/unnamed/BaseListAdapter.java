/*
 * Keeps one item list that drives both the row count and the binding. onCreateViewHolder inflates
 * the subclass's layout for the view type and wraps it in the subclass's holder, and
 * onBindViewHolder hands each row its position and item through bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are inflated from getLayoutId and bound by the holder createViewHolder gives.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /**
     * Owned by the adapter; setData copies elements into it, so later changes to the caller's list
     * do not show.
     */
    public final List<T> items = new ArrayList<>();

    public abstract int getLayoutId(@NonNull ViewGroup parent, int viewType);

    public abstract BaseViewHolder<T> createViewHolder(View itemView);

    /**
     * A null list empties the adapter. Every call redraws all rows, since notifyDataSetChanged
     * reports no finer change.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; parent
        // supplies the context and the layout params.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(parent, viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.bind(position, getItem(position));
    }
}

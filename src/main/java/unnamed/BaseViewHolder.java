package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** One row of a BaseListAdapter: shows item t at index. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Runs again whenever a row is reused, so it must overwrite every view it uses.
     */
    public abstract void bind(int index, T t);
}

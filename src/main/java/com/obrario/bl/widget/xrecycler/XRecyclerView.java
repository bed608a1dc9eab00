/*
 * A RecyclerView with a vertical LinearLayoutManager and two additions. An AdapterDataObserver
 * swaps between this view and emptyView when the adapter's items change, and a scroll check calls
 * onLoadMore when scrolling stops with the last item visible. The loadingMore flag links the two:
 * it is set when a page is requested and cleared by the observer on the next data change, so one
 * scroll stop asks for at most one page until the adapter reports new data.
 */
package com.obrario.bl.widget.xrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list widget: a RecyclerView that asks its listener for the next page when the last
 * item scrolls into view, and shows an empty view in its place while the adapter has no items.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public LoadingListener loadingListener;
    public View emptyView;
    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    /**
     * While hasMore is false, no further page is requested; the caller sets it.
     */
    public boolean hasMore = true;
    // set while a page is asked for, cleared when the adapter's data changes
    public boolean loadingMore;

    /**
     * Only onChanged and the range insert and remove events are overridden; item changes and moves
     * keep AdapterDataObserver's empty defaults, so they neither clear loadingMore nor recheck
     * emptiness.
     */
    public final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Routing insert and remove through onChanged keeps both effects in one place.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setXRecyclerListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 0 is horizontal and 1 vertical, as in LinearLayoutManager.
     */
    public void setOrientation(int orientation) {
        // reverseLayout is false, so item 0 stays at the start in either orientation.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // The check runs at once, so an empty view set after the adapter still shows the right
        // state.
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes toggle the empty view; super.setAdapter runs first so updateEmptyView sees the
        // new adapter.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // A null adapter counts as empty, and exactly one of the two views is visible: 0 items
        // shows emptyView and sets this list GONE.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The check runs only when scrolling has come to rest; a missing listener, a disabled flag
        // or a request already pending stops it here.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || !hasMore || loadingMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        // Example: with 20 items, last visible position 19 meets 19 and loads; at 18 nothing
        // happens. With no items, -1 for no visible position meets -1 and also loads.
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (last >= getAdapter().getItemCount() - 1) {
            // The flag is set before the call, so a listener that changes the adapter
            // synchronously clears it again through the observer instead of leaving it stuck at
            // true.
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}

/*
 * Robolectric test of the custom list. A minimal adapter with a settable count drives the empty
 * view. Scroll-idle events on a laid-out list check that load-more fires once per page and stops
 * once the list is told nothing more is left. The listener counts onLoadMore calls in a
 * one-element array so the anonymous class can change it.
 */
package com.obrario.bl.widget.xrecycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {

    /**
     * Adapter whose item count is set directly by the test; every item is a fixed 10 by 10 pixel
     * view with nothing to bind.
     */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // At 10 pixels each, the three items fit inside the 100 pixel list, so the last item
            // is on screen after layout.
            view.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void emptyViewFollowsTheAdapterAndLastItemAsksForOnePageAtATime() {
        XRecyclerView list = new XRecyclerView(RuntimeEnvironment.getApplication());
        View empty = new FrameLayout(RuntimeEnvironment.getApplication());
        int[] loads = {0};
        list.setXRecyclerListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        Items items = new Items();
        list.setAdapter(items);
        // Set after an adapter with zero items, so the empty view is expected to show at once.
        list.setEmptyView(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        items.count = 3;
        items.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        // Measure and layout are needed so the list has children and a visible last item before
        // scroll events are sent.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);

        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // A second idle event while the first page is still pending must not ask again, so the
        // count stays at one.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // the page arrived; on the last page nothing more is asked for
        items.notifyDataSetChanged();
        list.setHasMore(false);
        // Once hasMore is false, a further idle event at the last item is expected to ask for
        // nothing.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
    }
}

/*
 * Grid page that shares the activity-scoped LiveRoomPresenter with the room page. It hands the
 * presenter's StreamManager to the StreamAdapter and redoes the grid layout whenever streams are
 * inserted or removed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;

/**
 * The room's streams as a grid (fragment_room_grid), shown in the room's transition_content: one
 * column for up to two streams, two columns beyond.
 */
public class RoomGridFragment extends BaseFragment {
    public RecyclerView streamList;
    public LiveRoomPresenter presenter;

    public static RoomGridFragment newInstance() {
        return new RoomGridFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_grid;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same presenter instance that RoomFragment gets.
        presenter = new ViewModelProvider(requireActivity()).get(LiveRoomPresenter.class);
        streamList = view.findViewById(R.id.rv_liveStream);
        presenter.updateGridLayout(streamList, 2, 1, 2);
        StreamAdapter adapter = presenter.getStreamAdapter();
        // Must come before setAdapter, because without a manager getItemCount is 0. It also makes
        // the adapter the manager's listener.
        adapter.setStreamManager(presenter.getStreamManager());
        streamList.setAdapter(adapter);
        // StreamManager's addStream and removeStream reach this observer through the adapter's
        // notifyItemInserted and notifyItemRemoved. Item changes keep the count the same, so they
        // trigger no relayout here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                presenter.updateGridLayout(streamList, 2, 1, 2);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                presenter.updateGridLayout(streamList, 2, 1, 2);
            }
        });
    }
}

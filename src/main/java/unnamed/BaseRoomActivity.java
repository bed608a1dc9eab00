package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obrario.bl.R;

/**
 * A room screen: the room's own title bar (exit text button, title, right icon) over the one page
 * createFragment() gives. The page is added after initView, so it finds the screen's state set up.
 */
public abstract class BaseRoomActivity extends BaseActivity {
    public RoomTitleBar titleBar;

    public abstract Fragment createFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate has already run initView, so the page finds the screen set up.
        super.onCreate(savedInstanceState);
        // A recreated screen gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, createFragment()).commitNow();
        }
    }

    public RoomTitleBar getTitleBar() {
        if (titleBar == null) {
            // Built on first use; the layout is inflated in onCreate, so call this afterwards.
            titleBar = new RoomTitleBar(findViewById(R.id.room_title_bar));
        }
        return titleBar;
    }

    public RoomTitleBar setupTitleBar(String title) {
        getTitleBar().titleView.setText(title);
        // getTitleBar has set titleBar, so this is never null.
        return titleBar;
    }
}

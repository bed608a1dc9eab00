package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrario.bl.R;
import com.obrario.bl.base.NormalTitleBar;

/**
 * A screen made of a title bar (hidden until showTitleBar) and the one fragment createFragment()
 * gives. The fragment is made first, so setupTitle() may use what createFragment() read.
 */
public abstract class BaseContainerActivity extends BaseActivity {
    public NormalTitleBar titleBar;

    public abstract Fragment createFragment();

    public abstract void setupTitle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        // commitNow adds the page at once, so it exists before setupTitle runs. This runs on every
        // create, so on a recreated screen a fresh page replaces the restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, createFragment()).commitNow();
        setupTitle();
    }

    public NormalTitleBar showTitleBar(int titleRes) {
        titleBar.setBarVisible(true);
        // The back arrow acts like the system back key.
        return titleBar.setTitleRes(titleRes).setBackClickListener(v -> onBackPressed());
    }

    public NormalTitleBar showTitleBarWithBack(String title, View.OnClickListener onBack) {
        titleBar.setBarVisible(true);
        return titleBar.setTitle(title).setBackClickListener(onBack);
    }
}

package unnamed;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.obrario.bl.R;

/**
 * Loads the splash ad into the splash screen's ad view; attachView must come before the
 * adManager is used.
 */
public class SplashPresenter extends ViewModel {
    public Activity view;
    public AdManager adManager;

    /**
     * Call after setContentView, since iv_ad is looked up in the Activity's layout.
     */
    public void attachView(Activity view) {
        this.view = view;
        adManager = new AdManager(view.findViewById(R.id.iv_ad));
    }
}

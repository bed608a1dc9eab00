/*
 * Reads the installed version name once, when the model is built, and fetches the newest published
 * version when asked. While that request runs, the inherited loading flag is set. The answer goes
 * into an observable field that a bound screen can follow.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.databinding.ObservableField;

import com.obrario.bl.MyApp;
import com.obrario.bl.bean.VersionBean;

/**
 * The "about" page: this app's version and the newest one the server has published.
 */
public class VersionInfoViewModel extends ViewModelBase {
    /**
     * Computed at construction, so it stays the same for the life of this model.
     */
    public final String currentVersion = installedVersion();
    public final ObservableField<VersionBean> latest = new ObservableField<>();
    public final UserRepository repository = new UserRepository();

    public void loadVersionInfo() {
        // Set before the request goes out and cleared only in onFinish.
        loading.set(true);
        repository.loadLatestVersion(new RequestCallback<VersionBean>(this) {
            @Override
            public void onSuccess(VersionBean data) {
                latest.set(data);
            }

            @Override
            public void onFinish(boolean isCanceled) {
                // Cleared whether or not the request was canceled, so a cancel cannot leave the
                // busy flag set.
                loading.set(false);
            }
        });
    }

    public static String installedVersion() {
        MyApp app = MyApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name when the package manager cannot find this app's own package, so
            // currentVersion is never null from this path.
            return "";
        }
    }
}

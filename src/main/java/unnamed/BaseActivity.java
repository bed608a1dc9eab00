package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obrario.bl.ui.user.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen shows getLayoutId() and then sets it up in initView(). Presenters and view models
 * live in the activity's ViewModelStore, so repeated lookups of one class give one instance.
 * While it shows, it handles the server's forced log-out (event 35).
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** A separate subscriber, as some screens register themselves on the bus too. */
    public final ForcedLogout forcedLogout = new ForcedLogout(this);

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while in front, so of several open screens only the one showing handles
        // event 35. onPause unregisters, so each resume registers it once.
        EventBus.getDefault().register(forcedLogout);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(forcedLogout);
    }

    public <T extends ViewModel> T obtainViewModel(Class<T> cls) {
        // Keyed by class in this activity's store: calls with one class give the same instance
        // until the activity is finally destroyed.
        return new ViewModelProvider(this).get(cls);
    }

    /**
     * Event 35: the account logged in elsewhere and the server dropped this login. The screen
     * showing tells the server's message, logs out as Mine's log out does and opens the login.
     */
    public static class ForcedLogout {
        public final Activity screen;

        public ForcedLogout(Activity screen) {
            this.screen = screen;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EventMessage<?> message) {
            // Any other code is left to other subscribers.
            if (message.getCode() != 35) {
                return;
            }
            // The data is shown as text; null data shows "null".
            ToastUtils.show(screen, String.valueOf(message.getData()));
            AppSettings.getInstance().disconnect(screen.getApplicationContext());
            UserManager.getInstance().logout();
            IntentLauncher.startActivity(screen, LoginActivity.class);
        }
    }
}

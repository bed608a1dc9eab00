package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting screens' permission requests: an action that needs permissions runs once they are
 * all held. The answers are taken as PermissionHandler takes them (refusals noted and told).
 */
public class PermissionViewModel extends PermissionHandler {
    public static final int REQUEST_CODE = 100;
    public Runnable pending;

    public PermissionViewModel(@NonNull Application application) {
        super(application);
    }

    /** Runs action now when every permission is held; else asks for the missing ones first. */
    public void runWithPermissions(Activity activity, String[] permissions, Runnable action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also runs the action at once.
        if (missing.isEmpty()) {
            action.run();
            return;
        }
        // Only one action waits at a time; a new request replaces one not yet answered.
        pending = action;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // denied only grows, so a larger size after the call means this answer refused something.
        int refusedBefore = denied.size();
        onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable action = pending;
        // pending is cleared on every answer, including one with another request code, which then
        // drops the action.
        pending = null;
        // a refusal drops the action: it is asked again on the next tap
        if (requestCode == REQUEST_CODE && action != null && denied.size() == refusedBefore) {
            action.run();
        }
    }
}

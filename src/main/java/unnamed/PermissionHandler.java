package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obrario.bl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the answers to the screen's permission requests: remembers what was refused and tells
 * the user once per answer that a permission was denied.
 */
public class PermissionHandler extends AndroidViewModel {
    /**
     * This list only grows, so a permission refused on several answers appears several times.
     */
    public final List<String> denied = new ArrayList<>();

    public PermissionHandler(@NonNull Application application) {
        super(application);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean anyDenied = false;
        // permissions and grantResults are read pairwise by index; an empty result, as after an
        // interrupted request, adds nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                anyDenied = true;
            }
        }
        if (anyDenied) {
            ToastUtils.show(getApplication(), R.string.no_empower);
        }
    }
}

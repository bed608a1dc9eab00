package unnamed;

import androidx.annotation.MainThread;

import androidx.annotation.NonNull;

import androidx.fragment.app.Fragment;

/**
 * Provides shortcuts to any available {@link androidx.fragment.app.Fragment} or {@link AppActivity} scopes.
 */

@Deprecated
public class ScopeHelper {
    /**
     * Must run on the main thread; returns the fragment's resource map.
     */
    @Deprecated
    @NonNull
    @MainThread
    public static ResourceMap fragmentScope(@NonNull Fragment fragment) {
        return fragment.class__2();
    }

    /**
     * Same as fragmentScope, for an activity.
     */
    @Deprecated
    @NonNull
    @MainThread
    public static ResourceMap activityScope(@NonNull AppActivity activity) {
        return activity.getResourceMap();
    }

}

/*
 * Deprecated static shortcuts that return the ViewModelStore of a fragment or an activity. Each
 * simply delegates to that owner's getViewModelStore and is marked for main-thread use.
 */
package unnamed;

import androidx.annotation.MainThread;

import androidx.annotation.NonNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Provides shortcuts to any available {@link androidx.fragment.app.Fragment} or {@link FragmentActivity} scopes.
 */

@Deprecated
public class ScopeHelper {
    @Deprecated
    @NonNull
    @MainThread
    public static ViewModelStore fragmentScope(@NonNull Fragment fragment) {
        return fragment.getViewModelStore();
    }

    @Deprecated
    @NonNull
    @MainThread
    public static ViewModelStore activityScope(@NonNull FragmentActivity activity) {
        return activity.getViewModelStore();
    }

}

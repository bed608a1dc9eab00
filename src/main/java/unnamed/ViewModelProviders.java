/*
 * Static helpers that build a ViewModelProvider for a fragment or activity, so view models are
 * kept in that owner's ViewModelStore. When no factory is given, or null is passed, the owner's
 * default factory is used, so both overloads behave alike in that case. ApplicationFactory is an
 * AndroidViewModelFactory built from the given Application.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Application;

import androidx.fragment.app.Fragment;

@Deprecated
public class ViewModelProviders {

    @Deprecated
    public ViewModelProviders() {
    }

    @Deprecated
    @NonNull
    @MainThread
    public static ViewModelProvider of(@NonNull Fragment fragment) {
        // The single-argument constructor uses the owner's store and its default factory.
        return new ViewModelProvider(fragment);
    }

    @Deprecated
    @NonNull
    @MainThread
    public static ViewModelProvider of(@NonNull FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    @Deprecated
    @NonNull
    @MainThread
    public static ViewModelProvider of(@NonNull Fragment fragment, @Nullable ViewModelProvider.Factory factory) {
        // A null factory falls back to the owner's default, as in the single-argument form.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        return new ViewModelProvider(fragment.getViewModelStore(), factory);
    }

    @Deprecated
    @NonNull
    @MainThread
    public static ViewModelProvider of(@NonNull FragmentActivity activity, @Nullable ViewModelProvider.Factory factory) {
        if (factory == null) {
            factory = activity.getDefaultViewModelProviderFactory();
        }
        return new ViewModelProvider(activity.getViewModelStore(), factory);
    }

    @Deprecated
    public static class ApplicationFactory extends ViewModelProvider.AndroidViewModelFactory {

        @Deprecated
        public ApplicationFactory(@NonNull Application application) {
            super(application);
        }
    }
}

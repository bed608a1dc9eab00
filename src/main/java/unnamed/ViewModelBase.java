package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.obrario.bl.MyApp;

/**
 * Base of the screens' view models: showLoading drives a progress dialog (bindProgress),
 * loading is the screens' own busy flag, and a failed request's message is shown to the user.
 */
public class ViewModelBase extends ViewModel implements LoadCallback {
    public final ObservableBoolean showLoading = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);

    @Override
    public void onLoadError(ErrorInfo error) {
        // Only the dialog flag is cleared here. Each request's own onFinish resets loading.
        showLoading.set(false);
        ToastUtils.show(MyApp.getInstance(), error.getMessage());
    }

    /** Clears the model where it is kept outside a ViewModelStore (ResourceMap). */
    public void clear() {
        // Lets a holder outside a ViewModelStore run the protected onCleared, which no store will
        // call for it.
        onCleared();
    }

    @Override
    protected void onCleared() {
    }

    /** The callback of the dialog bound last. */
    public Observable.OnPropertyChangedCallback progressCallback;

    /**
     * Shows the dialog while showLoading is set and dismisses it when it is cleared. A dialog
     * bound again, by a view made anew while this model lives on, replaces the old one.
     */
    public void bindProgress(LoadingDialog dialog) {
        // Detaches the previous dialog's callback first. Otherwise a dialog from an older view
        // would still be shown and dismissed with the new one.
        showLoading.removeOnPropertyChangedCallback(progressCallback);
        showLoading.addOnPropertyChangedCallback(progressCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // ObservableBoolean notifies only when its value changes. A dialog bound while
                // showLoading is already true stays hidden until the next change.
                if (showLoading.get()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}

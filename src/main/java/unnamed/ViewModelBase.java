package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the screens' view models: showLoading drives a progress dialog (bindProgress),
 * loading is the screens' own busy flag, and requests still running are cancelled when the view
 * model is cleared.
 */
public class ViewModelBase extends ViewModel implements LoadCallback {
    public final ObservableBoolean showLoading = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void onLoadStart(Disposable request) {
        requests.add(request);
    }

    @Override
    public void onLoadEnd(Disposable request) {
        requests.delete(request);
    }

    /** Shows the dialog while showLoading is set and dismisses it when it is cleared. */
    public void bindProgress(LoadingDialog dialog) {
        showLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (showLoading.get()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCleared() {
        requests.dispose();
    }
}

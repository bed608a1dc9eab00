package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A page shows getLayoutId(); subclasses that bind their layout override the two-argument
 * onCreateView. context and activity are set while the page is attached.
 */
public abstract class BaseFragment extends Fragment {
    public Context context;
    public Activity activity;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity throws with no host. Both fields stay set after detach; finish() before
        // the first attach throws NullPointerException.
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // savedInstanceState is dropped, so subclasses override the shorter form.
        return onCreateView(inflater, container);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Not attached here; the fragment manager adds the view to container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        // Scoped to this page, not its activity, so two pages get separate instances.
        return new ViewModelProvider(this).get(cls);
    }

    /** Closes the screen that hosts this page. */
    public void finish() {
        activity.finish();
    }
}

package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A screen shows getLayoutId() and then sets it up in initView(). Presenters and view models
 * live in the activity's ViewModelStore, so repeated lookups of one class give one instance.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    public <T extends ViewModel> T obtainViewModel(Class<T> cls) {
        return new ViewModelProvider(this).get(cls);
    }
}

/*
 * Shows app version details through a view model bound to the layout, and reloads them each time
 * the fragment starts.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrario.bl.R;

/**
 * 关于应用
 */

public class VersionInfoFragment extends BaseFragment {

    @Override
    public int getLayoutId(){
        return R.layout.fragment_version_info;
    }

    public VersionInfoViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        VersionInfoBinding databinding = DataBindingUtil.inflate(inflater, getLayoutId(),container, false);
        // The view model is fetched here and handed to the binding, so the layout's binding
        // expressions read from it.
        viewModel = getViewModel(VersionInfoViewModel.class);
        databinding.setViewModel(viewModel);
        return databinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.loadVersionInfo();
    }
}

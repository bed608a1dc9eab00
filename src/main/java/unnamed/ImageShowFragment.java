/*
 * Shows the image named by the "URL" argument. newInstance stores the url in the fragment's
 * arguments, and onCreateView inflates the layout, wraps it in the binding and has Glide load the
 * url into the image view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.obrario.bl.R;

/**
 * Shows the image at the "URL" argument full screen; a double tap zooms it in and out.
 */
public class ImageShowFragment extends BaseFragment {
    public FragmentImageShowBinding binding;

    public static ImageShowFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        ImageShowFragment fragment = new ImageShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_show;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = new FragmentImageShowBinding(null, inflater.inflate(getLayoutId(), container, false));
        // requireArguments throws if the fragment was created without arguments, so it should be
        // built through newInstance. Glide ties the load to this fragment's lifecycle.
        Glide.with(this).load(requireArguments().getString("URL")).into(binding.ivImage);
        return binding.getRoot();
    }
}

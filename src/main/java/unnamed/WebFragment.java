/*
 * Inflates its layout itself, wraps the root in its binding and turns on JavaScript before any
 * page loads. The page address is read from the arguments only when there are arguments. The
 * WebView is destroyed together with the fragment's view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrario.bl.R;
import com.obrario.bl.ui.web.BingoWebActivity;

/**
 * Shows the page at the "web_url" argument. Links open in the same view, so its history is what
 * the screen's back walks through.
 */
public class WebFragment extends BaseFragment {
    /**
     * Replaced on each onCreateView; after onDestroyView it still points at the destroyed view
     * until the next one is made.
     */
    public FragmentBingoWebBinding binding;

    public static WebFragment newInstance() {
        return new WebFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bingo_web;
    }

    public FragmentBingoWebBinding getBinding() {
        return binding;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // No binding component is passed; the root is inflated without being attached, and the
        // fragment returns it.
        binding = new FragmentBingoWebBinding(null, inflater.inflate(getLayoutId(), container, false));
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Without arguments nothing is loaded and the view stays blank; a bundle without the key
        // passes null to loadUrl.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString(BingoWebActivity.webUrlKey));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the WebView is released last, once the fragment has taken down its
        // view.
        binding.webView.destroy();
    }
}

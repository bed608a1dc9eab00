package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obrario.bl.R;

/**
 * Binding for R.layout.fragment_bingo_web: the web page view. The layout declares no variables or
 * expressions, so a binding pass only clears the pending flag.
 */
public class FragmentBingoWebBinding extends PlainBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_view, 1);
    }

    @NonNull
    public final WebView webView;

    public FragmentBingoWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root at 0 and web_view at 1, as put in sViewsWithIds. There are
        // no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public FragmentBingoWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This cast fails if the web_view id sits on a view that is not a WebView.
        this.webView = (WebView) bindings[1];
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

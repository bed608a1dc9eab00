package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;

/**
 * Binding of fragment_bingo_web: a page that is all web view. No variables. The component is
 * taken as Object (ViewDataBinding accepts that), so the binding is made with or without the
 * app's DataBindingComponent.
 */
public class FragmentBingoWebBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    public FragmentBingoWebBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.webView = root.findViewById(R.id.webView);
        // the layout tag only tells the mapper which binding to make
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}

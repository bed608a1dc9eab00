/*
 * Fixes the version screen's three text views when the binding is built and leaves the storing of
 * the view model to a subclass, which implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.fragment_version_info that VersionInfoFragment binds to its view model; the
 * class the layout's binding (FragmentVersionInfoBinding) fills in.
 */
public abstract class VersionInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentVersionText;

    @NonNull
    public final TextView latestVersionText;

    @NonNull
    public final TextView remarkText;

    @Bindable
    public VersionInfoViewModel viewModel;

    public VersionInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView currentVersionText,
                              TextView latestVersionText, TextView remarkText) {
        // The superclass takes the root and the local field count before the views are stored; the
        // views are final, so they are set only here.
        super(bindingComponent, root, localFieldCount);
        this.currentVersionText = currentVersionText;
        this.latestVersionText = latestVersionText;
        this.remarkText = remarkText;
    }

    /**
     * Abstract, so each subclass decides how the model is kept and the views refreshed; a null
     * model is allowed.
     */
    public abstract void setViewModel(@Nullable VersionInfoViewModel viewModel);
}

/*
 * Abstract base for the fragment_change_email binding: it holds the next button, which a subclass
 * constructor supplies, on top of the usual data binding state.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.fragment_change_email: the next button.
 */
public abstract class FragmentChangeEmailBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView next;

    /**
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    public FragmentChangeEmailBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView next) {
        super(bindingComponent, root, localFieldCount);
        this.next = next;
    }
}

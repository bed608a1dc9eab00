/*
 * Abstract data binding for a one-text-view layout. The constructor stores the text view that a
 * generated subclass resolves, and the subclass's setViewModel supplies the TextModel held in
 * viewModel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.simple_spinner_item: one text view showing a TextModel's text.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;

    @Bindable
    public TextModel viewModel;

    public DataBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable TextModel viewModel);
}

/*
 * An abstract binding that keeps the server-message dialog's three text views in final fields. A
 * subclass passes them in with the root view, and the dialog's code then reads them directly
 * instead of searching the layout.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.dialog_server_mature: the server's message, its title and the OK button.
 */
public abstract class BaseDialogServerMatureBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. Each view argument is stored as given, so
     * it must be the non-null view its field's annotation promises.
     */
    public BaseDialogServerMatureBinding(Object bindingComponent, View root, int localFieldCount,
                                         AppCompatTextView tvMessage, AppCompatTextView tvOk, AppCompatTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvMessage = tvMessage;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }
}

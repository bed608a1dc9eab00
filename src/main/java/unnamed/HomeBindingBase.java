/*
 * Holds the seven views of the home layout and its view model, for a subclass that performs the
 * binding. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view. setViewModel is left abstract for the subclass.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.widget.xrecycler.XRecyclerView;

/**
 * Views of R.layout.fragment_home that HomeMeetingFragment drives itself: the ongoing-meeting
 * banner (its container, title, join button and "more" link), the appointment list and its empty
 * view.
 */
public abstract class HomeBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final LinearLayout ongoingContainer;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView joinButton;

    @NonNull
    public final AppCompatTextView ongoingLayout;

    @NonNull
    public final AppCompatTextView ongoingTitle;

    @NonNull
    public final AppCompatTextView titleView;

    @Bindable
    public HomeMeetingViewModel viewModel;

    public HomeBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout emptyView,
                           LinearLayout ongoingContainer, XRecyclerView recyclerView, AppCompatTextView joinButton,
                           AppCompatTextView ongoingLayout, AppCompatTextView ongoingTitle, AppCompatTextView titleView) {
        // Must run before the final view fields are set; localFieldCount fixes how many observable
        // slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.ongoingContainer = ongoingContainer;
        this.recyclerView = recyclerView;
        this.joinButton = joinButton;
        this.ongoingLayout = ongoingLayout;
        this.ongoingTitle = ongoingTitle;
        this.titleView = titleView;
    }

    /**
     * Takes null, so an implementation must handle clearing the view model as well as setting one.
     */
    public abstract void setViewModel(@Nullable HomeMeetingViewModel viewModel);
}

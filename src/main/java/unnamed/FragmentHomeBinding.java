/*
 * Binds the home screen layout to a HomeMeetingViewModel: the view model's title and visibility
 * observable fields drive the join-meeting text view, and the create, join, book and
 * ongoing-meeting views are wired to view model click handlers. Every change is recorded as a bit
 * in dirtyFlags (1 title field, 2 visibility field, 4 view model replaced, 8 full invalidation)
 * and followed by a rebind request; executeBindings later takes and clears those bits under the
 * lock and refreshes only the views that depend on them. Changes inside the registered observable
 * fields come back through onFieldChange, keyed by the local ids 0 and 1 given to
 * updateRegistration.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;
import com.obrario.bl.widget.xrecycler.XRecyclerView;

public class FragmentHomeBinding extends HomeBindingBase implements OnClickListenerImpl.Listener {

    @Nullable
    public static final IncludedLayouts INCLUDES                   = null;

    @Nullable
    public static final SparseIntArray  VIEW_ID_MAP                = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.tv_title, 6);
        VIEW_ID_MAP.put(R.id.meeting_now, 7);
        VIEW_ID_MAP.put(R.id.tv_meeting_name, 8);
        VIEW_ID_MAP.put(R.id.tv_join_meeting, 9);
        VIEW_ID_MAP.put(R.id.tv_join_more, 10);
        VIEW_ID_MAP.put(R.id.reserved_list, 11);
        VIEW_ID_MAP.put(R.id.empty, 12);
    }

    /**
     * Each listener object is created on first need and then reused across rebinds, rebound to
     * whatever view model is current.
     */
    public JoinMeetingClickListener joinMeetingClickListener;

    public BookMeetingClickListener bookMeetingClickListener;

    public CreateMeetingClickListener createMeetingClickListener;

    @Nullable
    public final View.OnClickListener onClickListener;

    @NonNull
    public final LinearLayout    rootLayout;

    @NonNull
    public final RelativeLayout  layoutMeetingNow;

    @NonNull
    public final AppCompatTextView tvJoinMeeting;

    @NonNull
    public final FrameLayout       createMeetingFrame;

    @NonNull
    public final FrameLayout       joinMeetingFrame;

    @NonNull
    public final FrameLayout       bookMeetingFrame;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-invalidation bit 8.
     */
    public long                  dirtyFlags        = -1L;

    public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12 read by the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
    }

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base binding how many observable fields it tracks: title and visibility,
        // registered under local ids 0 and 1.
        super(bindingComponent, root, 2, (LinearLayout) bindings[12], (LinearLayout) bindings[7],
                (XRecyclerView) bindings[11], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutMeetingNow = (RelativeLayout) bindings[1];
        this.layoutMeetingNow.setTag(null);
        this.tvJoinMeeting = (AppCompatTextView) bindings[2];
        this.tvJoinMeeting.setTag(null);
        this.createMeetingFrame = (FrameLayout) bindings[3];
        this.createMeetingFrame.setTag(null);
        this.joinMeetingFrame = (FrameLayout) bindings[4];
        this.joinMeetingFrame.setTag(null);
        this.bookMeetingFrame = (FrameLayout) bindings[5];
        this.bookMeetingFrame.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new OnClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing loses nothing, because every mask in executeBindings
            // (0xd, 0xe, 0xc, 0x8) contains bit 8.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Only variable id 6, the view model, is recognised; any other id returns false so the
        // caller knows it was not consumed.
        if (6 == variableId) {
            setViewModel((HomeMeetingViewModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onTitleChanged((ObservableField<String>) object, fieldId);
        case 1:
            return onVisibilityChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // Only fieldId 0, the whole-object change of the field, marks the title dirty; other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(ObservableField<Integer> visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeMeetingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in masks 0xd, 0xe and 0xc, so title, visibility and the three click
            // listeners are all re-read from the new model.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        CreateMeetingClickListener createMeetingClick = null;
        int viewModelVisibility = 0;
        JoinMeetingClickListener joinMeetingClick = null;
        String titleGet = null;
        BookMeetingClickListener bookMeetingClick = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a change arriving while views are updated sets
            // fresh bits and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeMeetingViewModel viewModel = this.viewModel;

        ObservableField<String> title = null;
        ObservableField<Integer> visibility = null;
        // Example: if only the title field changed, dirtyFlags is 1, so only the 0xd branch runs
        // and the text is reset while visibility and listeners stay as they were.
        if ((dirtyFlags & 0x000f) != 0) {
            if ((dirtyFlags & 0x000d) != 0) {
                if (viewModel != null) {
                    title = viewModel.title;
                }
                // Registering the current field, possibly null, moves the listener off the
                // previous view model's field, so changes there stop triggering rebinds.
                updateRegistration(0, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x000e) != 0) {
                if (viewModel != null) {
                    visibility = viewModel.visibility;
                }
                updateRegistration(1, visibility);
                // A null field or null value unboxes to 0, which is View.VISIBLE.
                viewModelVisibility = ViewDataBinding.safeUnbox(visibility != null ? visibility.get() : null);
            }
            if ((dirtyFlags & 0x000c) != 0) {
                // With a null view model the three listener locals stay null, so the frames below
                // lose their click listeners.
                if (viewModel != null) {
                    if (this.joinMeetingClickListener == null) {
                        this.joinMeetingClickListener = new JoinMeetingClickListener();
                    }
                    joinMeetingClick = this.joinMeetingClickListener.bindViewModel(viewModel);
                    if (this.bookMeetingClickListener == null) {
                        this.bookMeetingClickListener = new BookMeetingClickListener();
                    }
                    bookMeetingClick = this.bookMeetingClickListener.bindViewModel(viewModel);
                    if (this.createMeetingClickListener == null) {
                        this.createMeetingClickListener = new CreateMeetingClickListener();
                    }
                    createMeetingClick = this.createMeetingClickListener.bindViewModel(viewModel);
                }
            }
        }
        // The ongoing-meeting listener never changes, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x0008) != 0) {
            this.layoutMeetingNow.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x000e) != 0) {
            this.tvJoinMeeting.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x000d) != 0) {
            TextViewBindingAdapter.setText(this.tvJoinMeeting, titleGet);
        }
        if ((dirtyFlags & 0x000c) != 0) {
            this.createMeetingFrame.setOnClickListener(createMeetingClick);
            this.joinMeetingFrame.setOnClickListener(joinMeetingClick);
            this.bookMeetingFrame.setOnClickListener(bookMeetingClick);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        HomeMeetingViewModel viewModel = this.viewModel;
        // Clicks arriving while no view model is bound are ignored; sourceId is not consulted
        // because this binding has a single such listener.
        if (viewModel != null) {
            viewModel.onOngoingMeetingClick(callbackArg_0);
        }
    }

    public static class CreateMeetingClickListener implements View.OnClickListener {

        public HomeMeetingViewModel viewModel;

        public CreateMeetingClickListener bindViewModel(HomeMeetingViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onCreateMeetingClick(arg0);
        }
    }
    public static class JoinMeetingClickListener implements View.OnClickListener {

        public HomeMeetingViewModel viewModel;

        public JoinMeetingClickListener bindViewModel(HomeMeetingViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onJoinMeetingClick(arg0);
        }
    }
    public static class BookMeetingClickListener implements View.OnClickListener {

        public HomeMeetingViewModel value;

        public BookMeetingClickListener bindViewModel(HomeMeetingViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBookMeetingClick(arg0);
        }
    }
}

/*
 * Binds a live-room screen to a LiveRoomPresenter. Six ObservableBoolean fields on the presenter
 * drive the button icons and the visibility of the mute-all button and the content layout, and one
 * shared click listener passes every button click to the presenter. setPresenter and onFieldChange
 * only set bits in mDirtyFlags. executeBindings later takes and clears those bits and recomputes
 * only the views whose bits are set. The updateRegistration calls it makes are what route later
 * field changes back through onFieldChange under local ids 0 to 5.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrario.bl.R;
import com.obrario.bl.widget.LinearRecycleView;

public class FragmentLiveRoomBinding extends FragmentLiveRoomBindingBase {
    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids get fixed slots 10, 11 and 12 even though no expression touches them; the
        // other views reach the array through binding tags in the layout.
        sViewsWithIds.put(R.id.transition_content, 10);
        sViewsWithIds.put(R.id.rv_message, 11);
        sViewsWithIds.put(R.id.bottom_menu, 12);
    }

    /**
     * Created lazily on the first rebind that has a presenter, then reused for later presenter
     * changes.
     */
    public ClickHandler clickHandler;
    @NonNull
    public final LinearLayout contentLayout;

    public FragmentLiveRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, covering slots 0 to 12 that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentLiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids, matching the six updateRegistration slots (0 to 5)
        // used in executeBindings.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[12]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (LinearRecycleView) bindings[11]
                , (FrameLayout) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
        );
        // Each view driven by an expression carries a binding tag from the layout; it is cleared
        // here after mapping.
        this.allMuteButton.setTag(null);
        this.inviteButton.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.cameraButton.setTag(null);
        this.captionButton.setTag(null);
        this.memberButton.setTag(null);
        this.muteButton.setTag(null);
        this.moreButton.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to evaluate every expression, even before a presenter
        // is set.
        invalidateAll();
    }
    // bits 0x1-0x20 follow the presenter's observable fields, 0x40 the presenter itself, 0x80 a full rebind
    public long mDirtyFlags = -1L;
    /**
     * Overwriting with 0x80 is enough for a full rebind because every mask in executeBindings
     * includes 0x80.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the presenter, the same id announced by notifyPropertyChanged in
        // setPresenter; any other id is rejected with false.
        if (6 == variableId) {
            setPresenter((LiveRoomPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 micOn, 1 isAnchor, 2
        // screenSharing, 3 captionsOn, 4 cameraOn, 5 allMuted. Returning true tells the framework
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMicOn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsAnchor((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeShareState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCaptionState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeCameraState((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeAllMuted((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler only sets its bit; the views are recomputed later in executeBindings,
     * so several changes before the next pass are handled in one pass.
     */
    private boolean onChangeAllMuted(ObservableBoolean allMuted, int fieldId) {
        // fieldId 0 is the whole-value notification; any other id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCameraState(ObservableBoolean cameraOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaptionState(ObservableBoolean captionsOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsAnchor(ObservableBoolean isAnchor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicOn(ObservableBoolean micOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareState(ObservableBoolean screenSharing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while this pass
        // runs sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass; a null presenter makes every state read as false and
        // leaves the click listener null.
        LiveRoomPresenter model = this.presenter;
        Drawable shareDrawable;
        Drawable captionDrawable;
        Drawable cameraDrawable;
        int contentLayoutVisibility;
        Drawable muteDrawable;
        Drawable allMuteDrawable;
        ClickHandler clickListener;
        int allMuteVisibility;

        // 0xff covers every input bit; if none is set, the locals get placeholders that the
        // guarded setters below never apply.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: if only micOn changed, dirtyFlags is 0x1, so 0x1 & 0xc1 recomputes the mute
            // icon while 0x1 & 0xc2 is 0 and the anchor step is skipped; a presenter change (0x40)
            // or a full rebind (0x80) matches every mask.
            long muteFlags = dirtyFlags & 0xc1L;
            if (muteFlags != 0) {
                ObservableBoolean micOnState = model != null ? model.micOn : null;
                // Registering again on each evaluation moves the listener to the current
                // presenter's field, so after setPresenter the old presenter's changes stop
                // arriving.
                updateRegistration(0, micOnState);
                boolean micOn = micOnState != null ? micOnState.get() : false;
                if (muteFlags != 0) {
                    dirtyFlags |= micOn ? 8192L : 4096L;
                }
                // The icon is chosen from micOn; the other states below pick their icons the same
                // way.
                muteDrawable = AppCompatResources.getDrawable(this.muteButton.getContext(),
                        micOn ? R.drawable.ic_meeting_mute_nor : R.drawable.ic_meeting_mute_pre);
            } else {
                muteDrawable = null;
            }
            long anchorFlags = dirtyFlags & 0xc2L;
            if (anchorFlags != 0) {
                ObservableBoolean anchorState = model != null ? model.isAnchor : null;
                updateRegistration(1, anchorState);
                boolean isAnchor = anchorState != null ? anchorState.get() : false;
                if (anchorFlags != 0) {
                    dirtyFlags |= isAnchor ? 512L : 256L;
                }
                // anchorState decides whether the mute-all button is shown.
                allMuteVisibility = isAnchor ? View.VISIBLE : View.GONE;
            } else {
                // 0 here is only a placeholder: visibility is applied only when a 0xc2 bit is set,
                // and then this branch did not run.
                allMuteVisibility = 0;
            }
            // The listener depends only on the presenter, so it is rebuilt on a presenter change
            // or a full rebind; with no presenter it stays null and the setters below clear every
            // listener.
            if ((dirtyFlags & 0xc0L) != 0 && model != null) {
                ClickHandler handler = clickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    clickHandler = handler;
                }
                // For a non-null presenter setModel returns the handler itself, so the same
                // ClickHandler stays attached with its model swapped.
                clickListener = handler.setModel(model);
            } else {
                clickListener = null;
            }
            long shareFlags = dirtyFlags & 0xc4L;
            if (shareFlags != 0) {
                ObservableBoolean shareState = model != null ? model.screenSharing : null;
                updateRegistration(2, shareState);
                boolean sharing = shareState != null ? shareState.get() : false;
                if (shareFlags != 0) {
                    dirtyFlags |= sharing ? 2097152L : 1048576L;
                }
                shareDrawable = AppCompatResources.getDrawable(this.shareButton.getContext(),
                        sharing ? R.drawable.ic_share_pre : R.drawable.ic_share_nor);
            } else {
                shareDrawable = null;
            }
            long captionFlags = dirtyFlags & 0xc8L;
            if (captionFlags != 0) {
                ObservableBoolean captionState = model != null ? model.captionsOn : null;
                updateRegistration(3, captionState);
                boolean captionsOn = captionState != null ? captionState.get() : false;
                if (captionFlags != 0) {
                    dirtyFlags |= captionsOn ? 0x800L | 524288L : 0x400L | 262144L;
                }
                captionDrawable = AppCompatResources.getDrawable(this.captionButton.getContext(),
                        captionsOn ? R.drawable.caption_nor : R.drawable.caption_sel);
                // Captions on shows the content layout; captions off hides it with GONE, so it
                // takes no space.
                contentLayoutVisibility = captionsOn ? View.VISIBLE : View.GONE;
            } else {
                captionDrawable = null;
                contentLayoutVisibility = 0;
            }
            long cameraFlags = dirtyFlags & 0xd0L;
            if (cameraFlags != 0) {
                ObservableBoolean cameraState = model != null ? model.cameraOn : null;
                updateRegistration(4, cameraState);
                boolean cameraOn = cameraState != null ? cameraState.get() : false;
                if (cameraFlags != 0) {
                    dirtyFlags |= cameraOn ? 131072L : 65536L;
                }
                cameraDrawable = AppCompatResources.getDrawable(this.cameraButton.getContext(),
                        cameraOn ? R.drawable.ic_meeting_camera_nor : R.drawable.ic_meeting_camera_pre);
            } else {
                cameraDrawable = null;
            }
            // 0xe0 = allMuted bit 0x20 | 0x40 | 0x80.
            long allMutedFlags = dirtyFlags & 0xe0L;
            if (allMutedFlags != 0) {
                ObservableBoolean allMutedState = model != null ? model.allMuted : null;
                updateRegistration(5, allMutedState);
                boolean allMuted = allMutedState != null ? allMutedState.get() : false;
                if (allMutedFlags != 0) {
                    dirtyFlags |= allMuted ? 32768L : 16384L;
                }
                allMuteDrawable = AppCompatResources.getDrawable(this.allMuteButton.getContext(),
                        allMuted ? R.drawable.ic_microphone_close : R.drawable.ic_microphone);
            } else {
                allMuteDrawable = null;
            }
        } else {
            contentLayoutVisibility = 0;
            allMuteDrawable = null;
            muteDrawable = null;
            shareDrawable = null;
            captionDrawable = null;
            cameraDrawable = null;
            allMuteVisibility = 0;
            clickListener = null;
        }
        // Each setter is guarded by the same mask that computed its value, so a view is touched
        // only when its inputs changed and never gets a placeholder from a skipped branch.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.allMuteButton.setOnClickListener(clickListener);
            this.inviteButton.setOnClickListener(clickListener);
            this.cameraButton.setOnClickListener(clickListener);
            this.captionButton.setOnClickListener(clickListener);
            this.memberButton.setOnClickListener(clickListener);
            this.muteButton.setOnClickListener(clickListener);
            this.moreButton.setOnClickListener(clickListener);
            this.shareButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.allMuteButton.setVisibility(allMuteVisibility);
        }
        // The mute-all button is updated under two masks: 0xc2 for its visibility from isAnchor
        // and 0xe0 for its icon from allMuted.
        if ((dirtyFlags & 0xe0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.allMuteButton, allMuteDrawable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.captionButton, captionDrawable);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // These buttons are text views that carry their icon as the top compound drawable,
            // unlike the image views above.
            TextViewBindingAdapter.setDrawableTop(this.cameraButton, cameraDrawable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.muteButton, muteDrawable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.shareButton, shareDrawable);
        }
    }
    /**
     * One listener serves all eight buttons and passes the clicked View to the presenter.
     */
    public static class ClickHandler implements View.OnClickListener {
        public LiveRoomPresenter model;

        public ClickHandler setModel(LiveRoomPresenter model) {
            this.model = model;
            // Returning null for a null model means executeBindings attaches no listener, so
            // onClick never runs with a null model.
            return model == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.model.onClick(arg0);
        }
    }

    /**
     * Bit 0x40 appears in every mask, so a new presenter recomputes all views and re-registers all
     * six fields; notifyPropertyChanged informs observers of this binding and requestRebind
     * schedules executeBindings.
     */
    @Override
    public void setPresenter(@Nullable LiveRoomPresenter model) {
        this.presenter = model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}

package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.widget.LinearRecycleView;

/**
 * Views and variable of R.layout.fragment_live_room: the stream area (transition_content), the
 * captions list, and the bottom menu whose buttons all go to the presenter's onClick. The
 * constructor takes the views in the order FragmentLiveRoomBinding passes them.
 */
public abstract class FragmentLiveRoomBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomMenu;
    /** iv_allMute: the anchor's mute-all switch. */
    @NonNull
    public final AppCompatImageView allMuteButton;
    /** iv_invite: copies the meeting text. */
    @NonNull
    public final AppCompatImageView inviteButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearRecycleView rvMessage;
    @NonNull
    public final FrameLayout transitionContent;
    /** tv_camera */
    @NonNull
    public final AppCompatTextView cameraButton;
    /** tv_captions */
    @NonNull
    public final AppCompatImageView captionButton;
    /** tv_member */
    @NonNull
    public final AppCompatTextView memberButton;
    /** tv_mic: the own microphone. */
    @NonNull
    public final AppCompatTextView muteButton;
    /** tv_setting: the more menu. */
    @NonNull
    public final AppCompatTextView moreButton;
    /** tv_share */
    @NonNull
    public final AppCompatTextView shareButton;

    /**
     * Set through setPresenter, which the concrete binding implements.
     */
    @Bindable
    public LiveRoomPresenter presenter;

    /**
     * The views are assigned one to one in parameter order. Several neighbours share a type
     * (allMuteButton and inviteButton, or the text buttons cameraButton to shareButton), so a
     * swapped argument still compiles but binds the wrong view.
     */
    public FragmentLiveRoomBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       LinearLayout bottomMenu, AppCompatImageView allMuteButton,
                                       AppCompatImageView inviteButton, LinearLayout rootLayout,
                                       LinearRecycleView rvMessage, FrameLayout transitionContent,
                                       AppCompatTextView cameraButton, AppCompatImageView captionButton,
                                       AppCompatTextView memberButton, AppCompatTextView muteButton,
                                       AppCompatTextView moreButton, AppCompatTextView shareButton) {
        // localFieldCount is the number of observable slots the concrete binding registers.
        super(bindingComponent, root, localFieldCount);
        this.bottomMenu = bottomMenu;
        this.allMuteButton = allMuteButton;
        this.inviteButton = inviteButton;
        this.rootLayout = rootLayout;
        this.rvMessage = rvMessage;
        this.transitionContent = transitionContent;
        this.cameraButton = cameraButton;
        this.captionButton = captionButton;
        this.memberButton = memberButton;
        this.muteButton = muteButton;
        this.moreButton = moreButton;
        this.shareButton = shareButton;
    }

    public abstract void setPresenter(@Nullable LiveRoomPresenter presenter);
}

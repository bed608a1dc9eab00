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
 * Views of R.layout.fragment_live_room: the bottom menu's buttons, the message list and the frame
 * the room fragments go into. The buttons carry the ids LiveRoomPresenter.handleClick switches on.
 */
public abstract class FragmentLiveRoomBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomMenu;

    @NonNull
    public final AppCompatImageView muteButton;

    @NonNull
    public final AppCompatImageView cameraButton;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearRecycleView messageList;

    @NonNull
    public final FrameLayout transitionContent;

    @NonNull
    public final AppCompatTextView captionButton;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final AppCompatTextView menuButton;

    @NonNull
    public final AppCompatTextView microphoneButton;

    @NonNull
    public final AppCompatTextView moreButton;

    @NonNull
    public final AppCompatTextView actionButton;

    @Bindable
    public LiveRoomPresenter presenter;

    public FragmentLiveRoomBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout bottomMenu,
                                       AppCompatImageView muteButton, AppCompatImageView cameraButton,
                                       LinearLayout rootLayout, LinearRecycleView messageList,
                                       FrameLayout transitionContent, AppCompatTextView captionButton,
                                       AppCompatImageView shareButton, AppCompatTextView menuButton,
                                       AppCompatTextView microphoneButton, AppCompatTextView moreButton,
                                       AppCompatTextView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.bottomMenu = bottomMenu;
        this.muteButton = muteButton;
        this.cameraButton = cameraButton;
        this.rootLayout = rootLayout;
        this.messageList = messageList;
        this.transitionContent = transitionContent;
        this.captionButton = captionButton;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.microphoneButton = microphoneButton;
        this.moreButton = moreButton;
        this.actionButton = actionButton;
    }

    public abstract void setPresenter(@Nullable LiveRoomPresenter presenter);
}

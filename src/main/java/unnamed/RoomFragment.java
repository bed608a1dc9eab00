package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obrario.bl.R;
import com.obrario.bl.ui.live.room.ExtraInfo;
import com.obrario.bl.ui.live.room.RoomConfig;
import com.obrario.bl.ui.live.room.RoomMessage;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The live room's page (fragment_live_room): the stream grid, captions and the bottom menu bound to
 * the screen's LiveRoomPresenter. It enters the room and hands the SDK's stream callbacks and the
 * server's room events to the presenter.
 */
public class RoomFragment extends BaseFragment implements IZegoRoomCallback {
    public FragmentLiveRoomBinding binding;
    public LiveRoomPresenter presenter;

    public static RoomFragment newInstance() {
        return new RoomFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is built by hand over the inflated layout; the presenter it shows comes from
        // the activity.
        binding = new FragmentLiveRoomBinding(null, inflater.inflate(getLayoutId(), container, false));
        // Activity scope, so RoomGridFragment gets the same presenter and stream adapter.
        presenter = new ViewModelProvider(requireActivity()).get(LiveRoomPresenter.class);
        binding.setPresenter(presenter);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.showFragment(getChildFragmentManager(), RoomGridFragment.newInstance());
        // Set before enterRoom, so the room callback is in place when the room is entered.
        RoomManager.getInstance().setRoomCallback(this);
        binding.rvMessage.setAdapter(presenter.messageAdapter);
        presenter.enterRoom(context);
        EventBus.getDefault().register(this);
        // the audio link (2001): the microphone goes to the speech service, its captions come as 22
        // and fill this meeting's transcripts, which start empty
        FileUtils.clearDir(FileUtils.getDir("File"));
        AppSettings.getInstance().requestEnterpriseInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, matching the register in onViewCreated, so a recreated view
        // registers only once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID) {
        for (ZegoStreamInfo stream : streams) {
            // Any update type other than Added is handled as a deletion.
            if (type == ZegoConstants.StreamUpdateType.Added) {
                // The presenter makes the view first; the stream is then played into it.
                RoomManager.getInstance().playStream(stream.streamID, presenter.addStream(context, stream));
            } else {
                presenter.onStreamDeleted(stream);
            }
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID) {
        for (ZegoStreamInfo stream : streams) {
            ExtraInfo info = JsonUtils.fromJson(stream.extraInfo, ExtraInfo.class);
            // A stream whose extra info yields no ExtraInfo is skipped.
            if (info != null) {
                presenter.applyStreamInfo(context, info);
                presenter.updateStreamView(info);
            }
        }
    }

    /**
     * 16 and 17: the server ended the meeting or let this user leave; 38: the server names the new
     * host; 4: the own meeting nickname was changed in the member list; 5: the settings screen
     * changed the room's options; 7 and 8: the anchor removed a member or made one the new anchor;
     * 22: a caption (the server's other 1004, a failed account check, is plain text).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEvent(EventMessage<?> message) {
        // Each cast must match what the event's sender posts; a different payload type throws
        // here.
        switch (message.getType()) {
            case 16:
            case 17:
                finish();
                break;
            case 38:
                presenter.handleAnchorSwitch((String) message.getData());
                break;
            case 4:
                presenter.setUserName((String) message.getData());
                break;
            case SettingFragment.EVENT_ROOM_CONFIG:
                presenter.updateRoomConfig((RoomConfig) message.getData());
                break;
            case MemberActionListener.EVENT_REMOVE_MEMBER:
                // The member's id becomes a stream id through the presenter's prefix.
                presenter.setRemovedStream(LiveRoomPresenter.STREAM_ID_PREFIX + message.getData());
                break;
            case MemberActionListener.EVENT_NEW_ANCHOR:
                presenter.handAnchorTo(LiveRoomPresenter.STREAM_ID_PREFIX + message.getData());
                break;
            case 22:
                // Only a JSON object payload is read as a caption; any other payload is dropped.
                if (message.getData() instanceof JSONObject) {
                    presenter.addCaption(JsonUtils.fromJson(message.getData().toString(), RoomMessage.class));
                }
                break;
        }
    }
}

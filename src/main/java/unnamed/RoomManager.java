package unnamed;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.view.TextureView;

import com.obrario.bl.ui.live.room.ExtraInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;

/**
 * The app's one audio/video room session on the Zego LiveRoom engine. init keeps the SDK settings
 * from MyApp; login and updateUser set the user the room is entered as. It keeps the user's own
 * state (mic, camera, screen share, the published stream and its extra info) and hands it to the
 * engine; the room screen gets the other members' streams through setRoomCallback.
 */
public class RoomManager {
    /**
     * Created eagerly; every caller shares this one session.
     */
    public static final RoomManager instance = new RoomManager();

    public String appId;
    public String appSign;
    public long logFileSize;
    public Context context;
    public String userId;
    public String userName;

    public final ZegoLiveRoom liveRoom = new ZegoLiveRoom();
    public IZegoRoomCallback roomCallback;
    public String roomId;
    /** The stream this user publishes; null out of a room. */
    public String streamId;
    /** This user's state as the others see it; sent as the stream's extra info. */
    public ExtraInfo extraInfo;
    public TextureView localView;
    public boolean micOn;
    public boolean cameraOn;
    public boolean chatVisible = true;
    public boolean screenSharing;
    public MediaProjection mediaProjection;

    public static RoomManager getInstance() {
        return instance;
    }

    public void init(String appId, String appSign, long logFileSize, Context context) {
        this.appId = appId;
        this.appSign = appSign;
        this.logFileSize = logFileSize;
        // Kept as the application context, so the session holds no screen.
        this.context = context.getApplicationContext();
    }

    public void login(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public void updateUser(String userId, String userName) {
        // Takes effect at the next joinRoom, where the engine is given the user.
        login(userId, userName);
    }

    /** The room screen's callback for the other members' streams and their extra info. */
    public void setRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
        // The callback is also handed to the engine at once; null detaches it.
        liveRoom.setZegoRoomCallback(callback);
    }

    /** The own ExtraInfo the caller fills in; refreshRoom sends its current values. */
    public ExtraInfo createExtraInfo() {
        // Replaces any earlier object; refreshRoom sends only this newest one.
        extraInfo = new ExtraInfo();
        return extraInfo;
    }

    /**
     * Enters the room, previews into view and publishes streamId with extraInfoJson once logged
     * in. The streams already in the room reach the room callback as added ones.
     */
    public void joinRoom(String roomId, boolean isAnchor, String roomName, TextureView view, String streamId, String extraInfoJson) {
        // These are kept before login, so they stay set even when the login fails.
        this.roomId = roomId;
        this.streamId = streamId;
        localView = view;
        liveRoom.setUser(userId, userName);
        // The kept callback is given to the engine again for this room.
        liveRoom.setZegoRoomCallback(roomCallback);
        liveRoom.setPreviewView(view);
        int role = isAnchor ? ZegoConstants.RoomRole.Anchor : ZegoConstants.RoomRole.Audience;
        liveRoom.loginRoom(roomId, roomName, role, (errorCode, streams) -> {
            // On failure nothing is published, and roomId and streamId stay set.
            if (errorCode != 0) {
                LogUtils.warn("login room " + roomId + " failed: " + errorCode);
                return;
            }
            // Extra info first, so the others get this user's state with the stream.
            liveRoom.updateStreamExtraInfo(extraInfoJson);
            liveRoom.startPublishing(streamId, roomName, 0);
            // The streams in the room at login go through the same path as ones added later; an
            // empty array sends nothing.
            if (roomCallback != null && streams.length > 0) {
                roomCallback.onStreamUpdated(ZegoConstants.StreamUpdateType.Added, streams, roomId);
            }
        });
    }

    /** Plays another member's stream into the view the room screen made for it. */
    public boolean playStream(String streamId, TextureView view) {
        return liveRoom.startPlayingStream(streamId, view);
    }

    /** Sends the own ExtraInfo's current values to the others. */
    public void refreshRoom() {
        // Does nothing before createExtraInfo or after release.
        if (extraInfo != null) {
            liveRoom.updateStreamExtraInfo(JsonUtils.toJson(extraInfo));
        }
    }

    public void setMicOn(boolean on) {
        micOn = on;
        liveRoom.enableMic(on);
    }

    /** A member who hides the room's chat also stops hearing it; see refreshAudio. */
    public void setChatVisible(boolean visible) {
        chatVisible = visible;
    }

    /** Applies the kept audio state: the mic switch and whether the room's voices are heard. */
    public void refreshAudio() {
        liveRoom.enableMic(micOn);
        // The speaker follows chat visibility, not a setting of its own.
        liveRoom.enableSpeaker(chatVisible);
    }

    public void setCameraOn(boolean on) {
        cameraOn = on;
        liveRoom.enableCamera(on);
        // The preview follows the camera switch.
        if (on) {
            liveRoom.startPreview();
        } else {
            liveRoom.stopPreview();
        }
    }

    public boolean isScreenSharing() {
        return screenSharing;
    }

    /** The camera stops capturing for a screen share; the video channel stays on for the screen. */
    public void closeCamera() {
        // enableCamera is left on, so the channel can still carry the screen.
        cameraOn = false;
        liveRoom.stopPreview();
    }

    /** Turns the video channel on or off without the camera, e.g. to carry the shared screen. */
    public void setCameraActive(boolean active) {
        liveRoom.enableCamera(active);
    }

    /** The screen capture granted to ScreenShareService; the video channel sends it from now. */
    public void setMediaProjection(MediaProjection projection) {
        mediaProjection = projection;
        screenSharing = projection != null;
    }

    /** Ends the screen share; the video channel goes back to the camera switch's state. */
    public void stopShare() {
        if (mediaProjection != null) {
            // The projection is stopped before the reference is dropped; a second call finds null
            // and skips this.
            mediaProjection.stop();
            mediaProjection = null;
        }
        screenSharing = false;
        liveRoom.enableCamera(cameraOn);
    }

    /** Turns the camera back on after a screen share that had closed it. */
    public void restoreCamera() {
        setCameraOn(true);
    }

    public void startPreview() {
        liveRoom.setPreviewView(localView);
        liveRoom.startPreview();
    }

    /** Leaves the room (the others see the stream deleted) and drops the session's state. */
    public void release() {
        // The share ends first, so its projection is stopped before the room is left.
        stopShare();
        liveRoom.stopPreview();
        liveRoom.logoutRoom();
        // This also detaches the engine's callback. The user, the SDK settings and the mic and
        // camera switches survive release.
        setRoomCallback(null);
        roomId = null;
        streamId = null;
        extraInfo = null;
        localView = null;
    }
}

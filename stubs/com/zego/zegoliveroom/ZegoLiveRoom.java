package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Zego LiveRoom SDK engine (com.zego.zegoliveroom.ZegoLiveRoom), which is not
 * served here. It is not an audio/video engine: no camera, microphone or renderer is opened. It
 * keeps the rooms of this process in memory (each room's member engines and their published
 * streams with extra info) and calls the other members' room callbacks on the main thread, as the
 * SDK does, so the app's room code runs. Each engine is one user; a second engine is a second user.
 */
public class ZegoLiveRoom {
    /** Member engines of each room, by room id. */
    public static final Map<String, List<ZegoLiveRoom>> rooms = new HashMap<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String userID = "";
    public String userName = "";
    public IZegoRoomCallback roomCallback;
    /** Room this engine is logged in to; null when out of a room. */
    public String roomID;
    public int role;
    /** Own published stream; null when not publishing. */
    public ZegoStreamInfo publishStream;
    /** Extra info for the own stream; set before publishing it goes out with the stream. */
    public String extraInfo = "";
    public boolean micEnabled = true;
    public boolean cameraEnabled = true;
    public boolean speakerEnabled = true;
    public Object previewView;
    public boolean previewing;
    /** Streams being played, by stream id, with the view each plays into. */
    public final Map<String, Object> playViews = new HashMap<>();

    public void setUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    /** The completion gets the streams already in the room; one room at a time. */
    public boolean loginRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        if (this.roomID != null || roomID == null) {
            return false;
        }
        this.roomID = roomID;
        this.role = role;
        ZegoStreamInfo[] existing;
        synchronized (rooms) {
            List<ZegoLiveRoom> members = rooms.get(roomID);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(roomID, members);
            }
            existing = streamsOf(members);
            members.add(this);
        }
        mainHandler.post(() -> callback.onLoginCompletion(0, existing));
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return false;
        }
        stopPublishing();
        playViews.clear();
        synchronized (rooms) {
            List<ZegoLiveRoom> members = rooms.get(roomID);
            members.remove(this);
            if (members.isEmpty()) {
                rooms.remove(roomID);
            }
        }
        roomID = null;
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        if (roomID == null || publishStream != null) {
            return false;
        }
        publishStream = new ZegoStreamInfo();
        publishStream.userID = userID;
        publishStream.userName = userName;
        publishStream.streamID = streamID;
        publishStream.extraInfo = extraInfo;
        tellOthers(ZegoConstants.StreamUpdateType.Added);
        return true;
    }

    public boolean stopPublishing() {
        if (publishStream == null) {
            return false;
        }
        tellOthers(ZegoConstants.StreamUpdateType.Deleted);
        publishStream = null;
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        if (publishStream != null) {
            publishStream.extraInfo = extraInfo;
            tellOthers(0);
        }
        return true;
    }

    /**
     * Only stores the flag; no microphone is opened or muted, unlike the SDK, which switches audio
     * capture.
     */
    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    /**
     * Starts no camera: this only reports true once a preview view is set, whereas the SDK renders
     * the camera into that view.
     */
    public boolean startPreview() {
        previewing = previewView != null;
        return previewing;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    /** Only a stream published in this engine's room can be played. */
    public boolean startPlayingStream(String streamID, Object view) {
        // Nothing is played here; the view is only recorded, unlike the SDK, which pulls the
        // stream and renders it into the view.
        synchronized (rooms) {
            if (roomID == null) {
                return false;
            }
            for (ZegoStreamInfo info : streamsOf(rooms.get(roomID))) {
                if (info.streamID.equals(streamID)) {
                    playViews.put(streamID, view);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean stopPlayingStream(String streamID) {
        return playViews.remove(streamID) != null;
    }

    /** type is Added or Deleted for the stream list, 0 for an extra info change. */
    private void tellOthers(int type) {
        ZegoStreamInfo[] list = {copy(publishStream)};
        String room = roomID;
        List<ZegoLiveRoom> others;
        synchronized (rooms) {
            others = new ArrayList<>(rooms.get(room));
        }
        others.remove(this);
        for (ZegoLiveRoom other : others) {
            if (type == ZegoConstants.StreamUpdateType.Deleted) {
                other.playViews.remove(list[0].streamID);
            }
            mainHandler.post(() -> {
                IZegoRoomCallback callback = other.roomCallback;
                if (callback == null) {
                    return;
                }
                if (type == 0) {
                    callback.onStreamExtraInfoUpdated(list, room);
                } else {
                    callback.onStreamUpdated(type, list, room);
                }
            });
        }
    }

    private static ZegoStreamInfo[] streamsOf(List<ZegoLiveRoom> members) {
        List<ZegoStreamInfo> list = new ArrayList<>();
        for (ZegoLiveRoom member : members) {
            if (member.publishStream != null) {
                list.add(copy(member.publishStream));
            }
        }
        return list.toArray(new ZegoStreamInfo[0]);
    }

    private static ZegoStreamInfo copy(ZegoStreamInfo info) {
        ZegoStreamInfo copy = new ZegoStreamInfo();
        copy.userID = info.userID;
        copy.userName = info.userName;
        copy.streamID = info.streamID;
        copy.extraInfo = info.extraInfo;
        return copy;
    }
}

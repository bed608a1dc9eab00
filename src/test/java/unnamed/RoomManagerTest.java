/*
 * Exercises the RoomManager singleton against ZegoLiveRoom, with a second ZegoLiveRoom client,
 * Bob, in the same room. Seen turns each stream add, delete and extra-info change it receives into
 * a string, so a test can compare a whole event sequence at once. tearDown releases the singleton,
 * so no test starts inside a room joined by another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.TextureView;

import com.obrario.bl.ui.live.room.ExtraInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {
    final RoomManager rm = RoomManager.getInstance();

    /**
     * Only the first stream of each callback is recorded, and any update type other than Added is
     * written as deleted.
     */
    static class Seen implements IZegoRoomCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID) {
            String kind = type == ZegoConstants.StreamUpdateType.Added ? "added " : "deleted ";
            events.add(kind + streams[0].streamID + " " + streams[0].userName);
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID) {
            // The extra info is parsed as ExtraInfo JSON, and only its openMic flag is recorded.
            ExtraInfo info = JsonUtils.fromJson(streams[0].extraInfo, ExtraInfo.class);
            events.add("info " + streams[0].streamID + " mic=" + info.openMic);
        }
    }

    @After
    public void tearDown() {
        rm.release();
    }

    @Test
    public void joinRoomPublishesWithExtraInfoAndReleaseDeletesStream() {
        ZegoLiveRoom bob = new ZegoLiveRoom();
        bob.setUser("u2", "Bob");
        Seen bobSees = new Seen();
        bob.setZegoRoomCallback(bobSees);
        // Bob publishes s2 from his login callback, so s2 is already in room r1 when Ann joins and
        // she is told of it.
        bob.loginRoom("r1", "Room", ZegoConstants.RoomRole.Audience, (code, streams) -> bob.startPublishing("s2", "Room", 0));
        shadowOf(Looper.getMainLooper()).idle();

        Seen annSees = new Seen();
        rm.setRoomCallback(annSees);
        rm.login("u1", "Ann");
        ExtraInfo info = rm.createExtraInfo();
        // Ann publishes s1 with the ExtraInfo JSON; idling the looper then delivers the room
        // callbacks to both sides.
        rm.joinRoom("r1", true, "Room", new TextureView(RuntimeEnvironment.getApplication()), "s1", JsonUtils.toJson(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rm.playStream("s2", new TextureView(RuntimeEnvironment.getApplication())));

        // openMic is changed on the same object that was passed in; Bob's expected "info s1
        // mic=true" shows that refreshRoom sends the changed value.
        info.openMic = true;
        rm.refreshRoom();
        rm.release();
        shadowOf(Looper.getMainLooper()).idle();
        bob.logoutRoom();

        // Ann hears only of Bob's stream, never of her own. Bob sees Ann's stream added, its info
        // changed, and then deleted by release.
        assertEquals("[added s2 Bob]", annSees.events.toString());
        assertEquals("[added s1 Ann, info s1 mic=true, deleted s1 Ann]", bobSees.events.toString());
    }

    @Test
    public void screenShareKeepsVideoChannelAndStopRestoresCameraSwitch() {
        rm.joinRoom("r2", false, "Room", new TextureView(RuntimeEnvironment.getApplication()), "s1", "{}");
        // With the camera on, closeCamera is expected to stop only the preview and keep the video
        // channel enabled. stopShare then disables the channel, and restoreCamera brings back the
        // switch, the channel and the preview.
        rm.setCameraOn(true);
        rm.closeCamera();
        assertFalse(rm.liveRoom.previewing);
        assertTrue(rm.liveRoom.cameraEnabled);
        rm.stopShare();
        assertFalse(rm.liveRoom.cameraEnabled);
        rm.restoreCamera();
        assertTrue(rm.cameraOn && rm.liveRoom.cameraEnabled && rm.liveRoom.previewing);

        // With the camera switch off, stopShare should disable the channel that setCameraActive
        // enabled and leave screen sharing off.
        rm.setCameraOn(false);
        rm.setCameraActive(true);
        assertTrue(rm.liveRoom.cameraEnabled);
        rm.stopShare();
        assertFalse(rm.liveRoom.cameraEnabled || rm.isScreenSharing());
    }
}

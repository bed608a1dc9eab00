/*
 * Tests how LiveRoomPresenter reacts to stream info from other participants, how it hands over the
 * host role, where it places its more-menu popup, and how it applies room settings. setUp gives
 * the presenter a config with the camera off, enters the room, and registers the test on the
 * default EventBus, so on records the code of each posted event. tearDown unregisters and releases
 * the RoomManager singleton so that its state does not carry into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;

import com.obrario.bl.R;
import com.obrario.bl.ui.live.room.ExtraInfo;
import com.obrario.bl.ui.live.room.RoomConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** LiveRoomPresenter's rules on what the others send (applyStreamInfo), host hand-over and settings. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPresenterTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a fresh presenter, since JUnit creates a new instance of the class for every
     * test method.
     */
    final LiveRoomPresenter p = new LiveRoomPresenter();
    final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage<?> event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() {
        RoomConfig config = new RoomConfig();
        config.meetingNumber = "123456789";
        config.openCamera = false;
        p.setRoomConfig(config);
        p.enterRoom(app);
        // Registration happens after enterRoom, so any events posted while entering the room stay
        // out of the list.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RoomManager.getInstance().release();
    }

    /**
     * Builds the ExtraInfo another participant would send: a userType (1 in the host tests, 0 in
     * the member tests), a stream id, and the name Bob used in the toast texts.
     */
    static ExtraInfo info(int userType, String streamID) {
        ExtraInfo info = new ExtraInfo();
        info.userType = userType;
        info.streamID = streamID;
        info.userName = "Bob";
        return info;
    }

    @Test
    public void startsWithTheConfiguredMicAndCamera() {
        // The config never touches the mic and turns the camera off. The presenter, the local info
        // and RoomManager must all agree on both.
        assertTrue(p.micOn.get() && p.localExtraInfo.openMic && RoomManager.getInstance().micOn);
        assertFalse(p.cameraOn.get() || p.localExtraInfo.openCamera || RoomManager.getInstance().cameraOn);
    }

    @Test
    public void anchorsInfoMutesAllNamesNewAnchorAndEnds() {
        ExtraInfo anchor = info(1, "bingolive_b");
        anchor.allMute = true;
        anchor.meetingName = "Renamed";
        // allMute from the host turns the local mic off in all three places and sets allMuted.
        // meetingName is copied into the local info.
        p.applyStreamInfo(app, anchor);
        assertEquals("The host has muted everyone", ShadowToast.getTextOfLatestToast());
        assertFalse(p.micOn.get() || p.localExtraInfo.openMic || RoomManager.getInstance().micOn);
        assertTrue(p.allMuted.get());
        assertEquals("Renamed", p.localExtraInfo.meetingName);
        // While everyone is muted, toggleMic does not turn the mic back on.
        p.toggleMic(app);
        assertFalse(p.micOn.get());

        anchor.allMute = false;
        // Naming this user's own stream as the new host makes this user the host, and posts code 9
        // exactly once.
        anchor.newAnchorStreamID = p.localExtraInfo.streamID;
        p.applyStreamInfo(app, anchor);
        assertEquals("You are now the host", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isAnchor.get() && p.roomConfig.isAnchor && p.localExtraInfo.userType == 1);
        assertEquals(List.of(9), events);

        // exitRoom sent by the host ends the room for this user.
        anchor.exitRoom = true;
        p.applyStreamInfo(app, anchor);
        assertTrue(p.roomExited);
    }

    @Test
    public void membersInfoTellsWhoLeftAndClearsTheirRemoval() {
        ExtraInfo member = info(0, "bingolive_b");
        member.exitRoom = true;
        // exitRoom sent by a member produces a toast with that member's name.
        p.applyStreamInfo(app, member);
        assertEquals("Bob left the meeting", ShadowToast.getTextOfLatestToast());

        // As host with a removal of that member's stream pending, the member's echo of the same
        // removeStreamID resets the local field to a single space.
        p.roomConfig.isAnchor = true;
        p.localExtraInfo.removeStreamID = "bingolive_b";
        member.removeStreamID = "bingolive_b";
        p.applyStreamInfo(app, member);
        assertEquals(" ", p.localExtraInfo.removeStreamID);
    }

    @Test
    public void anchorSwitchTakesTheRoleOnlyWhenItIsThisUser() {
        StreamViewHolder other = new StreamViewHolder();
        other.setInfo(info(0, "bingolive_b"));
        p.streamManager.addStream(other);

        // The other user's id, b, leaves the role alone. The local stream id with STREAM_ID_PREFIX
        // removed makes this user the host.
        p.handleAnchorSwitch("b");
        assertFalse(p.isAnchor.get());
        p.handleAnchorSwitch(p.localExtraInfo.streamID.replace(LiveRoomPresenter.STREAM_ID_PREFIX, ""));
        assertTrue(p.isAnchor.get() && p.localExtraInfo.userType == 1);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void moreMenuStandsItsDimensionAboveTheAnchor() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        activity.setContentView(anchor);
        p.showMoreMenu(anchor);
        // The popup's y offset must equal the anchor's height plus the wight_y dimension in pixels
        // at xhdpi.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) p.morePopup.getContentView().getRootView().getLayoutParams();
        assertEquals(anchor.getHeight() + activity.getResources().getDimensionPixelSize(R.dimen.wight_y), at.y);
    }

    @Test
    public void updateRoomConfigAppliesCaptionsChatAndMuteAll() {
        RoomConfig settings = new RoomConfig();
        // Hiding participants and chat while sharing the screen turns off captions, chat and the
        // speaker, and mutes everyone. The mute is also written into the live room's extraInfo
        // JSON.
        settings.showParticipants = false;
        settings.showChat = false;
        settings.shareScreen = true;
        p.updateRoomConfig(settings);
        assertFalse(p.captionsOn.get() || p.roomConfig.showParticipants);
        assertFalse(RoomManager.getInstance().chatVisible || RoomManager.getInstance().liveRoom.speakerEnabled);
        assertTrue(p.allMuted.get() && p.localExtraInfo.allMute);
        assertTrue(RoomManager.getInstance().liveRoom.extraInfo.contains("\"allMute\":true"));
    }
}

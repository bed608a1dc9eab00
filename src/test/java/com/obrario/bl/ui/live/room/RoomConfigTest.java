/*
 * Writes a RoomConfig with every field set into a Parcel, rewinds it, rebuilds a copy through
 * CREATOR and asserts that each field matches, so a field written but not read, or read in another
 * order, fails here.
 */
package com.obrario.bl.ui.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner supplies a working Parcel on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomConfigTest {

    @Test
    public void parcelRoundTripKeepsEveryField() {
        RoomConfig config = new RoomConfig();
        config.isAnchor = true;
        config.openCamera = false;
        config.openMic = true;
        config.shareScreen = true;
        config.showParticipants = false;
        config.showChat = true;
        config.allMute = true;
        config.meetingNumber = "123456789";
        config.roomName = "room-1";
        config.nickName = "Ann";
        config.startTime = 42L;
        config.userType = 2;
        config.roomStatus = 3;

        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without the rewind, createFromParcel would read
        // past the data.
        parcel.setDataPosition(0);
        RoomConfig copy = RoomConfig.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy has been built from it.
        parcel.recycle();

        assertTrue(copy.isAnchor);
        assertFalse(copy.openCamera);
        assertTrue(copy.openMic);
        assertTrue(copy.shareScreen);
        assertFalse(copy.showParticipants);
        assertTrue(copy.showChat);
        assertTrue(copy.allMute);
        assertEquals("123456789", copy.meetingNumber);
        assertEquals("room-1", copy.roomName);
        assertEquals("Ann", copy.nickName);
        assertEquals(42L, copy.startTime);
        assertEquals(2, copy.userType);
        assertEquals(3, copy.roomStatus);
    }
}

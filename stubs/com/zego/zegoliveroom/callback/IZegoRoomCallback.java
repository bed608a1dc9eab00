package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stand-in for the Zego LiveRoom SDK's room callback (the SDK is not served here): other members'
 * streams coming and going, and their extra info changing.
 */
public interface IZegoRoomCallback {
    /** type is ZegoConstants.StreamUpdateType.Added or Deleted. */
    void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID);
}

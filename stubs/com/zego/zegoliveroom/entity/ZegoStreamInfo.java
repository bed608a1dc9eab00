package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego LiveRoom SDK's stream description (the SDK is not served here): who
 * publishes the stream and the extra info text the publisher attached to it.
 */
public class ZegoStreamInfo {
    public String userID = "";
    public String userName = "";
    public String streamID = "";
    public String extraInfo = "";
}

/*
 * Mutable holder for one participant's stream and room state; its strings start empty rather than
 * null, and its flags and userType start false and zero.
 */
package com.obrario.bl.ui.live.room;

public class ExtraInfo {
    public String userName = "";
    public String streamID = "";
    public String userImg = "";
    public String meetingName = "";
    public int userType;
    public boolean shareScreen;
    public boolean openCamera;
    public boolean openMic;
    public boolean allMute;
    public boolean exitRoom;
    /* 需要从列表中删除的 streamID */
    public String removeStreamID = "";
    /* 记录新的主持人的 streamID */
    public String newAnchorStreamID = "";
}

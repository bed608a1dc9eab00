package com.zego.zegoliveroom.constants;

/**
 * Stand-in for the Zego LiveRoom SDK's constants (the SDK is not served here): room roles and
 * the kinds of stream list change the room callback reports.
 */
public class ZegoConstants {
    public static class RoomRole {
        public static final int Anchor = 1;
        public static final int Audience = 2;
    }

    public static class StreamUpdateType {
        public static final int Added = 2001;
        public static final int Deleted = 2002;
    }
}

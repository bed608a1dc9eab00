package com.obrario.bl.bean;

/**
 * Holds only a MeetingInfo, for responses that nest the meeting info under its own key.
 */
public class MeetingInfoBean {
    public MeetingInfo meetingInfo;

    public MeetingInfo getMeetingInfo ( ) {
        return meetingInfo;
    }

    public void setMeetingInfo( MeetingInfo meetingInfo ) {
        this.meetingInfo = meetingInfo;
    }
}

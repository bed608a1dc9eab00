package com.obrario.bl.bean;

import java.util.List;

/**
 * Ended and ongoing attended meetings arrive as two separate lists of the same bean type.
 */
public class AttendMeetingWithOn {
	public List<AppointmentBean> attendMeetingWithEnd;
	public List<AppointmentBean> attendMeetingWithOn;
	public List<AppointmentBean> getAttendMeetingWithEnd() {
		return attendMeetingWithEnd;
	}
	public List<AppointmentBean> getAttendMeetingWithOn() {
		return attendMeetingWithOn;
	}
	public void setAttendMeetingWithEnd(List<AppointmentBean> attendMeetingWithEnd) {
		this.attendMeetingWithEnd = attendMeetingWithEnd;
	}
	public void setAttendMeetingWithOn(List<AppointmentBean> attendMeetingWithOn) {
		this.attendMeetingWithOn = attendMeetingWithOn;
	}
}

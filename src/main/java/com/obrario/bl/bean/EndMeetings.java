package com.obrario.bl.bean;

/**
 * Ended attended meetings delivered one page at a time.
 */
public class EndMeetings {
	public PageBean<AppointmentBean> attendMeetingWithEnd;

	public PageBean<AppointmentBean> getAttendMeetingWithEnd() {
		return attendMeetingWithEnd;
	}

	public void setAttendMeetingWithEnd(PageBean<AppointmentBean> attendMeetingWithEnd) {
		this.attendMeetingWithEnd = attendMeetingWithEnd;
	}
	
}

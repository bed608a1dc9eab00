package com.obrario.bl.bean;

import java.util.List;

/**
 * One date's group of appointments; the list holds every appointment that falls under this date.
 */
public class Appoint {
	public List<AppointmentBean> appointmentMeetingList;
	public String date;
	public List<AppointmentBean> getAppointmentMeetingList() {
		return appointmentMeetingList;
	}
	public void setAppointmentMeetingList(List<AppointmentBean> appointmentMeetingList) {
		this.appointmentMeetingList = appointmentMeetingList;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}

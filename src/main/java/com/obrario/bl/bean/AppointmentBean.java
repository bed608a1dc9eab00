package com.obrario.bl.bean;

import java.util.Objects;

/**
 * 预约：键值对：用户起始时间、预约起始时间 用户结束时间、预约结束时间
 */
public class AppointmentBean{

	/**
	 * Status and type codes are plain ints whose meaning is set by the server; zero is also the
	 * default when a field is missing.
	 */
	public int user_status; // 用户状态
	public int meeting_status; // 会议状态
	public int user_type; // 用户类型
	public int meeting_type; // 会议类型
	public String start_time; // 用户起始时间
	/**
	 * NAME and name hold the same meeting name under two spellings, so either key in the incoming
	 * data fills one of them.
	 */
	public String NAME; // 会议名
	public String end_time; // 用户结束时间
	public String appointment_start_time; // 预约会议的开始时间
	public String appointment_end_time; // 预约会议的结束时间
	public String meeting_number; // 会议号
	public String name;
	public String meeting_nick_name;

	public String getEnd_time() {
		return end_time;
	}

	public String getMeeting_nick_name() {
		return meeting_nick_name;
	}

	public int getUser_status() {
		return user_status;
	}

	public int getMeeting_status() {
		return meeting_status;
	}

	public int getUser_type() {
		return user_type;
	}

	public int getMeeting_type() {
		return meeting_type;
	}

	public String getStart_time() {
		return start_time;
	}

	/**
	 * Prefers the lower-case field and falls back to NAME, so a record carrying only one spelling
	 * still yields its name.
	 */
	public String getName() {
		return name != null ? name : NAME;
	}

	public String getAppointment_start_time() {
		return appointment_start_time;
	}

	public String getAppointment_end_time() {
		return appointment_end_time;
	}

	public String getMeeting_number() {
		return meeting_number;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setMeeting_nick_name(String meeting_nick_name) {
		this.meeting_nick_name = meeting_nick_name;
	}

	public void setUser_status(int user_status) {
		this.user_status = user_status;
	}

	public void setMeeting_status(int meeting_status) {
		this.meeting_status = meeting_status;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public void setMeeting_type(int meeting_type) {
		this.meeting_type = meeting_type;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	/**
	 * Writes both spellings at once so getName and equals see the same value afterwards.
	 */
	public void setName(String name) {
		this.name=this.NAME = name;
	}

	public void setAppointment_start_time(String appointment_start_time) {
		this.appointment_start_time = appointment_start_time;
	}

	public void setAppointment_end_time(String appointment_end_time) {
		this.appointment_end_time = appointment_end_time;
	}

	public void setMeeting_number(String meeting_number) {
		this.meeting_number = meeting_number;
	}

	/**
	 * Compares every field, including both name spellings, so two beans count as equal only if
	 * NAME and name each match.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class check rather than instanceof keeps equals symmetric if a subclass is ever
		// compared.
		if (obj == null || AppointmentBean.class != obj.getClass()) {
			return false;
		}
		final AppointmentBean other = (AppointmentBean) obj;
		return user_status == other.user_status
				&& meeting_status == other.meeting_status
				&& user_type == other.user_type
				&& meeting_type == other.meeting_type
				&& Objects.equals(start_time, other.start_time)
				&& Objects.equals(NAME, other.NAME)
				&& Objects.equals(end_time, other.end_time)
				&& Objects.equals(appointment_start_time, other.appointment_start_time)
				&& Objects.equals(appointment_end_time, other.appointment_end_time)
				&& Objects.equals(meeting_number, other.meeting_number)
				&& Objects.equals(name, other.name)
				&& Objects.equals(meeting_nick_name, other.meeting_nick_name);
	}


	/**
	 * Hashes the same twelve fields equals compares, keeping equal beans in the same hash bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(user_status, start_time, meeting_status, user_type,
				NAME, end_time, meeting_type, appointment_start_time,
				appointment_end_time, meeting_number, name, meeting_nick_name);
	}
}

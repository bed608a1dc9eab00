package com.obrario.bl.bean;

import unnamed.DateUtils;

/**
 * Settings and timing of one meeting. The int flags and status codes default to zero when absent,
 * and every time is kept as a string.
 */
public class MeetingInfo {
	/**
	 * Appointment times are the scheduled window, while startTime and endTime are when the meeting
	 * actually ran.
	 */
	public String appointmentEndTime;
	public String appointmentStartTime;
	public String createTime;
	public String endTime;
	public String hostUserUuid;
	/**
	 * isFreeSpeech, needRecord, needSubtitles and needTransliteration are int flags rather than
	 * booleans, so any nonzero value must be read the way the server defines it.
	 */
	public int isFreeSpeech;
	public int meetingStatus;
	public int meetingType;
	public String name;
	public int needRecord;
	public int needSubtitles;
	public int needTransliteration;
	public String number;
	public String startTime;
	public String subTheme;
	public int subtitlesStatus;
	public String thirdPartyNumber;
	public String updateTime;
	public String getAppointmentEndTime() {
		return appointmentEndTime;
	}
	public String getAppointmentStartTime() {
		return appointmentStartTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getHostUserUuid() {
		return hostUserUuid;
	}
	public int getIsFreeSpeech() {
		return isFreeSpeech;
	}
	/**
	 * Computed on every call from startTime and endTime through DateUtils.formatDuration and never stored, so it
	 * follows the latest values of both fields.
	 */
	public String getMeetingDuration() {
		return DateUtils.formatDuration(startTime, endTime);
	}
	public int getMeetingStatus() {
		return meetingStatus;
	}
	public int getMeetingType() {
		return meetingType;
	}
	public String getName() {
		return name;
	}
	public int getNeedRecord() {
		return needRecord;
	}
	public int getNeedSubtitles() {
		return needSubtitles;
	}
	public int getNeedTransliteration() {
		return needTransliteration;
	}
	public String getNumber() {
		return number;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getSubTheme() {
		return subTheme;
	}
	public int getSubtitlesStatus() {
		return subtitlesStatus;
	}
	public String getThirdPartyNumber() {
		return thirdPartyNumber;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setAppointmentEndTime(String appointmentEndTime) {
		this.appointmentEndTime = appointmentEndTime;
	}
	public void setAppointmentStartTime(String appointmentStartTime) {
		this.appointmentStartTime = appointmentStartTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setHostUserUuid(String hostUserUuid) {
		this.hostUserUuid = hostUserUuid;
	}
	public void setIsFreeSpeech(int isFreeSpeech) {
		this.isFreeSpeech = isFreeSpeech;
	}
	public void setMeetingStatus(int meetingStatus) {
		this.meetingStatus = meetingStatus;
	}
	public void setMeetingType(int meetingType) {
		this.meetingType = meetingType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeedRecord(int needRecord) {
		this.needRecord = needRecord;
	}
	public void setNeedSubtitles(int needSubtitles) {
		this.needSubtitles = needSubtitles;
	}
	public void setNeedTransliteration(int needTransliteration) {
		this.needTransliteration = needTransliteration;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setSubTheme(String subTheme) {
		this.subTheme = subTheme;
	}
	public void setSubtitlesStatus(int subtitlesStatus) {
		this.subtitlesStatus = subtitlesStatus;
	}
	public void setThirdPartyNumber(String thirdPartyNumber) {
		this.thirdPartyNumber = thirdPartyNumber;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}

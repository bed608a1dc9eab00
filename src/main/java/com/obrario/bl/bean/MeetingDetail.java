package com.obrario.bl.bean;

import java.util.List;

/**
 * Full view of one meeting: its info, every attached file, and the participants delivered a page
 * at a time.
 */
public class MeetingDetail {
	public List<MeetingFile> meetingFileList;
	public MeetingInfo meetingInfo;
	/**
	 * Only the participant list is paged; the file list arrives whole.
	 */
	public PageBean<MeetingUser> meetingUserList;

	public List<MeetingFile> getMeetingFileList() {
		return meetingFileList;
	}
	public MeetingInfo getMeetingInfo() {
		return meetingInfo;
	}
	public PageBean<MeetingUser> getMeetingUserList() {
		return meetingUserList;
	}

	public void setMeetingFileList(List<MeetingFile> meetingFileList) {
		this.meetingFileList = meetingFileList;
	}
	public void setMeetingInfo(MeetingInfo meetingInfo) {
		this.meetingInfo = meetingInfo;
	}
	public void setMeetingUserList(PageBean<MeetingUser> meetingUserList) {
		this.meetingUserList = meetingUserList;
	}

	
	
}

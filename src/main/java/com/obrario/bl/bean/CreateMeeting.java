package com.obrario.bl.bean;

import java.util.List;

/**
 * 创建会议
 */
public class CreateMeeting {
	/**
	 * Despite the List suffix in its name and accessors, this holds a single MeetingFile, not a
	 * list.
	 */
	public MeetingFile meetingFileList;
	public MeetingInfo meetingInfo;
	public List<MeetingUserBean> meetingUserList;

	public MeetingFile getMeetingFileList() {
		return meetingFileList;
	}
	public MeetingInfo getMeetingInfo() {
		return meetingInfo;
	}
	public List<MeetingUserBean> getMeetingUserList() {
		return meetingUserList;
	}
	public void setMeetingFileList(MeetingFile meetingFileList) {
		this.meetingFileList = meetingFileList;
	}

	public void setMeetingInfo(MeetingInfo meetingInfo) {
		this.meetingInfo = meetingInfo;
	}

	public void setMeetingUserList(List<MeetingUserBean> meetingUserList) {
		this.meetingUserList = meetingUserList;
	}

	/**
	 * One participant entry in a meeting being created, linking a user uuid to a meeting number
	 * and the nickname shown there.
	 */
	public static class MeetingUserBean{

		public String createTime;
		public String meetingNickName;
		public String meetingNumber;
		/**
		 * Typed as Object because its value is stored and returned without any conversion; callers
		 * must cast it themselves.
		 */
		public Object updateTime;
		/**
		 * Status and type are server-defined int codes; an absent value reads as zero.
		 */
		public int userStatus;
		public int userType;
		public String userUuid;
		/**
		 * uuid identifies this participant record, while userUuid identifies the user it belongs
		 * to.
		 */
		public String uuid;
		public String getCreateTime() {
			return createTime;
		}
		public String getMeetingNickName() {
			return meetingNickName;
		}
		public String getMeetingNumber() {
			return meetingNumber;
		}
		public Object getUpdateTime() {
			return updateTime;
		}
		public int getUserStatus() {
			return userStatus;
		}
		public int getUserType() {
			return userType;
		}
		public String getUserUuid() {
			return userUuid;
		}
		public String getUuid() {
			return uuid;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setMeetingNickName(String meetingNickName) {
			this.meetingNickName = meetingNickName;
		}
		public void setMeetingNumber(String meetingNumber) {
			this.meetingNumber = meetingNumber;
		}
		public void setUpdateTime(Object updateTime) {
			this.updateTime = updateTime;
		}
		public void setUserStatus(int userStatus) {
			this.userStatus = userStatus;
		}
		public void setUserType(int userType) {
			this.userType = userType;
		}
		public void setUserUuid(String userUuid) {
			this.userUuid = userUuid;
		}
		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

	}
}

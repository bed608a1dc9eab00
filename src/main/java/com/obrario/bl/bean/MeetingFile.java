package com.obrario.bl.bean;

/**
 * One file attached to a meeting. Size and times are kept as strings exactly as received and must
 * be parsed before doing arithmetic.
 */
public class MeetingFile {
	public String createTime;
	public String fileName;
	public String fileSize;
	public String fileSuffixName;
	public String fileUrl;
	public String meetingNumber;
	public String updateTime;
	/**
	 * userUuid names the uploader; uuid names this file record itself.
	 */
	public String userUuid;
	public String uuid;
	public String getCreateTime() {
		return createTime;
	}
	public String getFileName() {
		return fileName;
	}
	public String getFileSize() {
		return fileSize;
	}
	public String getFileSuffixName() {
		return fileSuffixName;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public String getMeetingNumber() {
		return meetingNumber;
	}
	public String getUpdateTime() {
		return updateTime;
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
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public void setFileSuffixName(String fileSuffixName) {
		this.fileSuffixName = fileSuffixName;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public void setMeetingNumber(String meetingNumber) {
		this.meetingNumber = meetingNumber;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}

package com.obrario.bl.bean;

/**
 * Count of unread messages; it reads zero when the value is absent.
 */
public class UnReadMessage {
	public int unreadNum;

	public int getUnreadNum() {
		return unreadNum;
	}

	public void setUnreadNum(int unreadNum) {
		this.unreadNum = unreadNum;
	}
}

package com.obrario.bl.bean;

/**
 * One page of message notices.
 */
public class MessageNotice {

	public PageBean<MessageNoticeItem> pageBean;

	public PageBean<MessageNoticeItem> getPageBean() {
		return pageBean;
	}

	public void setPageBean(PageBean<MessageNoticeItem> pageBean) {
		this.pageBean = pageBean;
	}
}

package com.obrario.bl.bean;

/**
 * 预约列表结果
 */
public class AppointmentMeeting {
	/**
	 * One page of appointment groups, each group keyed by its date.
	 */
	public PageBean<Appoint> pageBean;

	public PageBean<Appoint> getPageBean() {
		return pageBean;
	}

	public void setPageBean(PageBean<Appoint> pageBean) {
		this.pageBean = pageBean;
	}
}

package com.obrario.bl.bean;

import java.util.List;

/**
 * One page of a server list: rows holds this page's items, count the total across all pages.
 */
public class PageBean<T> {
	/**
	 * This is the total across all pages, not rows.size() for this page.
	 */
	public int count;
	public List<T> rows;
	// this page's number (from 1) and how many pages there are, for lists that load more
	public int currentPage;
	/**
	 * Compare currentPage with totalPage to tell whether another page exists.
	 */
	public int totalPage;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getCount() {
		return count;
	}

	public List<T> getRows() {
		return rows;
	}
}

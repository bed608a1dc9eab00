package com.obrario.bl.bean;

import java.util.List;

/**
 * One page of a server list: rows holds this page's items, count the total across all pages.
 */
public class PageBean<T> {
	public int count;
	public List<T> rows;

	public int getCount() {
		return count;
	}

	public List<T> getRows() {
		return rows;
	}
}

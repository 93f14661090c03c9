/*
 * Holds one page of rows and the total match count; the service leaves data null when the count is
 * zero.
 */
package com.garralin.drone.model.base;

import java.util.List;

/**
 * 分页结果：当前页数据与总数
 */
public class PageResultContent {
	private List<?> data;
	private Long total;

	public List<?> getData() {
		return data;
	}

	public void setData(List<?> data) {
		this.data = data;
	}

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}
}

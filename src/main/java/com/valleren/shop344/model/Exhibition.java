/*
 * Holds an exhibition's name, detail and creation time as strings, exposed through getters only.
 */
package com.valleren.shop344.model;

/**
 * 展会
 */
public class Exhibition {
	private String exName;
	private String detail;
	private String createTime;

	public String getExName() {
		return exName;
	}

	public String getDetail() {
		return detail;
	}

	public String getCreateTime() {
		return createTime;
	}
}

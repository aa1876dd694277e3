/*
 * Holds a notice's title and content, exposed through getters only.
 */
package com.valleren.shop344.model;

/**
 * 公告
 */
public class Notice {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}

/*
 * Holds the top navigation settings read from a page layout file: the backItem value and the style
 * type.
 */
package com.valleren.shop344.model;

/**
 * 页面配置：顶部导航
 */
public class Navi {
	private int backItem;
	private int type;

	public Navi(int backItem, int type) {
		this.backItem = backItem;
		this.type = type;
	}

	public int getBackItem() {
		return backItem;
	}

	public int getType() {
		return type;
	}
}

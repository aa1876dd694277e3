/*
 * Holds the ad bar settings read from a page layout file: the show value and the style type.
 */
package com.valleren.shop344.model;

/**
 * 页面配置：广告栏（show=1 显示，type=样式）
 */
public class AD {
	private int show;
	private int type;

	public AD(int show, int type) {
		this.show = show;
		this.type = type;
	}

	public int getShow() {
		return show;
	}

	public int getType() {
		return type;
	}
}

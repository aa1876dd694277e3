/*
 * Groups the ad, top navigation and block settings of one page; the fields start with fixed
 * defaults, so a page whose layout file lacks a tag or fails to parse still gets values.
 */
package com.valleren.shop344.model;

/**
 * 页面配置（assets/layout/*.xml）
 */
public class PageConfig {
	private AD ad = new AD(0, 1);
	private Navi navi = new Navi(1, 1);
	private Block block = new Block(1);

	public AD getAd() {
		return ad;
	}

	public void setAd(AD ad) {
		this.ad = ad;
	}

	public Navi getNavi() {
		return navi;
	}

	public void setNavi(Navi navi) {
		this.navi = navi;
	}

	public Block getBlock() {
		return block;
	}

	public void setBlock(Block block) {
		this.block = block;
	}
}

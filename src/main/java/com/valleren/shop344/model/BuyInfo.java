/*
 * Holds a buy or supply post's subject, description, price text and image path as strings, exposed
 * through getters only.
 */
package com.valleren.shop344.model;

/**
 * 求购/供应信息
 */
public class BuyInfo {
	private String subject;
	private String goodsDescStr;
	private String goodsPrice;
	private String imagePath;

	public String getSubject() {
		return subject;
	}

	public String getGoodsDescStr() {
		return goodsDescStr;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getImagePath() {
		return imagePath;
	}
}

/*
 * Holds one product line of an order, parsed from JSON or built empty and filled through setters;
 * Goods(OrderProduct) copies its id, name, price and thumbnail.
 */
package com.valleren.shop344.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订单商品
 */
public class OrderProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	private long goodsID;
	private String goodsName;
	private String goodsThumb;
	private int goodsNumber;
	private double price;

	/**
	 * price has no setter, so an instance built here keeps price 0 while the JSON constructor
	 * reads it, with 0 when missing.
	 */
	public OrderProduct() {
	}

	public OrderProduct(JSONObject obj) {
		goodsID = obj.optLong("goodsID");
		goodsName = obj.optString("goodsName");
		goodsThumb = obj.optString("goodsThumb");
		goodsNumber = obj.optInt("goodsNumber");
		price = obj.optDouble("price", 0);
	}

	public long getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public double getPrice() {
		return price;
	}
}

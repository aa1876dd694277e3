/*
 * One price tier of a group-buy offer, tied to its offer by groupBuyID and holding a pay price and
 * an amount, filled from JSON or through setters.
 */
package com.valleren.shop344.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * <p>
 * Title: GroupBuyPrice.java
 * </p>
 * 
 */
public class GroupBuyPrice implements Serializable {
	private static final long serialVersionUID = -6649089948159102775L;
	/**
	 * ID
	 */
	private long ID;
	/**
	 * 商品团购ID
	 */
	private long groupBuyID;
	/**
	 * enterpriseID
	 */
	private long enterpriseID;
	/**
	 * 单价
	 */
	private double payPrice;
	/**
	 * 支付基数 amount
	 */
	private int amount;

	public GroupBuyPrice() {
	}

	/**
	 * Missing keys do not throw: amount and the IDs default to 0 through optInt and optLong, and
	 * payPrice defaults to NaN through optDouble.
	 */
	public GroupBuyPrice(JSONObject json) {
		amount = json.optInt("amount");
		enterpriseID = json.optLong("enterpriseID");
		groupBuyID = json.optLong("groupBuyID");
		ID = json.optLong("ID");
		payPrice = json.optDouble("payPrice");
	}

	public long getID() {
		return ID;
	}

	public void setID(long id) {
		ID = id;
	}

	public long getGroupBuyID() {
		return groupBuyID;
	}

	public void setGroupBuyID(long groupBuyID) {
		this.groupBuyID = groupBuyID;
	}

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public double getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(double payPrice) {
		this.payPrice = payPrice;
	}
}

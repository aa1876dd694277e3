/*
 * Holds one shop order, filled either through setters or from a JSON object whose nested detail
 * array becomes a list of OrderProduct entries. The JSON constructor reads each scalar with an opt
 * call, so a missing key leaves a number at zero, a string empty and the total price NaN instead
 * of throwing. formartAddress turns a comma-separated receipt string into a MemberAddress, and
 * toString writes out every field, the product list included.
 */
package com.valleren.shop344.model;

import com.valleren.shop344.util.L;
import com.valleren.shop344.util.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 5472300881727885846L;

	private long orderID;
	private String orderNum;
	private long appID;
	private long enterpriseID;
	private long memberID;
	private int itemType;
	private int itemID;
	private int status;
	private double totalPrice;
	private String orderDesc;
	private int payType;
	private String invoice;
	private long addressID;
	private String distribution;
	private int paymentStatus;

	private long createTime;
	private String goodsIDAndNumber;
	private String receiptInfo;

	/**
	 * Null after the no-arg constructor until setProducts is called; the JSON constructor always
	 * sets it to a list, which may be empty.
	 */
	private ArrayList<OrderProduct> products;

	/**
	 * 创建订单
	 */
	public OrderInfo() {
	}

	/**
	 * Reads each field from its own key; goodsIDAndNumber has no key here and stays null.
	 */
	public OrderInfo(JSONObject object) {
		addressID = object.optLong("addressID");
		appID = object.optLong("appID");
		// The JSON key is createTimeL, not createTime, so a payload carrying only createTime
		// leaves this at 0.
		createTime = object.optLong("createTimeL");
		distribution = object.optString("distribution");
		enterpriseID = object.optLong("enterpriseID");
		invoice = object.optString("invoice");
		itemID = object.optInt("itemID");
		itemType = object.optInt("itemType");
		memberID = object.optLong("memberID");
		orderDesc = object.optString("orderDesc");
		orderID = object.optLong("orderID");
		orderNum = object.optString("orderNum");
		paymentStatus = object.optInt("paymentStatus");
		payType = object.optInt("payType");
		status = object.optInt("status");
		// optDouble yields NaN, not 0, when the key is missing or not numeric, so price arithmetic
		// on a partial payload gives NaN.
		totalPrice = object.optDouble("totalPrice");
		receiptInfo = object.optString("receiptInfo");
		// Created before the has check so callers get an empty list rather than null when the
		// order has no detail array.
		products = new ArrayList<OrderProduct>();
		// The null check is still needed because optJSONArray returns null when the key holds
		// something other than an array, for example a string or JSON null.
		if (object.has("memberOrderDetailsList")) {
			JSONArray array = object.optJSONArray("memberOrderDetailsList");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					OrderProduct p = new OrderProduct(obj);
					products.add(p);
				}
			}
		}
	}

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public long getAppID() {
		return appID;
	}

	public void setAppID(long appID) {
		this.appID = appID;
	}

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	public long getMemberID() {
		return memberID;
	}

	public void setMemberID(long memberID) {
		this.memberID = memberID;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getItemID() {
		return itemID;
	}

	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public long getAddressID() {
		return addressID;
	}

	public String getReceiptInfo() {
		return receiptInfo;
	}

	public void setReceiptInfo(String receiptInfo) {
		this.receiptInfo = receiptInfo;
	}

	public void setAddressID(long addressID) {
		this.addressID = addressID;
	}

	public String getDistribution() {
		return distribution;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public int getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in this order.
	 */
	public ArrayList<OrderProduct> getProducts() {
		return products;
	}

	public String getGoodsIDAndNumber() {
		return goodsIDAndNumber;
	}

	public void setGoodsIDAndNumber(String goodsIDAndNumber) {
		this.goodsIDAndNumber = goodsIDAndNumber;
	}

	public void setProducts(ArrayList<OrderProduct> products) {
		this.products = products;
	}

	/**
	 * Parses a comma-separated receipt string into an address:
	 * consignee at index 1, address at index 3, mobile at index 6 or 7.
	 */
	public MemberAddress formartAddress(String receiptInfo) {
		// Parses the argument, not the receiptInfo field, which it shadows; pass getReceiptInfo()
		// to parse this order's own receipt.
		MemberAddress addr = new MemberAddress();
		try {
			// String.split drops trailing empty fields, so "a,Bob,x,Street 1,y,z," gives only six
			// entries and reading index 6 throws.
			String[] receiptFields = receiptInfo.split(",");
			addr.setConsignee(receiptFields[1]);
			addr.setAddress(receiptFields[3]);
			// Falls back to index 7 when index 6 is empty: for "a,Bob,x,Street 1,y,z,,138" the
			// mobile becomes "138".
			if (!StrUtil.isEmpty(receiptFields[6])) {
				addr.setMobile(receiptFields[6]);
			} else {
				addr.setMobile(receiptFields[7]);
			}
		} catch (Exception e) {
			// A null argument or too few fields lands here. Fields set before the failure are
			// kept, so with six fields the consignee and address are filled and the mobile stays
			// unset.
			L.e("receiptInfo 解析失败 " + receiptInfo);
		}
		// Always returns a MemberAddress, never null, even when parsing failed partway.
		return addr;
	}

	@Override
	public String toString() {
		return "OrderInfo [orderID=" + orderID + ", orderNum=" + orderNum
				+ ", appID=" + appID + ", enterpriseID=" + enterpriseID
				+ ", memberID=" + memberID + ", itemType=" + itemType
				+ ", itemID=" + itemID + ", status=" + status + ", totalPrice="
				+ totalPrice + ", orderDesc=" + orderDesc + ", payType="
				+ payType + ", invoice=" + invoice + ", addressID=" + addressID
				+ ", distribution=" + distribution + ", paymentStatus="
				+ paymentStatus + ", createTime=" + createTime
				+ ", goodsIDAndNumber=" + goodsIDAndNumber + ", receiptInfo="
				+ receiptInfo + ", products=" + products + "]";
	}

}

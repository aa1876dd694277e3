/*
 * Holds one delivery address of a member, either parsed from JSON or built empty and filled
 * through setters. tel and zoneCode have getters but no setters, so an address built with the
 * no-argument constructor keeps them null.
 */
package com.valleren.shop344.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 会员收货地址
 */
public class MemberAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private long memberID;
	private String consignee;
	private String address;
	private String mobile;
	private String tel;
	private String zipCode;
	private String zoneCode;

	/**
	 * Leaves both ids at 0 and every string null, unlike the JSON constructor, which turns missing
	 * strings into empty ones.
	 */
	public MemberAddress() {
	}

	public MemberAddress(JSONObject obj) {
		id = obj.optLong("ID");
		memberID = obj.optLong("memberID");
		consignee = obj.optString("consignee");
		address = obj.optString("address");
		mobile = obj.optString("mobile");
		tel = obj.optString("tel");
		zipCode = obj.optString("zipCode");
		zoneCode = obj.optString("zoneCode");
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getMemberID() {
		return memberID;
	}

	public void setMemberID(long memberID) {
		this.memberID = memberID;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getZoneCode() {
		return zoneCode;
	}
}

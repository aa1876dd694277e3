/*
 * Parses a nearby member company's position; latitude and longitude stay strings, so callers
 * convert them before any arithmetic or map use.
 */
package com.valleren.shop344.model;

import org.json.JSONObject;

/**
 * 附近的会员企业(经纬度为十进制度数字符串)
 */
public class EnterMember {
	private String latitude;
	private String longitude;

	public EnterMember(JSONObject obj) {
		latitude = obj.optString("latitude");
		longitude = obj.optString("longitude");
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}

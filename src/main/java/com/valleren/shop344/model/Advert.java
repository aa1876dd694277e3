/*
 * Builds one ad slot from a JSON object; a missing ID reads as 0 and a missing name or path reads
 * as an empty string.
 */
package com.valleren.shop344.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 广告位
 */
public class Advert implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private String adName;
	private String adPath;

	public Advert(JSONObject obj) {
		id = obj.optLong("ID");
		adName = obj.optString("adName");
		adPath = obj.optString("adPath");
	}

	public long getId() {
		return id;
	}

	public String getAdName() {
		return adName;
	}

	public String getAdPath() {
		return adPath;
	}
}

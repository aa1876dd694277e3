/*
 * Parses one module entry, used both for home page modules and for bottom navigation. childType
 * stays a string and defaults to "0" when missing; CommonUtil.typeID parses it and falls back to
 * type when it parses to 0.
 */
package com.valleren.shop344.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 模块(首页模块/底部导航)
 */
public class Modular implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private String modularName;
	private String modularIcon;
	private String childType;
	private long showType;

	public Modular(JSONObject obj) {
		type = obj.optInt("type");
		modularName = obj.optString("modularName");
		modularIcon = obj.optString("modularIcon");
		childType = obj.optString("childType", "0");
		showType = obj.optLong("showType");
	}

	public int getType() {
		return type;
	}

	public String getModularName() {
		return modularName;
	}

	public String getModularIcon() {
		return modularIcon;
	}

	public String getChildType() {
		return childType;
	}

	public long getShowType() {
		return showType;
	}
}

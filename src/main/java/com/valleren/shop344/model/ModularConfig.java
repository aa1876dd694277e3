/*
 * Parses one module configuration entry; CommonUtil.loadIndex keys these by type, and typeName
 * becomes part of an activity class name.
 */
package com.valleren.shop344.model;

import org.json.JSONObject;

/**
 * 模块配置: 类名前缀及是否需要登录
 */
public class ModularConfig {
	private int type;
	private String typeName;
	private int login;

	public ModularConfig(JSONObject obj) {
		type = obj.optInt("type");
		typeName = obj.optString("typeName");
		login = obj.optInt("login");
	}

	public int getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getLogin() {
		return login;
	}
}

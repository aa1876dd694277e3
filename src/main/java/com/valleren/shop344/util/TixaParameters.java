/*
 * Keeps request parameters in two parallel lists that add keeps in step, so insertion order and
 * duplicate keys survive encoding.
 */
package com.valleren.shop344.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 请求参数（有序）
 */
public class TixaParameters {

	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	public void add(String key, long value) {
		add(key, String.valueOf(value));
	}

	/**
	 * UTF-8编码为 k1=v1&k2=v2，null值为空串
	 */
	public String encodeUrl() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			if (i > 0) sb.append('&');
			String v = values.get(i);
			// For example, add("q", "a b") then add("n", 3) encodes to "q=a+b&n=3", because
			// URLEncoder turns spaces into "+".
			sb.append(URLEncoder.encode(keys.get(i), "UTF-8")).append('=')
					.append(v == null ? "" : URLEncoder.encode(v, "UTF-8"));
		}
		return sb.toString();
	}
}

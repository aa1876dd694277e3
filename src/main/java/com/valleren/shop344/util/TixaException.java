/*
 * Carries a status code together with the message, so code handling RequestListener.onError can
 * tell failures apart.
 */
package com.valleren.shop344.util;

/**
 * 网络请求异常，带HTTP状态码（I/O失败为-1）
 */
public class TixaException extends Exception {

	private static final long serialVersionUID = 1L;

	private int statusCode;

	public TixaException(int statusCode, String msg) {
		super(msg);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

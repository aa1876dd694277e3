/*
 * Receives a request's outcome: the response body, a request error carrying a status code, or an
 * I/O failure.
 */
package com.valleren.shop344.util;

import java.io.IOException;

/**
 * 请求回调（在请求线程中执行）
 */
public interface RequestListener {

	void onComplete(String response);

	void onError(TixaException e);

	void onIOException(IOException e);
}

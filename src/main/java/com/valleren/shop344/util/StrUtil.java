/*
 * String helpers for emptiness checks, lenient integer parsing and url prefixing.
 */
package com.valleren.shop344.util;

/**
 * 字符串工具
 */
public class StrUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * 响应为空即网络异常
	 */
	public static boolean isHttpException(String response) {
		// Unlike isEmpty, a response made only of whitespace also counts as empty.
		return response == null || response.trim().length() == 0;
	}

	public static int parseInt(String s) {
		try {
			// null, blank or non-numeric input all give 0; for example " 42 " gives 42 and "4.2"
			// gives 0.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String formatUrlHasHttp(String url) {
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			return "http://" + url;
		}
		return url;
	}
}

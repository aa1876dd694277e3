/*
 * Formats a date with the given pattern in the default locale, creating a new SimpleDateFormat on
 * each call rather than sharing that non-thread-safe class.
 */
package com.valleren.shop344.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	public static String dateFormat(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}

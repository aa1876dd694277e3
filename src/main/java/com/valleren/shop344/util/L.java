/*
 * Wraps Android logging; String.valueOf turns a null message into "null" so Log never receives
 * null, and the one-argument error form uses the fixed tag.
 */
package com.valleren.shop344.util;

import android.util.Log;

/**
 * 日志
 */
public class L {
	private static final String TAG = "shop344";

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}

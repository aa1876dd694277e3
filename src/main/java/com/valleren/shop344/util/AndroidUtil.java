/*
 * Hides the soft keyboard through the input method service, using the given view's window token to
 * name the window; a view not attached to a window has no token.
 */
package com.valleren.shop344.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关工具
 */
public class AndroidUtil {

	/**
	 * 隐藏软键盘
	 */
	public static void collapseSoftInputMethod(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}

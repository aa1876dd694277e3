/*
 * Applies a title and an optional back button to a TopBar.
 */
package com.valleren.shop344.util;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valleren.shop344.widget.TopBar;

/**
 * 顶部栏配置：标题与返回键（naviStyle/templateId/naviType 只有一种模板，未用）
 */
public class TopBarUtil {

	private boolean back;
	private TopBar topBar;
	private String title;
	private FragmentManager fragmentManager;
	private Activity activity;

	/**
	 * @param isNav 从底部导航打开（不显示返回）
	 * @param fragmentManager 为null时返回键关闭Activity
	 * @param isShowBack 强制显示返回
	 */
	public TopBarUtil(boolean isNav, int naviStyle, TopBar topBar, String title, FragmentManager fragmentManager,
			Activity activity, String templateId, boolean isShowBack, int naviType) {
		// The back button shows unless the page was opened from bottom navigation, and isShowBack
		// forces it even then; for example isNav true with isShowBack false hides it. naviStyle,
		// templateId and naviType are not stored.
		this.back = !isNav || isShowBack;
		this.topBar = topBar;
		this.title = title;
		this.fragmentManager = fragmentManager;
		this.activity = activity;
	}

	public void showConfig() {
		topBar.setTitle(title);
		topBar.setButton1Visible(back);
		if (back) {
			topBar.setButton1OnclickLinster(new View.OnClickListener() {
				public void onClick(View v) {
					// With a fragment manager the click pops the back stack; otherwise it finishes
					// the activity, so activity must be non-null in that case.
					if (fragmentManager != null) {
						fragmentManager.popBackStack();
					} else {
						activity.finish();
					}
				}
			});
		}
	}
}

/*
 * Lays BottomTab children out in one horizontal row with equal widths, and selects or clicks them
 * by child position.
 */
package com.valleren.shop344.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部导航条，子View都是BottomTab
 */
public class BottomTabBar extends LinearLayout {

	public BottomTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(0xff222222);
	}

	void addTab(BottomTab tab) {
		// Width 0 with weight 1 gives every tab an equal share of the bar's width.
		addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * 点击第position项（同用户点击）
	 */
	public void onclick(int position) {
		// performClick runs the tab's own handler, so the tab is checked and its listener called.
		getChildAt(position).performClick();
	}

	/**
	 * 只选中第index项，不触发点击
	 */
	public void setChecked(int index) {
		// Every child is cast to BottomTab, so any other child view would throw.
		for (int i = 0; i < getChildCount(); i++) {
			((BottomTab) getChildAt(i)).setChecked(i == index);
		}
	}
}

/*
 * Top bar whose layout holds a back button at the left and a title, with setters for the title
 * text and for the button's visibility and click listener.
 */
package com.valleren.shop344.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.R;

/**
 * 顶部导航条：左边返回键 + 标题
 */
public class TopBar extends RelativeLayout {

	private ImageView button1;
	private TextView title;

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.layout_topbar_1, this);
		// Both views come from layout_topbar_1 inflated just before, so later setters depend on
		// these ids being in that layout.
		button1 = (ImageView) findViewById(R.id.cloud_top_left_botton1);
		title = (TextView) findViewById(R.id.cloud_top_text1);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setButton1Visible(boolean visible) {
		// GONE leaves no space for the button in the layout, unlike INVISIBLE.
		button1.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setButton1OnclickLinster(View.OnClickListener listener) {
		// The caller decides what the button does, including going back.
		button1.setOnClickListener(listener);
	}
}

/*
 * GridView that measures itself to the full height of all its rows instead of scrolling inside a
 * limited height.
 */
package com.valleren.shop344.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView，高度展开到全部内容（放在ScrollView里用）
 */
public class MyNoScrollGridView extends GridView {

	public MyNoScrollGridView(Context context) {
		super(context);
	}

	public MyNoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets the grid take the height of all its rows; shifting
		// right by 2 keeps the size within the bits a MeasureSpec leaves for the size.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

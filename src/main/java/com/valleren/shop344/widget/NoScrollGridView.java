/*
 * Grid that measures to the full height of all its rows rather than scrolling, for use inside
 * another scrolling view. The column count comes from android:numColumns in XML or from the int
 * constructor, and 0 becomes 4.
 */
package com.valleren.shop344.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.valleren.shop344.R;

public class NoScrollGridView extends GridView{
	private int numColumns;
	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the raw integer attribute from the android namespace; if it is absent, the default
		// 0 makes init() pick 4.
		numColumns = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 0);
		init();
	}

	public NoScrollGridView(Context context) {
		super(context);
		init();
	}

	public NoScrollGridView(Context context,int numColumns) {
		super(context);
		this.numColumns = numColumns;
		init();
	}

	public NoScrollGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		numColumns = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 0);
		init();
	}
	
	private void init() {
		if(numColumns == 0){
			numColumns = 4;
		}
		this.setNumColumns(numColumns);
		this.setSelector(R.color.transparent);
		this.setCacheColorHint(getResources().getColor(R.color.default_circle_indicator_page_color));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
		// that fits. With AT_MOST, the grid measures every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}

/*
 * Builds one item of the bottom bar from an icon and a title, and appends itself to the given
 * BottomTabBar as soon as it is created. A click first has the bar check this tab by its child
 * index and then runs the caller's listener. The tab_new text works as a badge whose number and
 * visibility the caller sets.
 */
package com.valleren.shop344.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.R;

/**
 * 底部导航的一项，创建时加入BottomTabBar
 */
public class BottomTab extends RelativeLayout {

	public interface ClickListener {
		void onClick();
	}

	private TextView newText;

	public BottomTab(Activity context, final BottomTabBar bar, String title, int iconRes,
			final ClickListener listener) {
		super(context);
		inflate(context, R.layout.bottom_tab, this);
		((ImageView) findViewById(R.id.tab_icon)).setImageResource(iconRes);
		((TextView) findViewById(R.id.tab_text)).setText(title);
		newText = (TextView) findViewById(R.id.tab_new);
		// Adding must happen here, before any click, because the click handler finds this tab by
		// its index among the bar's children.
		bar.addTab(this);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bar is checked before the listener runs, so the listener already sees this
				// tab selected.
				bar.setChecked(bar.indexOfChild(BottomTab.this));
				listener.onClick();
			}
		});
	}

	public void setChecked(boolean checked) {
		setSelected(checked);
		if (checked) {
			// The selected state and the tab_check background are set together, and unchecking
			// clears the background to transparent.
			setBackgroundResource(R.drawable.tab_check);
		} else {
			setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * The number is shown as plain decimal text, for example 3 gives "3".
	 */
	public void setNewNum(int num) {
		newText.setText("" + num);
	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE.
	 */
	public void setNewVisible(int visibility) {
		newText.setVisibility(visibility);
	}
}

/*
 * Pull-to-refresh ListView with a header hidden above the first row by negative top padding.
 * onTouchEvent follows a drag that starts while the first row is visible, moving the header down
 * by half the finger travel and switching between pull and release states. Lifting the finger in
 * the release state sets REFRESHING and calls the listener. The header then stays open, and
 * touches are not tracked, until onRefreshComplete is called.
 */
package com.valleren.shop344.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.util.DateUtil;

import java.util.Date;

/**
 * 下拉刷新的ListView：列表在顶部时下拉超过头部高度再松手，回调onRefresh()
 */
public class PushListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * States of the header; setState turns each into arrow, progress, tip text and padding.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指移动距离与头部露出距离的比例 */
	private static final int RATIO = 2;

	private View headView;
	private View arrow;
	private View progressBar;
	private TextView tips;
	private TextView lastUpdated;
	/**
	 * Natural height of the header, measured once in the constructor.
	 */
	private int headHeight;
	private int state = DONE;
	/**
	 * Touch Y where the drag was first recorded.
	 */
	private int startY;
	/**
	 * True from the first event seen with the first row visible until the finger lifts.
	 */
	private boolean recorded;
	private OnRefreshListener refreshListener;

	public PushListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.layout_push_listview_header, this, false);
		arrow = headView.findViewById(R.id.head_arrowImageView);
		progressBar = headView.findViewById(R.id.head_progressBar);
		tips = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdated = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// UNSPECIFIED lets the header report its natural height before any layout pass.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		// Top padding of minus the full height hides the header above the list.
		headView.setPadding(0, -headHeight, 0, 0);
		// The header is not selectable.
		addHeaderView(headView, null, false);
	}

	public void setAdater(BaseAdapter adapter, String cachePath) {
		setAdapter(adapter);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a listener, or while refreshing, events go straight to ListView.
		if (refreshListener != null && state != REFRESHING) {
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// The start point is recorded only once, on the first event seen while the top row
				// is visible.
				if (!recorded && getFirstVisiblePosition() == 0) {
					recorded = true;
					startY = y;
				}
				// Worked example: finger moved 300 px, so dy is 150; with headHeight 100 the state
				// becomes RELEASE_TO_REFRESH and the top padding is 150 − 100 = 50.
				int dy = (y - startY) / RATIO;
				if (recorded && dy > 0) {
					setState(dy >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headView.setPadding(0, dy - headHeight, 0, 0);
				} else if (state != DONE) {
					setState(DONE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				recorded = false;
				// Only a release past the header height starts a refresh; any shorter pull just
				// hides the header.
				if (state == RELEASE_TO_REFRESH) {
					setState(REFRESHING);
					// The state is set before the call, so the listener already finds the list
					// refreshing.
					refreshListener.onRefresh();
				} else {
					setState(DONE);
				}
				break;
			}
		}
		// The event always reaches ListView as well, so the list scrolls as usual.
		return super.onTouchEvent(ev);
	}

	private void setState(int newState) {
		state = newState;
		// The progress bar replaces the arrow only while refreshing.
		arrow.setVisibility(state == REFRESHING ? GONE : VISIBLE);
		progressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
		// The arrow points the other way once a release would refresh.
		arrow.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		switch (state) {
		case PULL_TO_REFRESH:
			tips.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			tips.setText("松开刷新");
			break;
		case REFRESHING:
			tips.setText("正在刷新...");
			// Zero padding shows the whole header while refreshing.
			headView.setPadding(0, 0, 0, 0);
			break;
		default:
			tips.setText("下拉刷新");
			headView.setPadding(0, -headHeight, 0, 0);
		}
	}

	public void onRefreshComplete() {
		// Sets the last-updated time to now, formatted as year-month-day hour:minute.
		lastUpdated.setText("最近更新:" + DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm"));
		setState(DONE);
	}

	/**
	 * @param isLocal 本地数据（未访问网络）
	 * @param newCount 列表条数
	 */
	public void onRefreshComplete(boolean isLocal, int newCount) {
		if (isLocal) {
			// Local data hides the header without changing the last-updated time.
			setState(DONE);
		} else {
			onRefreshComplete();
		}
	}
}

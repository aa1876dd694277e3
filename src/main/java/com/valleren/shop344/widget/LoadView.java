/*
 * Covers the content with one of three states: a progress bar, a no-data image, or a no-network
 * notice with a retry button. Each state goes through showOnly, which hides every part and then
 * shows the chosen ones, so only one state is ever visible. close hides the whole overlay.
 */
package com.valleren.shop344.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.valleren.shop344.R;

/**
 * 加载中 / 暂无数据 / 无网络（可重试）的覆盖层，加载完成后close()
 */
public class LoadView extends LinearLayout {

	private View progressBar;
	private View noData;
	private View noNetwork;
	private View retry;

	public LoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		// Being clickable, the overlay takes the touches itself, so views underneath do not get
		// them.
		setClickable(true);
		inflate(context, R.layout.loading_layout, this);
		progressBar = findViewById(R.id.load_progressBar);
		noData = findViewById(R.id.load_image_no);
		noNetwork = findViewById(R.id.load_no_network);
		retry = findViewById(R.id.retry);
	}

	private void showOnly(View... views) {
		// Makes the overlay visible again, so any state may be shown after close().
		setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		noData.setVisibility(GONE);
		noNetwork.setVisibility(GONE);
		retry.setVisibility(GONE);
		for (View v : views) {
			v.setVisibility(VISIBLE);
		}
	}

	public void loading() {
		showOnly(progressBar);
	}

	public void close() {
		setVisibility(GONE);
	}

	public void showNodataView() {
		showOnly(noData);
	}

	public void noNetWork(View.OnClickListener listener) {
		// The listener stays on the retry button until another call to noNetWork replaces it.
		retry.setOnClickListener(listener);
		showOnly(noNetwork, retry);
	}
}

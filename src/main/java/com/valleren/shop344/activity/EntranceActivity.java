/*
 * Start screen that fetches the index data, stores it in the application through
 * CommonUtil.loadIndex, then starts MainActivity and finishes itself. Request callbacks post 1001
 * on success and 1003 on any failure. For 1003 the handler turns the background view into a
 * one-shot retry button.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.util.CommonUtil;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.T;
import com.valleren.shop344.util.TixaException;

import java.io.IOException;

/**
 * 启动页：加载首页数据后进入主页面
 */
public class EntranceActivity extends Activity {
	private IndustryApplication application;
	private View bg;
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				startActivity(new Intent(EntranceActivity.this, MainActivity.class));
				finish();
				break;
			case 1003:
				// 点击重试
				T.shortT(EntranceActivity.this, getString(R.string.nonetwork));
				bg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clearing the listener first stops repeated taps from firing several
						// requests before the next result arrives.
						bg.setOnClickListener(null);
						getData();
					}
				});
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		bg = findViewById(R.id.entranceActivity_bgId);
		application = IndustryApplication.getInstance();
		getData();
	}

	private void getData() {
		new HttpApi(application.getAppID()).getIndex(new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onError(TixaException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onComplete(String response) {
				try {
					// A response that StrUtil flags as an HTTP error is treated like a network
					// failure. An exception thrown inside loadIndex also ends in 1003, so
					// MainActivity starts only after loading finishes without throwing.
					if (StrUtil.isHttpException(response)) {
						handler.sendEmptyMessage(1003);
					} else {
						CommonUtil.loadIndex(application, response);
						handler.sendEmptyMessage(1001);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(1003);
				}
			}
		});
	}
}

/*
 * Signs a member in. onClick checks the two fields, shows a progress dialog and calls api.login.
 * The callback then posts 1001 with the member ID, 1002 for rejected credentials, or 1003 for
 * network, server or JSON errors. On success the handler saves the ID in the application and sends
 * a broadcast whose action depends on the fromActivity extra, then finishes.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.T;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LXProgressDialog;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员登录：成功后保存会员ID，并通知打开登录的页面
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private Activity context;
	private IndustryApplication application;
	private HttpApi api;
	private EditText username, password;
	private LXProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		context = this;
		application = IndustryApplication.getInstance();
		api = new HttpApi(application.getAppID());
		new TopBarUtil(false, 2, (TopBar) findViewById(R.id.topbar), "会员登录", null, context,
				application.getTemplateId(), false, 1).showConfig();
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both fields are trimmed, so input made only of spaces counts as empty and no request is
		// sent.
		String name = username.getText().toString().trim();
		String pwd = password.getText().toString().trim();
		if (StrUtil.isEmpty(name) || StrUtil.isEmpty(pwd)) {
			T.shortT(context, "请输入用户名和密码");
			return;
		}
		dialog = new LXProgressDialog(context, "正在登录…");
		dialog.show();
		api.login(name, pwd, new RequestListener() {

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
					JSONObject user = new JSONObject(response).optJSONObject("memberUser");
					// A missing memberUser object or an ID of zero or less counts as wrong
					// credentials. optLong returns 0 when ID is absent, so that case also gives
					// 1002.
					if (user != null && user.optLong("ID") > 0) {
						// The long ID is autoboxed to a Long, which is the type the handler casts
						// msg.obj back to.
						handler.obtainMessage(1001, user.optLong("ID")).sendToTarget();
					} else {
						handler.sendEmptyMessage(1002);
					}
				} catch (JSONException e) {
					handler.sendEmptyMessage(1003);
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message ends the login attempt, so the dialog is closed before the branch
			// runs.
			dialog.dismiss();
			switch (msg.what) {
			case 1001:
				application.setMemberID((Long) msg.obj);
				// 按来源发送登录成功广播
				String from = getIntent().getStringExtra("fromActivity");
				Intent intent = new Intent("com.valleren.action.loginSuccessAction");
				// The values Supply and ShoppingCartActivity each replace the default action. Any
				// other value, including none, keeps the default action and adds the opener's
				// position extra, which is -1 when the opener sent none.
				if ("Supply".equals(from)) {
					intent.setAction("com.valleren.detailloginSuccessAction");
				} else if ("ShoppingCartActivity".equals(from)) {
					intent.setAction("com.valleren.action.cartloginSuccessAction");
				} else {
					intent.putExtra("position", getIntent().getIntExtra("position", -1));
				}
				sendBroadcast(intent);
				finish();
				break;
			case 1002:
				T.shortT(context, "用户名或密码错误");
				break;
			case 1003:
				T.shortT(context, "网络连接失败，请稍后再试");
				break;
			}
		}
	};
}

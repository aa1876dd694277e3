/*
 * Creates a new member address from form input. When save is pressed, the code checks the required
 * fields, builds a MemberAddress tied to the current member and sends a create request. The
 * request callbacks post result codes to a main-thread handler, which dismisses the progress
 * dialog and either shows a toast or broadcasts the new address and closes the screen. The dialog
 * and the built address are fields that saveAddress sets and the handler later reads.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.MemberAddress;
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

public class NewAddressActivity extends Activity implements
		android.view.View.OnClickListener {

	private ImageView save_address;
	private TextView re_name, re_address, re_phone, re_zonecode;
	private TopBar topbar;
	private Activity context;
	private IndustryApplication application;
	private String appID;
	private HttpApi api;
	private long memberID;
	private MemberAddress add;
	private LXProgressDialog dialog;
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen shares its layout with the edit screen but never prefills it, so the form
		// starts empty.
		setContentView(R.layout.newaddress);
		// inittopbar must run first because it sets context, api and memberID for later use.
		inittopbar();
		initview();
	}

	private void initview() {
		from = getIntent().getStringExtra("from");
		re_name = (TextView) findViewById(R.id.re_name);
		re_address = (TextView) findViewById(R.id.re_address);
		re_phone = (TextView) findViewById(R.id.re_phone);
		re_zonecode = (TextView) findViewById(R.id.re_zonecode);
		save_address = (ImageView) findViewById(R.id.save_address);
		save_address.setOnClickListener(this);
	}

	private TopBarUtil util;

	private void inittopbar() {
		context = this;
		topbar = (TopBar) findViewById(R.id.topbar);
		application = IndustryApplication.getInstance();
		appID = application.getAppID();
		memberID = application.getMemberID();
		api = new HttpApi(appID);
		util = new TopBarUtil(false, 2, topbar, "新增地址", null, context,
				application.getTemplateId(), false,1);
		util.showConfig();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.save_address:
			saveAddress();
			break;

		default:
			break;
		}
	}

	private void saveAddress() {
		// The dialog appears before validation, so each outcome below must send a handler message
		// that dismisses it.
		dialog = new LXProgressDialog(context, "正在处理，请稍候");
		dialog.show();
		String name = re_name.getText().toString().trim();
		String address = re_address.getText().toString().trim();
		String phone = re_phone.getText().toString().trim();
		String zonecode = re_zonecode.getText().toString().trim();
		// The zip code may be blank, but a blank name, address or phone after trimming gives code
		// 1002 and no request.
		if (StrUtil.isEmpty(name) || StrUtil.isEmpty(address)
				|| StrUtil.isEmpty(phone)) {
			handler.sendEmptyMessage(1002);
		} else {
			add = new MemberAddress();
			add.setAddress(address);
			add.setConsignee(name);
			add.setMobile(phone);
			add.setZipCode(zonecode);
			add.setMemberID(memberID);
			// No id is set here; the server assigns one, and it is copied into add once the reply
			// is accepted.
			api.createOrderAddress(add, new RequestListener() {
				@Override
				public void onIOException(IOException e) {
					handler.sendEmptyMessage(1008);
				}
				@Override
				public void onError(TixaException e) {
					handler.sendEmptyMessage(1008);
				}
				@Override
				public void onComplete(String response) {
					try {
						JSONObject obj = new JSONObject(response);
						if (obj.has("memberAddress")) {
							MemberAddress m= new MemberAddress(obj.optJSONObject("memberAddress"));
							// Success requires a memberAddress object whose parsed id and member
							// id are both positive. For example, id 12 with member 5 passes, while
							// id 0 gives 1008.
							if (m!=null && m.getId()>0 && m.getMemberID()>0) {
								add.setId(m.getId());
								handler.sendEmptyMessage(1007);
							} else {
								handler.sendEmptyMessage(1008);
							}
						} else {
							handler.sendEmptyMessage(1008);
						}
					} catch (JSONException e) {
						handler.sendEmptyMessage(1008);
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * The handler is built along with the activity, so its messages are handled on that thread's
	 * looper rather than on whichever thread the request callbacks use.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1002:
				if(dialog!=null){
					dialog.dismiss();
				}
				T.shortT(context, "请填写完整信息，再提交");
				break;
			case 1008:
				if(dialog!=null){
					dialog.dismiss();
				}
				T.shortT(context, "新增失败，请稍候再试");
				break;
			case 1007:
				if(dialog!=null){
					dialog.dismiss();
				}
				// Coming from an order, the broadcast includes add with its server id so the order
				// screen can use it at once. Other callers get a plain notification.
				if(from!=null && from.equals("order")){
					Intent intent = new Intent();
					intent.setAction("com.valleren.action.orderCreateAddSuccessAction");
					intent.putExtra("address", add);
					sendBroadcast(intent);
				}else{
					Intent intent = new Intent();
					intent.setAction("com.valleren.action.createAddSuccessAction");
					sendBroadcast(intent);
				}
			
				finish();
				break;

			default:
				break;
			}
		};
	};
}

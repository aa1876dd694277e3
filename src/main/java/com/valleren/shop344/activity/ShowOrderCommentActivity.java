/*
 * Shows a screen where a member gives an item a star rating and a text comment, then posts them to
 * the server. onCreate calls inittopbar before initview, because inittopbar assigns context, api,
 * itemId, memberID and price, which sendComment reads. The button runs sendComment, which checks
 * the text, shows a progress dialog and sends the request. The response callbacks post code 1007
 * (success) or 1008 (failure) to handler, which closes the dialog and shows a toast.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.BuySellComment;
import com.valleren.shop344.util.AndroidUtil;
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

public class ShowOrderCommentActivity extends Activity {

	private TopBar topbar;
	private IndustryApplication application;
	private long memberID;
	private String appID;
	private Activity context;

	private RatingBar score;
	private Button button;
	private EditText comment;
	private HttpApi api;
	private LXProgressDialog dialog;

	private long itemId;
	private TopBarUtil util;
	private String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showorder_comment);
		inittopbar();
		initview();
	}

	private void initview() {
		score = (RatingBar) findViewById(R.id.score);
		comment = (EditText) findViewById(R.id.comment);
		button = (Button) findViewById(R.id.commentButton);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendComment();
			}
		});
	}

	protected void sendComment() {
		AndroidUtil.collapseSoftInputMethod(context, comment);
		// The cast truncates a fractional rating, so 3.5 stars is sent as level 3.
		int level = (int) score.getRating();
		String commentStr = comment.getText().toString();
		// An empty comment shows a toast and returns before any dialog is created or request is
		// sent.
		if (StrUtil.isEmpty(commentStr)) {
			T.shortT(context, "评论不能为空");
			return;
		}

		dialog = new LXProgressDialog(context, "正在提交评论");
		dialog.show();

		// itemId and memberID are sent as strings. The callbacks never touch views directly; they
		// only post a code that handler acts on.
		api.buysellComment(1, itemId + "", memberID + "", level, price,
				commentStr, new RequestListener() {

					public void onIOException(IOException e) {
						handler.sendEmptyMessage(1008);
					}

					public void onError(TixaException e) {
						handler.sendEmptyMessage(1008);
					}

					public void onComplete(String response) {
						try {
							JSONObject json = new JSONObject(response);
							if (json.has("buySellComment")) {
								JSONObject jsonobject = json
										.optJSONObject("buySellComment");
								BuySellComment bsComment = new BuySellComment(
										jsonobject);
								// Success requires a buySellComment object whose parsed id is
								// positive. A missing key, an id of zero or less, or unparseable
								// JSON all end as 1008.
								if (bsComment.getId() > 0) {
									handler.sendEmptyMessage(1007);
								}else {
									handler.sendEmptyMessage(1008);
								}
							}else {
								handler.sendEmptyMessage(1008);
							}
						} catch (JSONException e) {
							handler.sendEmptyMessage(1008);
							e.printStackTrace();
						}
					}
				});
	}

	// 1007: comment posted, 1008: posting failed
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1007:
				if (dialog != null) {
					dialog.dismiss();
				}
				T.shortT(context, "发表评论成功");
				// The screen closes only on success. On failure it stays open with the typed
				// comment still there, so the user can send again.
				finish();
				break;
			case 1008:
				if (dialog!=null) {
					dialog.dismiss();
				}
				T.shortT(context, "发表评论失败，请稍后再试");
				break;
			}
		};
	};

	private void inittopbar() {
		context = this;
		topbar = (TopBar) findViewById(R.id.topbar);
		application = IndustryApplication.getInstance();
		appID = application.getAppID();
		memberID = application.getMemberID();

		String name = getIntent().getStringExtra("name");
		itemId = getIntent().getLongExtra("itemId", 0);
		price = getIntent().getStringExtra("price");
		// Names longer than five characters are cut to their first four plus an ellipsis, so
		// "Leather" becomes "Leat…". Names of five or fewer characters stay whole.
		if (name.length()>5) {
			name = name.substring(0, 4)+"…";
		}
		String title = "对“"+name+"”发表评价";

		api = new HttpApi(appID);
		util = new TopBarUtil(false, 2, topbar, title, null, context,
				application.getTemplateId(), false, 1);
		util.showConfig();
	}
}

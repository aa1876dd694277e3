/*
 * Shows a product's comments in a list, filtered by one of four levels picked with a radio group,
 * and keeps a separate cached list for each level. upData asks the API for the newest comments and
 * getHistory for older ones. getHistory runs on a worker thread started by the list footer. Both
 * reply through the fragment's Handler, using message codes: 1001 for new comments, 1002 for none,
 * 1003 for failure, 1004 for an older page and 1006 for switching to a cached level. The adapter's
 * visible count grows one page of rowNum items at a time before more data is fetched from the
 * server.
 */
package com.valleren.shop344.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.CommentAdapet;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.AllComment;
import com.valleren.shop344.model.BuySellComment;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.T;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.PushListView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class ProductComment extends Fragment {

	private FragmentActivity context;
	private View view;
	private TopBar topbar;
	private RelativeLayout comment;
	private RadioGroup group;

	private IndustryApplication application;
	private HttpApi api;
	private String appID;
	private String productID;

	/**
	 * Set to 0 to 3 by the four radio buttons; it is also the key into map and is sent with each
	 * request.
	 */
	private int commentLevel = 0;
	/**
	 * Page size, used both as the request row count and as the step by which the footer reveals
	 * more loaded items.
	 */
	private int rowNum = 20;

	private LoadView view_loading;

	private PushListView listView;
	private CommentAdapet adapter;
	private ArrayList<BuySellComment> myData;
	private LinearLayout loadingLayout;
	private ProgressBar seeMore_progressBar;
	private TextView seeMoreText;

	/**
	 * Keeps a footer click from starting a second history request; cases 1001, 1003 and 1004 clear
	 * it.
	 */
	private boolean isHttpRunning = false;

	/**
	 * Cache of loaded comments per level; onDestroy nulls it, and the handler then drops any late
	 * replies.
	 */
	private SparseArray<ArrayList<BuySellComment>> map;

	private TopBarUtil util;

	private PageConfig config;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		view = inflater.inflate(R.layout.product_comment, null);
		application = IndustryApplication.getInstance();
		appID = application.getAppID();
		api = new HttpApi(appID);
		// The fragment must be created with an arguments bundle holding "productID", or this line
		// fails.
		productID = getArguments().getString("productID");
		// Must come before initView, which reads config.getNavi().
		getPageConfig();
		initView();
		return view;
	}

	private void initView() {
		topbar = (TopBar) view.findViewById(R.id.topbar);
		group = (RadioGroup) view.findViewById(R.id.radioGroup);
		listView = (PushListView) view.findViewById(R.id.list);
		view_loading = (LoadView) view.findViewById(R.id.loadView);
		comment = (RelativeLayout) view.findViewById(R.id.comment);
		if (map == null) {
			map = new SparseArray<ArrayList<BuySellComment>>();
		}
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButton1:
					commentLevel = 0;
					break;
				case R.id.radioButton2:
					commentLevel = 1;
					break;
				case R.id.radioButton3:
					commentLevel = 2;
					break;
				case R.id.radioButton4:
					commentLevel = 3;
					break;
				default:
					break;
				}
				L.e("map is" + map);
				L.e("commentLevel is" + commentLevel);
				L.e("map.get(commentLevel) is" + map.get(commentLevel));

				// An empty or missing cache for the chosen level starts a fresh list and fetch; a
				// filled cache is shown through message 1006 without a request.
				if (map.get(commentLevel) == null
						|| map.get(commentLevel).size() <= 0) {
					view_loading.loading();
					// A new list is needed here so the fetched comments are not merged into the
					// previous level's list.
					myData = new ArrayList<BuySellComment>();
					upData();
				} else {
					view_loading.loading();
					handler.sendEmptyMessage(1006);
				}
			}
		});

		int backItem = config.getNavi().getBackItem();
		int type = config.getNavi().getType();

		util = new TopBarUtil(false, backItem, topbar, "商品评价",
				getFragmentManager(), context, application.getTemplateId(),
				true, type);
		util.showConfig();

		topbar.setButton1OnclickLinster(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.sendBroadcast(new Intent(
						"com.valleren.action.hiddenbottom"));
				getFragmentManager().popBackStack();
			}
		});

		// Reuses the cached list when the view is rebuilt while the fragment still lives, hiding
		// the loading view.
		myData = map.get(commentLevel);
		if (myData == null) {
			myData = new ArrayList<BuySellComment>();
		} else {
			view_loading.close();
		}

		adapter = new CommentAdapet(context, myData, rowNum);
		listView.setAdater(adapter, "");
		listView.setonRefreshListener(new PushListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				upData();
			}
		});

		// myData is never null here, so this fetches only when nothing was cached for the level.
		if (myData == null || myData.size() == 0) {
			upData();
		}
		initListBottom();
	}

	/**
	 * 初始化评论列表底部信息
	 */
	private void initListBottom() {
		// A footer is only added once at least one full page is loaded; a shorter list fits on one
		// page.
		if (myData.size() >= rowNum) {
			if (loadingLayout == null) {
				initFooter();
				listView.addFooterView(loadingLayout);
			} else {
				seeMoreText.setText("查看更多");
				seeMoreText.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initFooter() {
		loadingLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.seemorelayout, null);
		seeMore_progressBar = (ProgressBar) loadingLayout
				.findViewById(R.id.seeMore_progressBar);
		seeMoreText = (TextView) loadingLayout.findViewById(R.id.seeMoreText);
		seeMoreText.setText("查看更多");
		loadingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reveals cached items before fetching. With 45 loaded: count 20 goes to 40; count
				// 40 takes the else branch and goes to 45; count 45 equals the size and fetches
				// older comments.
				if (adapter.getCount() + rowNum <= myData.size()) {
					adapter.setCount(adapter.getCount() + rowNum);
					adapter.notifyDataSetChanged();
				} else if (adapter.getCount() == myData.size()) {
					if (!isHttpRunning) {
						isHttpRunning = true;
						seeMore_progressBar.setVisibility(View.VISIBLE);
						seeMoreText.setText("加载中..");
						new Thread(new Runnable() {
							@Override
							public void run() {
								getHistory();
							}
						}).start();
					}
				} else {
					adapter.setCount(myData.size());
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 获取最新评论
	 */
	private void upData() {
		int minCommentid = 0;
		int maxCommentid = 0;
		if (myData != null && myData.size() > 0) {
			// Unused in this request; only maxCommentid is sent.
			minCommentid = (int) myData.get(myData.size() - 1).getId();
			// The first item is the newest, so its id (0 when the list is empty) is sent with
			// direction argument -1.
			maxCommentid = (int) myData.get(0).getId();
		}
		// Captures the level at request time so the handler can drop a reply that arrives after
		// the user switched tabs.
		final int level = commentLevel;
		api.getBuysellCommentList(1, productID, maxCommentid, -1, rowNum,
				commentLevel, new RequestListener() {
					AllComment comments = new AllComment();

					@Override
					public void onIOException(IOException e) {
						handler.sendEmptyMessage(1003);
					}

					@Override
					public void onError(TixaException e) {
						L.e("未知错误:" + e.getMessage() + " " + e.getStatusCode());
						handler.sendEmptyMessage(1003);

					}

					@Override
					public void onComplete(String result) {
						try {
							if (StrUtil.isHttpException(result)) {
								handler.sendEmptyMessage(1003);
							} else {
								JSONObject json = new JSONObject(result);
								String avalueJson = "";
								if (json.has("GoodorBuyInfoListAndCount")) {
									avalueJson = json
											.optString("GoodorBuyInfoListAndCount");
								}
								// The server marks an empty result with the string "none" in place
								// of an object.
								if (avalueJson.equals("none")) {
									handler.sendEmptyMessage(1002);
								} else {
									JSONObject avalueObj = json
											.optJSONObject("GoodorBuyInfoListAndCount");
									comments = new AllComment(avalueObj);
									if (comments.getComments().size() > 0) {
										Message msg = new Message();
										msg.obj = comments;
										msg.what = 1001;
										// arg1 is left at 0, so case 1001 ends the refresh with
										// onRefreshComplete(false, size).
										msg.arg2 = level;
										handler.sendMessage(msg);
									} else {
										handler.sendEmptyMessage(1002);
									}
								}
							}
						} catch (Exception e) {
							L.e(e.toString());
							handler.sendEmptyMessage(1003);
						}
					}
				});
	}

	/**
	 * 获取以前的评论
	 */
	private void getHistory() {
		int minCommentid = 0;
		int maxCommentid = 0;
		if (myData != null && myData.size() > 0) {
			minCommentid = (int) myData.get(myData.size() - 1).getId();
			maxCommentid = (int) myData.get(0).getId();
		}
		final int level = commentLevel;
		// The last item is the oldest loaded, so its id is sent with direction argument 1 to page
		// backwards.
		api.getBuysellCommentList(1, productID, minCommentid, 1, rowNum,
				commentLevel, new RequestListener() {
					AllComment comments = new AllComment();

					@Override
					public void onIOException(IOException e) {
						handler.sendEmptyMessage(1003);
					}

					@Override
					public void onError(TixaException e) {
						L.e("未知错误:" + e.getMessage() + " " + e.getStatusCode());
						handler.sendEmptyMessage(1003);
					}

					@Override
					public void onComplete(String result) {
						ArrayList<BuySellComment> noComments = new ArrayList<BuySellComment>();
						try {
							if (StrUtil.isHttpException(result)) {
								handler.sendEmptyMessage(1003);
							} else {
								JSONObject json = new JSONObject(result);
								String avalueJson = "";
								if (json.has("GoodorBuyInfoListAndCount")) {
									avalueJson = json
											.optString("GoodorBuyInfoListAndCount");
								}
								// The "none" reply carries a plain list, which the handler's
								// instanceof check treats as no comments, hiding the "see more"
								// text.
								if (avalueJson.equals("none")) {
									Message msg = new Message();
									msg.obj = noComments;
									msg.what = 1004;
									handler.sendMessage(msg);
								} else {
									JSONObject avalueObj = json
											.optJSONObject("GoodorBuyInfoListAndCount");
									comments = new AllComment(avalueObj);
									if (comments.getComments().size() > 0) {
										Message msg = new Message();
										msg.obj = comments;
										msg.what = 1004;
										msg.arg2 = level;
										handler.sendMessage(msg);
									} else {
										// An empty message has a null obj and arg2 of 0, so the
										// handler also sees no comments and hides the "see more"
										// text.
										handler.sendEmptyMessage(1004);
									}
								}
							}
						} catch (Exception e) {
							L.e(e.toString());
							handler.sendEmptyMessage(1003);
						}
					}
				});
	}

	private void getPageConfig() {
		PageConfigParser parser = new PageConfigParser(context,
				"layout/SupplyLayout.xml");
		config = parser.parser();

	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 1004 carries a plain list instead of an AllComment
			AllComment object = msg.obj instanceof AllComment ? (AllComment) msg.obj
					: null;
			// Stays empty for messages without an AllComment: 1002, 1003, 1006 and the "none" form
			// of 1004.
			ArrayList<BuySellComment> comments = new ArrayList<BuySellComment>();
			int minCommentid = 0;
			if (object != null && object.getComments() != null) {
				comments = object.getComments();
			}
			// map is null only after onDestroy, so replies that arrive after the fragment is
			// destroyed are ignored.
			if (map == null) {
				return;
			}
			switch (msg.what) {
			case 1001:
				// Replies for a level that is no longer selected are dropped without touching the
				// list.
				if (msg.arg2 != commentLevel) {
					break;
				}
				isHttpRunning = false;
				view_loading.close();
				if (comments != null && comments.size() > 0) {
					minCommentid = (int) comments.get(0).getId();
					// Newer comments go to the front, and the list is stored back so the cache
					// stays current.
					myData.addAll(0, comments);
					map.put(commentLevel, myData);
				}
				// Shows or resets the footer for a full page. With fewer items, for example 12, it
				// removes the footer and sets loadingLayout to null, so the footer can be built
				// again later.
				if (myData.size() >= rowNum) {
					if (loadingLayout == null) {
						initFooter();
						listView.addFooterView(loadingLayout);
					} else {
						seeMoreText.setText("查看更多");
						seeMoreText.setVisibility(View.VISIBLE);
					}
				} else {
					if (loadingLayout != null) {
						listView.removeFooterView(loadingLayout);
						loadingLayout = null;
					}
				}
				adapter.setData(myData);
				// Shows at most one page. With 45 loaded the count is 20; with 12 loaded it is 12.
				adapter.setCount(myData.size() > rowNum ? rowNum
						: myData.size());
				adapter.notifyDataSetChanged();
				// upData never sets arg1, so its replies take the else branch.
				if (msg.arg1 == 1) {
					listView.onRefreshComplete(true, 0);
				} else {
					listView.onRefreshComplete(false, myData.size());
				}
				break;
			case 1002:
				listView.onRefreshComplete();
				// The no-data view appears only when nothing is shown; with existing comments, an
				// empty reply just ends the refresh.
				if (!(myData != null && myData.size() != 0)) {
					view_loading.showNodataView();
				}
				break;
			case 1003:
				listView.onRefreshComplete();
				isHttpRunning = false;

				// The footer views exist only after initFooter, so they are reset only when
				// present.
				if (seeMore_progressBar != null) {
					seeMore_progressBar.setVisibility(View.GONE);
					seeMoreText.setText("查看更多");
				}
				// With no comments, a full-screen network error offers a retry that calls upData;
				// otherwise a toast keeps the current list on screen.
				if (!(myData != null && myData.size() != 0)) {
					view_loading.noNetWork(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							view_loading.loading();
							upData();
						}
					});
				} else {
					T.shortT(context, getResources()
							.getString(R.string.nonetwork));
				}
				break;
			case 1004:
				isHttpRunning = false;
				view_loading.close();
				// Older comments are appended at the end, and only if the reply's level still
				// matches.
				if (msg.arg2 == commentLevel && comments != null && comments.size() > 0) {
					if (myData == null) {
						myData = new ArrayList<BuySellComment>();
					}
					myData.addAll(comments);
				}
				seeMore_progressBar.setVisibility(View.GONE);
				// Shows every loaded item, so the next footer click sees count equal to size and
				// fetches again.
				adapter.setCount(myData.size());
				adapter.notifyDataSetChanged();
				// An empty page hides the "see more" text; otherwise the text is reset from
				// "加载中..".
				if (comments != null && comments.size() == 0) {
					seeMoreText.setVisibility(View.GONE);
				} else if (comments != null && comments.size() >= 0) {
					seeMoreText.setText("查看更多");
				}
				break;
			case 1006:
				// Only sent when the cache for this level is not empty; a new adapter is built
				// around the cached list.
				myData = map.get(commentLevel);
				adapter = new CommentAdapet(context, myData, rowNum);
				listView.setAdapter(adapter);
				view_loading.close();
				break;
			}
		}

	};

	@Override
	public void onDestroy() {
		// Sends the same broadcast as the back button, so leaving by either path emits it.
		context.sendBroadcast(new Intent("com.valleren.action.hiddenbottom"));
		map = null;
		super.onDestroy();
	}

}

/*
 * A fragment that shows a Baidu map centred on the device's location, with markers for nearby
 * members fetched from the server. onCreateView configures the map, builds the shared popup
 * overlay and starts a location client under a progress dialog. The first fix stops the client,
 * adds the own-location overlay and calls getData, whose HTTP callback parses the JSON and posts
 * message 1001, 1002 or 1003 to the handler. On 1001 the handler builds the marker overlay; the
 * flag set in onDestroy makes it drop any later messages.
 */
package com.valleren.shop344.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.EnterMember;
import com.valleren.shop344.util.BMapUtil;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LXProgressDialog;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapActivity extends Fragment {
	private MapView mapView;
	private ImageView titleImg;
	private TextView popupText;

	/**
	 * Stays null until the handler receives message 1001, then holds the parsed members that
	 * initOverlay turns into markers.
	 */
	private ArrayList<EnterMember> myData;
	private FragmentActivity context;
	private HttpApi api;
	private IndustryApplication application;
	private String appID;
	private View view;
	private LoadView load;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ind_map, null);
		mapView = (MapView) view.findViewById(R.id.mapView);
		load = (LoadView) view.findViewById(R.id.loadView);
		mapView.getController().setZoom(14);
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(true);
		// initPop must run before initData, because the location listener can add the tap-handling
		// LocationOverlay, which uses pop. initData must run before initView, which reads context
		// and application from it.
		initPop();
		initData();
		initView();
		return view;
	}

	private void initPop() {
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {

			}
		};
		// The listener ignores clicks. pop is shared: LocationOverlay shows the "my location"
		// bubble in it and MyOverlay hides it on any map tap.
		pop = new PopupOverlay(mapView, popListener);
	}

	private void initData() {
		context = this.getActivity();
		application = IndustryApplication.getInstance();
		appID = application.getAppID();
		api = new HttpApi(appID);

		startLocate();
	}

	private TopBarUtil util;
	private boolean isNav = false;
	private int index;
	private TopBar topbar;

	private void initView() {
		topbar = (TopBar) view.findViewById(R.id.topbar);
		// The fragment must be created with an arguments bundle; if getArguments() returned null,
		// this line would throw.
		String modularName = getArguments().getString("modularName");
		if (StrUtil.isEmpty(modularName)) {
			modularName = "地图";
		}
		// Bundle.getBoolean returns false when the key is absent.
		isNav = getArguments().getBoolean("isNav");
		util = new TopBarUtil(isNav, 2, topbar, modularName,
				getFragmentManager(), context, application.getTemplateId(),
				false, 1);
		util.showConfig();
	}

	private MyOverlay mOverlay;

	/**
	 * Runs on the handler's thread after message 1001, so myData is already set.
	 */
	public void initOverlay() {
		mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.icon_geoo), mapView);

		for (int i = 0; i < myData.size(); i++) {
			String lat = myData.get(i).getLatitude();
			String lng = myData.get(i).getLongitude();
			// Decimal degree strings become integer microdegrees: "39.915" gives 39915000. A
			// non-numeric string makes Float.valueOf throw NumberFormatException.
			GeoPoint geoPoint = new GeoPoint((int) (Float.valueOf(lat) * 1e6),
					(int) (Float.valueOf(lng) * 1e6));
			// 创建OverlayItem
			OverlayItem item = new OverlayItem(geoPoint, "", "");
			item.setMarker(getResources().getDrawable(R.drawable.icon_geoo));
			// 添加到MyOverlay中
			mOverlay.addItem(item);
		}

		// refresh is needed for the newly added overlay to be drawn.
		mapView.getOverlays().add(mOverlay);
		mapView.refresh();

		// viewCache is also overwritten by LocationOverlay.dispatchTap, so it holds whichever
		// bubble layout was inflated last.
		viewCache = LayoutInflater.from(context).inflate(
				R.layout.ind_pop, null);
		popView = viewCache.findViewById(R.id.restaurant_linearlayout);
		titleImg = (ImageView) viewCache.findViewById(R.id.restaurant_img);
		guideImgBtn = (ImageView) viewCache.findViewById(R.id.restaurant_imgbtn);
		resTitle = (TextView) viewCache.findViewById(R.id.restaurant_name_textview);
		resAddr = (TextView) viewCache.findViewById(R.id.restaurant_address_textview);
	}

	/**
	 * ***************************************
	 * 百度地图相关
	 *****************************************
	 */
	private LXProgressDialog progressDialog = null;
	private LocationClient mLocClient;
	private LocationData locData = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	// 覆盖物相关
	private LocationOverlay myLocationOverlay = null;

	private String mLongitude;
	private String mLatitude;

	/**
	 * 开始定位
	 */
	private void startLocate() {
		// 定位初始化
		mLocClient = new LocationClient(context);
		// locData keeps the latest fix. The listener writes it, and LocationOverlay reads it both
		// for drawing and for positioning the bubble.
		locData = new LocationData();
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fix every 5000 ms, but the listener stops the client after the first fix it
		// receives.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		mLocClient.requestLocation();
		// The progress dialog replaces the load view until the listener dismisses it on the first
		// non-null fix.
		load.close();
		progressDialog = new LXProgressDialog(context, "正在定位....");
		progressDialog.show();
	}

	/**
	 * 覆盖物
	 * 
	 */
	public class LocationOverlay extends MyLocationOverlay {

		public LocationOverlay(MapView mapView) {
			super(mapView);
		}

		@Override
		protected boolean dispatchTap() {
			viewCache = LayoutInflater.from(context).inflate(
					R.layout.ind_custom_text_view, null);
			popupText = (TextView) viewCache.findViewById(R.id.textcache);
			popupText.setBackgroundResource(R.drawable.custom_info_bubble);
			popupText.setText("我的位置");
			pop.showPopup(BMapUtil.getBitmapFromView(popupText),
					new GeoPoint((int) (locData.latitude * 1e6),
							(int) (locData.longitude * 1e6)), 8);
			return true;
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, so the progress dialog stays up until a real fix arrives.
			if (location == null)
				return;
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();
			mapView.getController().setCenter(
					new GeoPoint(
							(int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6)));
			// String forms of the coordinates, used as parameters for the nearby request.
			mLatitude = "" + location.getLatitude();
			mLongitude = "" + location.getLongitude();
			if (null != progressDialog) {
				progressDialog.dismiss();
			}
			// Stopping here means only the first fix centres the map, adds the overlay and
			// triggers getData.
			if (null != mLocClient) {
				mLocClient.stop();
			}
			myLocationOverlay = new LocationOverlay(mapView);
			myLocationOverlay.setData(locData);
			// Any exception while adding the overlay is only printed, and getData still runs.
			try {
				mapView.getOverlays().add(myLocationOverlay);
				myLocationOverlay.enableCompass();
				mapView.refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}

			getData();
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			
		}

		private void getData() {
			// The callbacks only post messages, so UI work happens in handleMessage on the
			// handler's thread rather than in the request callback.
			api.getNearBy(distance, mLatitude, mLongitude, pageNo, maxItem,
					new RequestListener() {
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
								ArrayList<EnterMember> myDatas = new ArrayList<EnterMember>();
								// A body of literally "none" means no results and is reported with
								// 1002, just like an empty array below.
								if (response.trim().equals("none")) {

									handler.sendEmptyMessage(1002);
								} else {
									L.e("response is----" + response);
									JSONArray array = new JSONArray(response);
									if (array.length() <= 0) {
										handler.sendEmptyMessage(1002);
										return;
									}
									for (int i = 0; i < array.length(); i++) {
										JSONObject jao = array
												.optJSONObject(i);
										// Each array element wraps the member under "memberEnter".
										// optJSONObject returns null when that key is missing, and
										// the null goes to EnterMember unchanged.
										JSONObject jo = jao
												.optJSONObject("memberEnter");
										EnterMember enter = new EnterMember(jo);
										myDatas.add(enter);
									}
									Message message = new Message();
									message.what = 1001;
									message.obj = myDatas;
									handler.sendMessage(message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								handler.sendEmptyMessage(1003);
							}

						}
					});
		}
	}

	private PopupOverlay pop;
	private View viewCache;
	private View popView;
	private TextView resAddr;
	private ImageView guideImgBtn;
	private TextView resTitle;

	public class MyOverlay extends ItemizedOverlay<OverlayItem> {
		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);

		}

		@Override
		protected boolean onTap(int index) {

			return true;
		}

		@Override
		public boolean onTap(GeoPoint point, MapView view) {
			// 隐藏PopupOverlay
			if (pop != null) {
				// A tap anywhere on the map closes any open bubble before the default handling
				// runs.
				pop.hidePop();
			}
			return super.onTap(point, view);
		}
	}

	/**
	 * Request parameters for getData, passed as strings: up to 20 items, page 1, distance 10.
	 */
	private String maxItem = "20";
	private String pageNo = "1";
	private String distance = "10";
	/**
	 * Message codes: 1001 carries the member list, 1002 means no data and 1003 means a network or
	 * parse failure. The Handler binds to the thread that constructs the fragment.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Responses that arrive after onDestroy are dropped, because mapView has already been
			// destroyed.
			if (isDestroy) {
				return;
			}
			switch (msg.what) {
			case 1001:
				myData = (ArrayList<EnterMember>) msg.obj;
				initOverlay();
				break;
			case 1002:
				Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show();
				break;
			case 1003:
				Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	private boolean isDestroy;

	@Override
	public void onPause() {
		// MapView needs the fragment's pause and resume forwarded to it.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The flag is set first so that in-flight callbacks are ignored. Then the client is
		// stopped and the dialog dismissed before the map is destroyed.
		isDestroy = true;
		if (null != mLocClient) {
			mLocClient.stop();
		}
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map's own state is saved into the same bundle after the fragment's state.
		mapView.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

}

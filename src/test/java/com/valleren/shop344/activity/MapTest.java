/*
 * Opens the 附近 tab after feeding the shadow LocationManager a GPS fix, and checks the map module.
 * map() must come after mapTab because both use the main field. When logged out, the tab first
 * opens LoginActivity; after login the map is centred on the fix and holds a my-location overlay
 * and a marker overlay. Far from any enterprise, only the first overlay is added and a 没有数据 toast
 * shows.
 */
package com.valleren.shop344.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 附近页按定位居中地图，加我的位置和范围内商家的标注 */
public class MapTest extends ShopTestBase {
	/**
	 * Set by mapTab and read by map() and the tests.
	 */
	private MainActivity main;

	/** 设备定位在 (lat, lon)，点底部第5项“附近” */
	private View mapTab(double lat, double lon) {
		main = startApp().get();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setAccuracy(30);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		View tab = ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(4);
		assertEquals("附近", ((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
		return tab;
	}

	/**
	 * The map module's view exists only after the tab switch finishes, so it is polled for rather
	 * than read at once.
	 */
	private MapView map() {
		waitUntil("the map", () -> main.findViewById(R.id.mapView) != null);
		return (MapView) main.findViewById(R.id.mapView);
	}

	@Test
	public void loginThenFixShowsNearbyEnterprises() {
		mapTab(31.2304, 121.4737).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity la = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) la.findViewById(R.id.username)).setText("test");
		((EditText) la.findViewById(R.id.password)).setText("123456");
		la.findViewById(R.id.login).performClick();
		MapView map = map();
		waitUntil("the markers", () -> map.getOverlays().size() == 2);
		// GeoPoint stores microdegrees: 31.2304 × 1,000,000 = 31230400, with a delta of 1 for
		// rounding.
		assertEquals(31230400, map.getMapCenter().getLatitudeE6(), 1);
		assertEquals(121473700, map.getMapCenter().getLongitudeE6(), 1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The first overlay is a subclass of MyLocationOverlay, so its superclass is compared
		// rather than its class.
		assertEquals(MyLocationOverlay.class, map.getOverlays().get(0).getClass().getSuperclass());
		// 10公里内：福州路、张杨路、曹杨路三家；苏州那家不在
		assertEquals(3, ((ItemizedOverlay<?>) map.getOverlays().get(1)).size());
	}

	@Test
	public void noEnterpriseInRangeToastsNoData() {
		// A member ID set up front skips the login screen, so the tap opens the map at once.
		app().setMemberID(1);
		mapTab(39.9087, 116.3975).performClick();
		MapView map = map();
		waitUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		// Only the my-location overlay is present when no enterprise is in range.
		assertEquals(1, map.getOverlays().size());
		assertEquals(39908700, map.getMapCenter().getLatitudeE6(), 1);
	}
}

// 百度地图SDK MapView 的替身：普通 View，保存中心、缩放和覆盖物，不画瓦片
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	boolean zoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public void setBuiltInZoomControls(boolean on) {
		zoomControls = on;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * Empty here, while the real MapView pauses and resumes its map rendering with the activity.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle out) {
		out.putIntArray("mapView", new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6(), (int) controller.zoom });
	}

	public void onRestoreInstanceState(Bundle in) {
		int[] s = in.getIntArray("mapView");
		if (s != null) {
			controller.setCenter(new GeoPoint(s[0], s[1]));
			controller.setZoom(s[2]);
		}
	}
}

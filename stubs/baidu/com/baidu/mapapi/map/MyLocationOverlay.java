// 百度地图SDK MyLocationOverlay 的替身：保存我的位置数据
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	LocationData data;
	boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public boolean enableCompass() {
		return compass = true;
	}

	protected boolean dispatchTap() {
		return false;
	}
}

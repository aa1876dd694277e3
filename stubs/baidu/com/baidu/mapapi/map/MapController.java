// 百度地图SDK MapController 的替身：保存地图中心和缩放级别
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;
	boolean click;

	public float setZoom(float zoom) {
		return this.zoom = zoom;
	}

	public void enableClick(boolean click) {
		this.click = click;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}
}

// 百度地图SDK GeoPoint 的替身：微度坐标（纬度*1e6，经度*1e6）
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
	private final int lat, lon;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		lat = latitudeE6;
		lon = longitudeE6;
	}

	public int getLatitudeE6() {
		return lat;
	}

	public int getLongitudeE6() {
		return lon;
	}
}

// 百度地图SDK LocationData 的替身：我的位置数据
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}

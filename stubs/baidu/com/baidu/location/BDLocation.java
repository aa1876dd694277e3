// 百度定位SDK BDLocation 的替身：一次定位结果
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final Location l;

	BDLocation(Location l) {
		this.l = l;
	}

	public double getLatitude() {
		return l.getLatitude();
	}

	public double getLongitude() {
		return l.getLongitude();
	}

	public float getRadius() {
		return l.getAccuracy();
	}

	public float getDerect() {
		return l.getBearing();
	}
}

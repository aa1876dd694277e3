// 百度定位SDK LocationClientOption 的替身：定位参数
package com.baidu.location;

public class LocationClientOption {
	String coorType;
	boolean openGps;
	int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}

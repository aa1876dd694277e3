// 百度地图SDK PopupClickListener 的替身
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}

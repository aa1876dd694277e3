// 百度定位SDK LocationClient 的替身：取 Android LocationManager 最近一次定位（GPS，其次网络），在主线程交给监听器
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final LocationManager lm;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	// 有定位就分发；仍在运行且设了间隔则按间隔再取
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!started)
				return;
			// In this stub only the cached last fix is read and no new fix is requested, so no
			// listener is called without one; the Baidu SDK actively locates.
			Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (l == null)
				l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			for (int i = 0; l != null && i < listeners.size(); i++)
				listeners.get(i).onReceiveLocation(new BDLocation(l));
			if (started && option.scanSpan >= 1000)
				main.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
		main.removeCallbacks(tick);
	}

	public int requestLocation() {
		main.removeCallbacks(tick);
		main.post(tick);
		return 0;
	}
}

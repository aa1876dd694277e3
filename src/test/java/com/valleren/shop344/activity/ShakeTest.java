/*
 * Drives the 摇一摇 tab with accelerometer readings from the shadow SensorManager and checks
 * SharkListActivity. A strong reading is expected to vibrate for 200 ms and start
 * SharkListActivity, which lists three goods, while a weak one does neither. A failed first load
 * in SharkListActivity shows a retry view that lists the goods once HTTP works again.
 */
package com.valleren.shop344.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** 摇一摇页，超过阈值的读数震动并打开摇一摇列表 */
public class ShakeTest extends ShopTestBase {
	private MainActivity main;
	private SensorManager sensors;

	@Before
	public void openShakeTab() {
		main = startApp().get();
		sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's SensorManager has no sensors until one is added, so getDefaultSensor in
		// shake() would give null without this; it is added before the tab is tapped so the shake
		// screen finds it.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		View tab = ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(3);
		assertEquals("摇一摇", ((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
		tab.performClick();
		// text_indicate appears only once the shake module is in place.
		waitUntil("the shake screen", () -> main.findViewById(R.id.text_indicate) != null);
	}

	private void shake(float x) {
		Sensor acc = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Each reading has 9.8 on y, about gravity, plus the caller's x value; 25 crosses the
		// screen's threshold and 12 does not.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(acc).setValues(new float[] { x, 9.8f, 0 }).setTimestamp(1).build());
		// Runs the work the sensor handler posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shakeVibratesAndListsGoods() {
		shake(25);
		assertEquals(200, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SharkListActivity.class.getName(), next.getComponent().getClassName());
		SharkListActivity list = Robolectric.buildActivity(SharkListActivity.class, next).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		waitUntil("the shaken goods", () -> rows.getAdapter().getCount() == 3);
		assertEquals(View.GONE, list.findViewById(R.id.loadView).getVisibility());
	}

	@Test
	public void failureShowsRetryThatLists() {
		String port = System.getProperty("http.proxyPort");
		// A proxy port of 1 makes the list's first request fail; the old port comes back in
		// finally, before retry is tapped.
		System.setProperty("http.proxyPort", "1");
		SharkListActivity list = Robolectric.buildActivity(SharkListActivity.class).setup().get();
		View retry = list.findViewById(R.id.retry);
		try {
			waitUntil("the no-network view", retry::isShown);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		retry.performClick();
		waitUntil("the goods", () -> ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount() == 3);
	}

	@Test
	public void gentleReadingIsIgnored() {
		shake(12);
		assertFalse(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}

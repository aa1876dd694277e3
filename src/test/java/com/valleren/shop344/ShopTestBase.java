package com.valleren.shop344;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valleren.mall.MallServer;
import com.valleren.shop344.activity.EntranceActivity;
import com.valleren.shop344.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric tests against the server stand-in in stubs/mall.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

	@BeforeClass
	public static void startServer() {
		MallServer.start();
	}

	@Before
	public void resetServer() {
		MallServer.reset();
	}

	protected static IndustryApplication app() {
		return IndustryApplication.getInstance();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	protected static void waitUntil(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the launcher, waits for the index, then starts the MainActivity it asks for. */
	protected static ActivityController<MainActivity> startApp() {
		final EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		waitUntil("launcher to start MainActivity", () -> shadowOf(entrance).peekNextStartedActivity() != null);
		Intent next = shadowOf(entrance).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}
}

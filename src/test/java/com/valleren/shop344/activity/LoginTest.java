/*
 * Drives LoginActivity under Robolectric and checks what a login unlocks: the gated fifth tab, the
 * broadcast sent back to the caller, and collecting or buying from a goods detail. Other tests
 * reuse the static helpers, which run in order: started takes the intent MainActivity fired, login
 * builds LoginActivity from it and submits, and loggedIn waits for the result. Member IDs show
 * which account is active: user test gives 1, lisi gives 2, and 0 means nobody.
 */
package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.SortTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 登录、需登录的导航项、收藏与立即购买的登录 */
public class LoginTest extends ShopTestBase {

	static Intent started(Activity from, Class<?> cls) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
		// the next start, not this one again.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** 在登录页填写并点登录 */
	static LoginActivity login(Intent intent, String user, String pwd) {
		// The caller's intent is passed in so extras such as position and fromActivity reach the
		// login screen; setup() takes the activity through create, start and resume before the
		// fields are filled.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(pwd);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	static void loggedIn(LoginActivity login) {
		waitUntil("login", login::isFinishing);
		// Running the main looper's queued work lets MainActivity react to the login before the
		// caller asserts on it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void toast(String text) {
		// Calling equals on the expected text keeps the check false, rather than failing, while no
		// toast has been shown yet.
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void gatedTabOpensAfterLogin() {
		MainActivity main = startApp().get();
		tab(main, 4);
		Intent intent = started(main, LoginActivity.class);
		// -1 is only the fallback, so a missing position extra fails here.
		assertEquals(4, intent.getIntExtra("position", -1));
		assertFalse(top(main) instanceof MapActivity);
		loggedIn(login(intent, "test", "123456"));
		assertEquals(1, app().getMemberID());
		assertTrue(top(main) instanceof MapActivity);
		assertTrue(((android.view.ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(4).isSelected());
	}

	@Test
	public void refusesEmptyFieldsAndWrongPassword() {
		// The empty-field toast is checked without waiting, while the wrong-password reply below
		// needs toast() to wait for it.
		LoginActivity login = login(new Intent(), "test", "");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.password)).setText("654321");
		login.findViewById(R.id.login).performClick();
		toast("用户名或密码错误");
		assertFalse(login.isFinishing());
		assertEquals(0, app().getMemberID());
	}

	@Test
	public void successSendsTheCallersAction() {
		String[][] cases = { { "Supply", "com.valleren.detailloginSuccessAction" },
				{ "ShoppingCartActivity", "com.valleren.action.cartloginSuccessAction" },
				{ null, "com.valleren.action.loginSuccessAction" } };
		for (String[] c : cases) {
			Intent intent = new Intent().putExtra("fromActivity", c[0]).putExtra("position", 3);
			// Clearing first makes get(0) the broadcast from this case alone.
			shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
			loggedIn(login(intent, "lisi", "654321"));
			assertEquals(2, app().getMemberID());
			Intent last = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
			assertEquals(c[1], last.getAction());
			// Only the case with no fromActivity is expected to carry position 3 back; the others
			// must not carry it.
			assertEquals(c[0] == null ? 3 : -1, last.getIntExtra("position", -1));
		}
	}

	@Test
	public void collectAndBuyNowAskForLogin() {
		MainActivity main = startApp().get();
		SupplyDetailFragment detail = openGoods(main, 0, 1, 3);
		detail.getView().findViewById(R.id.collect).performClick();
		// The first tap on collect with nobody logged in opens the login screen instead of
		// collecting.
		loggedIn(login(started(main, LoginActivity.class), "test", "123456"));
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		detail.getView().findViewById(R.id.collect).performClick();
		toast("收藏成功");
		// Collecting the same goods again gives the already-collected toast.
		detail.getView().findViewById(R.id.collect).performClick();
		toast("已收藏");
		detail.getView().findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(top(main) instanceof CreateOrderFragment);
	}
}

package com.norledor.app.activity;

import static com.norledor.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.AppStart;
import com.norledor.app.R;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.member.ForgetPasswordActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.fragment.OneFragment;
import com.norledor.app.util.SharedPrefsUtil;

import java.net.URL;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.UserRoutes;

/**
 * Logging in, registering, finding the password and the account, being logged out elsewhere and the
 * login help page, through the app's screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * As a rule, the driver drains this test's requests and closes its screens before the next
	 * test starts.
	 */
	@Rule
	public final AppDriver app = new AppDriver();

	/**
	 * Returns once the tap is handled. The reply is awaited by the caller.
	 */
	private LoginActivity logIn(String account, String password) {
		LoginActivity login = app.open(LoginActivity.class);
		type(login, R.id.ui_account, account);
		type(login, R.id.ui_password, password);
		app.click(login, R.id.ui_login);
		return login;
	}

	@Test
	public void splashOpensLoginWithoutSavedLoginAndMainWithOne() {
		app.open(AppStart.class);
		app.waitForStart(5);
		assertEquals(LoginActivity.class.getName(), app.follow().getClass().getName());

		JSONObject u = UserRoutes.create(app.server.store, "a1_saved", "pw");
		// Written without initLoginInfo, so only the splash's own reading of the preference
		// decides where it goes.
		SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "com_firedbird_app_user", "LOGIN_USER_KEY",
				UserRoutes.view(app.server.store, u).toJSONString());
		app.open(AppStart.class);
		app.waitForStart(5);
		NewMainActivity main = (NewMainActivity) app.follow();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_navigation_bar);
		// The bottom bar holds four tabs, and the first tab's fragment is the one shown.
		assertEquals(4, bar.getChildCount());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OneFragment);

		// A saved login without the account level tally opens main too.
		JSONObject saved = UserRoutes.view(app.server.store, u);
		saved.remove("account_level_tb_count");
		SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "com_firedbird_app_user", "LOGIN_USER_KEY",
				saved.toJSONString());
		app.open(AppStart.class);
		app.waitForStart(5);
		assertEquals(NewMainActivity.class.getName(), app.follow().getClass().getName());
	}

	@Test
	public void logInWithTheRightPasswordOpensMainAndStoresTheUser() {
		JSONObject u = UserRoutes.create(app.server.store, "a2_buyer", "secret1");
		logIn("a2_buyer", "secret1");
		app.waitForStart(10);
		// Read from current, which is still the login screen because nothing was followed.
		Intent next = shadowOf(app.current).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		String saved = SharedPrefsUtil.getValue(app.current, "com_firedbird_app_user", "LOGIN_USER_KEY", "");
		// The id is compared, since the stored login is the server's view, not the raw row.
		assertEquals(u.getString("id"), JSONObject.parseObject(saved).getString("id"));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logInByIdTab() {
		JSONObject u = UserRoutes.create(app.server.store, "a2_by_id", "secret2");
		LoginActivity login = app.open(LoginActivity.class);
		// After switching to the second tab, the account field takes the new_user_id the store
		// assigned, not the account name.
		app.click(login, R.id.type2);
		type(login, R.id.ui_account, u.getString("new_user_id"));
		type(login, R.id.ui_password, "secret2");
		app.click(login, R.id.ui_login);
		app.waitForStart(10);
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		UserRoutes.create(app.server.store, "a2_wrong", "secret3");
		LoginActivity login = logIn("a2_wrong", "nope");
		assertEquals("账号或密码错误", app.waitForToast(10));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyPasswordSendsNothing() {
		// The log is shared across tests, so only the entries after this position are checked.
		int before = app.server.log.size();
		LoginActivity login = logIn("a2_empty", "");
		app.settle();
		assertNull(shadowOf(login).getNextStartedActivity());
		// The login path must be missing from this test's requests, so the screen refused before
		// sending anything.
		assertFalse(app.server.log.subList(before, app.server.log.size()).contains("api/user/login"));
	}

	@Test
	public void registerThenLogInWithTheNewAccount() {
		RegisterActivity reg = app.open(RegisterActivity.class);
		type(reg, R.id.ui_account, "a3_new");
		type(reg, R.id.ui_password, "pass33");
		type(reg, R.id.ui_re_password, "pass33");
		app.click(reg, R.id.ui_register);
		app.waitForStart(10);
		assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(app.server.store.one("users", "account", "a3_new"));

		logIn("a3_new", "pass33");
		app.waitForStart(10);
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void duplicateRegistrationIsRefused() {
		UserRoutes.create(app.server.store, "a3_taken", "x");
		RegisterActivity reg = app.open(RegisterActivity.class);
		type(reg, R.id.ui_account, "a3_taken");
		type(reg, R.id.ui_password, "pass33");
		type(reg, R.id.ui_re_password, "pass33");
		app.click(reg, R.id.ui_register);
		assertEquals("该账号已被注册", app.waitForToast(10));
		assertNull(shadowOf(reg).getNextStartedActivity());
		// Still one row, so the refused registration added no duplicate.
		assertEquals(1, app.server.store.where("users", "account", "a3_taken").size());
	}

	@Test
	public void forgotPasswordSendsANewOneToTheBoundPhone() {
		JSONObject u = UserRoutes.create(app.server.store, "a4_forgot", "old");
		u.put("phone", "13800138004");
		ForgetPasswordActivity f = app.open(ForgetPasswordActivity.class);
		type(f, R.id.ui_account, "a4_forgot");
		type(f, R.id.ui_phone, "13800138004");
		app.click(f, R.id.ui_get_new_password);
		assertEquals("新密码已发送到您的手机138****8004", app.waitForToast(10));
		assertFalse("old".equals(u.getString("password")));
		// On success the screen closes itself.
		assertTrue(f.isFinishing());
	}

	@Test
	public void findAccountShowsTheServersAnswer() {
		JSONObject u = UserRoutes.create(app.server.store, "a5_lost", "x");
		u.put("phone", "13900139005");
		Activity back = app.open(BackAccountActivity.class);
		type(back, R.id.ui_phone, "13900139005");
		app.click(back, R.id.ui_find_account);
		TextView result = (TextView) back.findViewById(R.id.ui_find_result);
		// The answer lands in a text view, not a toast, so the wait polls that view's text.
		app.waitUntil(() -> result.getText().length() > 0, 10);
		assertEquals("账号已发送到您的手机139****9005",
				result.getText().toString());
	}

	@Test
	public void memberTabLogsOutWhenTheAccountLoggedInElsewhere() {
		JSONObject u = UserRoutes.create(app.server.store, "a7_twice", "pw");
		logIn("a7_twice", "pw");
		app.waitForStart(10);
		NewMainActivity main = (NewMainActivity) app.follow();
		// Changing the stored device field after login makes the member tab's check see a login
		// from another device.
		u.put("imei", "another-device");
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_navigation_bar);
		// Child 3 is the fourth tab of the bar.
		app.click(bar.getChildAt(3));
		app.waitForStart(10);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The logout clears the saved login to the empty string.
		assertEquals("", SharedPrefsUtil.getValue(main, "com_firedbird_app_user", "LOGIN_USER_KEY", ""));
	}

	@Test
	public void loginHelpOpensTheStandInsPage() throws Exception {
		LoginActivity login = app.open(LoginActivity.class);
		app.click(login, R.id.tv_not_login);
		Intent help = shadowOf(login).getNextStartedActivity();
		assertEquals(UserHelpWebView.class.getName(), help.getComponent().getClassName());
		String url = help.getStringExtra("url");
		assertEquals(URLS.HELP_LOGIN_URL, url);
		try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
			assertTrue(s.next().contains("登录帮助"));
		}
	}
}

package com.norledor.app;

import static com.norledor.app.AppDriver.type;

import android.app.Activity;
import android.widget.TextView;

import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.NewMainActivity;
import com.norledor.app.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app in its host, Robolectric, from the splash to the screen it lands on,
 * prints that screen and writes target/screen.png. Run with: mvn -B -q test -Dtest=AppRun
 * With -Dlogin=account:password it first registers that account through the register screen (when
 * the stand-in lacks it) and logs in through the login screen, then starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		// Built directly rather than as a rule, so after() never runs and the screens stay open.
		AppDriver app = new AppDriver();
		String login = System.getProperty("login", "");
		// Splits at the first colon, so the password may itself contain colons. A value without a
		// colon skips the login.
		if (login.contains(":")) {
			logIn(app, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
		}
		app.open(AppStart.class);
		app.waitForStart(5);
		Activity screen = app.followAll();
		// Only the main screen gets the extra wait for its first reply; any other landing screen
		// is printed as open() left it.
		if (screen instanceof NewMainActivity) {
			// the home tab fills from the stand-in's reply
			app.waitUntil(() -> ((TextView) screen.findViewById(R.id.ui_notice_title)).length() > 0, 10);
			app.settle();
		}
		System.out.println("== " + screen.getClass().getName());
		for (String text : app.texts()) {
			System.out.println(text);
		}
		app.screenshot("target/screen.png");
		System.out.println("== target/screen.png");
	}

	private static void logIn(AppDriver app, String account, String password) {
		LoginActivity login = app.open(LoginActivity.class);
		// Registers only when the store lacks the account, so a later run reuses it.
		if (app.server.store.one("users", "account", account) == null) {
			app.click(login, R.id.ui_register);
			RegisterActivity reg = (RegisterActivity) app.follow();
			type(reg, R.id.ui_account, account);
			type(reg, R.id.ui_password, password);
			type(reg, R.id.ui_re_password, password);
			app.click(reg, R.id.ui_register);
			System.out.println("== register " + account + ": " + app.waitForToast(10));
			// Cleared after reading, so the login line below cannot print the register toast a
			// second time.
			ShadowToast.reset();
			app.waitForStart(10);
			login = (LoginActivity) app.follow();
		}
		type(login, R.id.ui_account, account);
		type(login, R.id.ui_password, password);
		app.click(login, R.id.ui_login);
		System.out.println("== login " + account + ": " + app.waitForToast(10));
		app.waitForStart(10);
	}
}

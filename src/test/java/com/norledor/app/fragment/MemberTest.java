/*
 * Checks the app's member tab, settings screen, update check and help pages under Robolectric,
 * using AppDriver as a JUnit rule that opens screens, clicks views, waits on background work and
 * runs a server whose store the tests edit. Each test logs a user in through the driver and seeds
 * or changes that user's record or the server config. It then opens a screen and checks the
 * rendered text, started intents, dialogs, toasts, saved preferences or files. The helpers share
 * the store field and ShadowDialog's latest dialog, so confirm must follow a click that opened an
 * alert.
 */
package com.norledor.app.fragment;

import static com.norledor.app.AppDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.NewMainActivity;
import com.norledor.app.activity.commission.CommissionActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.member.MemberAccountAuthActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.SharedPrefsUtil;
import com.norledor.app.util.UpdateManager;
import com.norledor.app.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The member tab, settings, the update check and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	@Rule
	public final AppDriver app = new AppDriver();
	/**
	 * Taken from the rule's server when the test instance is built, so it depends on app being
	 * declared and initialised above it; rows added here are what the app later reads.
	 */
	private final Store store = app.server.store;

	private static String savedLogin() {
		// Returns the user JSON the app saved at login, or the empty default once logout has
		// cleared it.
		return SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "com_firedbird_app_user", "LOGIN_USER_KEY", "");
	}

	/**
	 * The member tab is child 3 of the bottom navigation bar; the activity is returned because the
	 * tab's views are found through it.
	 */
	private NewMainActivity memberTab() {
		NewMainActivity main = app.open(NewMainActivity.class);
		app.click(((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(3));
		return main;
	}

	/**
	 * Each call adds one more bound account row, so two calls with platform "0" yield the count
	 * "已绑定2个" checked below.
	 */
	private void band(JSONObject u, String platform) {
		JSONObject b = new JSONObject();
		b.put("userid", u.getString("id"));
		b.put("platform", platform);
		b.put("name", "nick" + platform);
		b.put("state", "1");
		store.add("bands", b);
	}

	/** Taps the confirm button of the app's own alert. */
	private void confirm() {
		// Only the most recent dialog is checked, so this must run right after the click that
		// opens the alert; the assertion fails if that alert is not showing.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		app.click(d.findViewById(R.id.ui_return));
	}

	@Test
	public void memberTabShowsTheUsersRecordAndOpensItsScreens() throws Exception {
		// The fields set on u afterwards show up on the tab, which loads the record when it opens,
		// so every change must be made before memberTab is called.
		JSONObject u = app.loggedIn("k1_member");
		u.put("is_phone_vali", "1");
		u.put("phone", "13800138001");
		u.put("qq", "10001");
		u.put("money", "12.50");
		u.put("un_commission", "3.20");
		u.put("integral", "40");
		band(u, "0");
		band(u, "0");
		band(u, "1");
		u.put("account_level", "2");
		u.put("level_end_time", "2027-06-30");
		NewMainActivity main = memberTab();
		// Waits until the balance has rendered; the remaining fields come from the same load, so
		// they are checked without further waiting.
		assertTrue(app.waitUntil(() -> "12.50".equals(text(main, R.id.balance_income_money)), 10));
		assertEquals("LV2 有效期至 2027-06-30", text(main, R.id.ui_level_time));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ui_level_time).getVisibility());
		assertEquals("k1_member", text(main, R.id.ui_user_name));
		assertEquals("账号ID：" + u.getString("new_user_id"), text(main, R.id.ui_user_id));
		assertEquals(u.getString("new_user_id") + "(也可用ID登录)", text(main, R.id.ui_id));
		assertEquals("3.20", text(main, R.id.commission_income_money));
		assertEquals("40", text(main, R.id.tv_integral));
		// The phone number is masked, keeping its first three and last four digits.
		assertEquals("138****8001", text(main, R.id.ui_mobile));
		assertEquals("已绑定2个  ", text(main, R.id.ui_band_tb_counts));
		assertEquals("已绑定1个  ", text(main, R.id.ui_band_jd_counts));
		// The tab also writes the record it fetched back to preferences, so the saved login
		// carries the new balance.
		assertEquals("12.50", JSONObject.parseObject(savedLogin()).getString("money"));

		app.click(main, R.id.rl_balance);
		Intent balance = shadowOf(main).getNextStartedActivity();
		assertEquals(CommissionActivity.class.getName(), balance.getComponent().getClassName());
		// The balance screen opens with the int extra type set to 1, and -1 here would mean the
		// extra was missing.
		assertEquals(1, balance.getIntExtra("type", -1));
		app.click(main, R.id.ui_update_buyers);
		Intent buyers = shadowOf(main).getNextStartedActivity();
		assertEquals(MemberBandAccountActivity.class.getName(), buyers.getComponent().getClassName());
		// The buyer count is passed as a string and matches the two platform "0" rows.
		assertEquals("2", buyers.getStringExtra("total_buyers_count"));
		app.click(main, R.id.iv_setting);
		// SettingFragment is started as an activity, and the assertion checks that class name.
		assertEquals(SettingFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// A pull to refresh ends with 刷新完成 sliding in from 36dp above.
		View tab = ((Fragment) AppDriver.field(main, "fourFragment")).getView();
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.findViewById(R.id.ui_swipeRefreshLayout);
		((SwipeRefreshLayout.OnRefreshListener) AppDriver.field(swipe, "mListener")).onRefresh();
		View label = tab.findViewById(R.id.ui_refresh_finish);
		assertTrue(app.waitUntil(() -> label.getAnimation() != null, 10));
		float from = AppDriver.field(label.getAnimation(), "mFromYValue");
		float to = AppDriver.field(label.getAnimation(), "mToYValue");
		// Taking the smaller of from and to works whichever way the animation runs; the -36dp
		// offset is converted to pixels and matched exactly.
		assertEquals(-Utility.dp2Px(main, 36), Math.min(from, to), 0);
	}

	@Test
	public void unverifiedMemberSeesOnlyTheAuthentication() {
		// No fields are added to this record, so it has no level and is not verified.
		app.loggedIn("k1_unverified");
		NewMainActivity main = memberTab();
		assertTrue(app.waitUntil(() -> "k1_unverified".equals(text(main, R.id.ui_user_name)), 10));
		// A member without a granted level sees no expiry.
		assertEquals(View.GONE, main.findViewById(R.id.ui_level_time).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ui_account_authentication).getVisibility());
		// For this user the wealth panel stays hidden and only the authentication entry shows.
		assertEquals(View.GONE, main.findViewById(R.id.ui_member_wealth_info).getVisibility());
		app.click(main, R.id.ui_account_authentication);
		assertEquals(MemberAccountAuthActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logOutFromTheMemberTabAndFromSettings() {
		app.loggedIn("a6_member");
		NewMainActivity main = memberTab();
		// Pending work is run first so that the tab has loaded before the logout button is
		// clicked.
		app.settle();
		app.click(main, R.id.ui_loginout);
		confirm();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		// Logging out clears the saved login, so savedLogin falls back to its empty default.
		assertEquals("", savedLogin());

		app.loggedIn("a6_settings");
		SettingFragment settings = app.open(SettingFragment.class);
		app.click(settings, R.id.ui_loginout);
		confirm();
		assertEquals("", savedLogin());
		assertTrue(settings.isFinishing());
		// A second click after logout finds no saved user and shows a toast instead of the alert.
		app.click(settings, R.id.ui_loginout);
		assertEquals("你已退出登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsShowTheVersionAndClearTheCache() throws Exception {
		app.loggedIn("a9_settings");
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[4096]);
		}
		// The size is shown every time the screen opens, however fast its worker thread reports.
		for (int i = 0; i < 30; i++) {
			SettingFragment opened = app.open(SettingFragment.class);
			assertTrue(app.waitUntil(() -> text(opened, R.id.ui_data_size).length() > 0, 5));
		}
		SettingFragment settings = app.open(SettingFragment.class);
		assertEquals("V1.0", text(settings, R.id.ui_version_name));
		assertTrue(app.waitUntil(() -> text(settings, R.id.ui_data_size).length() > 0, 10));
		// The 4096-byte file written above makes the cache size non-zero.
		assertNotEquals("0K", text(settings, R.id.ui_data_size));

		app.click(settings, R.id.ui_clear_cache);
		confirm();
		assertEquals("清除成功", app.waitForToast(10));
		// Once the toast shows, the label reads 0K and the cached file has been deleted.
		assertEquals("0K", text(settings, R.id.ui_data_size));
		assertFalse(cached.exists());
	}

	@Test
	public void updateCheckOffersOnlyANewerVersion() throws Exception {
		// The UpdateManager singleton is cleared by reflection so the next LoginActivity open
		// builds a new manager and checks the version again.
		Field single = UpdateManager.class.getDeclaredField("updateManager");
		single.setAccessible(true);
		single.set(null, null);
		int before = app.server.log.size();
		app.open(LoginActivity.class);
		// Only log entries added after before are searched, so a version check from earlier in the
		// run does not count.
		assertTrue(app.waitUntil(() -> app.server.log.subList(before, app.server.log.size()).contains("api/valiVersion"), 10));
		app.settle();
		// With the server's version unchanged, the check finishes without any dialog.
		assertNull(ShadowDialog.getLatestDialog());

		JSONObject version = store.config.getJSONObject("version");
		// Raising build to 2 and version to 1.1 makes the server offer an update; the finally
		// block restores 1 and 1.0 so later tests see the original config.
		version.put("build", 2);
		version.put("version", "1.1");
		try {
			// The singleton is cleared again, or the second open would reuse the manager that
			// already ran its check.
			single.set(null, null);
			app.open(LoginActivity.class);
			assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 10));
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			assertEquals("发现新版本 V1.1", ((TextView) d.findViewById(R.id.title_popup_text)).getText().toString());
			// The phone's storage stays where the app first found it (FileUtils keeps that path).
			ShadowEnvironment.setExternalStorageDirectory(
					Paths.get(FileUtils.BASE_DIRECTORY.replace("Android/data/com.norledor.app/files/", "")));
			// 立即更新 downloads the package the operator published and hands it to the installer.
			confirm();
			ShadowApplication phone = shadowOf(RuntimeEnvironment.getApplication());
			assertTrue(app.waitUntil(() -> phone.peekNextStartedActivity() != null, 10));
			Intent install = phone.getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			// These are the bytes stored under app/norledor_1.0.apk, and the download is saved
			// under the new version's name, norledor_1.1.apk.
			byte[] published = (byte[]) store.one("qn_files", "key", "app/norledor_1.0.apk").get("data");
			// It reads the package through the app's FileProvider, with leave to read it.
			assertEquals("content://com.norledor.app.fileprovider/apk/norledor_1.1.apk", install.getData().toString());
			// The install intent must carry the read-grant flag, tested here as a single bit of
			// its flags.
			assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
			// The downloaded file in APK_DIRECTORY must match the stored bytes exactly.
			assertArrayEquals(published, Files.readAllBytes(Paths.get(FileUtils.APK_DIRECTORY, "norledor_1.1.apk")));
		} finally {
			version.put("build", 1);
			version.put("version", "1.0");
		}
	}

	@Test
	public void helpPagesComeFromTheStandIn() throws Exception {
		app.loggedIn("m7_help");
		NewMainActivity main = memberTab();
		app.click(main, R.id.iv_kf);
		Intent kf = shadowOf(main).getNextStartedActivity();
		assertEquals(UserHelpWebView.class.getName(), kf.getComponent().getClassName());
		// The customer-service icon opens the help web view with that page's URL as the url extra.
		assertEquals(URLS.HELP_CUSTOM_SERVICE_URL, kf.getStringExtra("url"));

		String[] urls = {URLS.HELP_NEWS_URL, URLS.HELP_INCOME_TOP_URL, URLS.HELP_NOTICE_LIST_URL, URLS.HELP_AWARDRULE_URL,
				URLS.HELP_CUSTOM_SERVICE_URL, URLS.HELP_IDENTITY_LEGEND_URL, URLS.HELP_BUYER_STYLE_URL,
				URLS.HELP_COPY_ITEM_URL + "?device_type=1", URLS.HELP_LEVEL_EXPLAIN_URL, URLS.HELP_RULE_NUMBER_URL + "4",
				URLS.HELP_RULE_URL, URLS.EXAM_BUYER_URL + "?userid=1", URLS.HELP_HUA_BEI_URL, URLS.HELP_PRO_URL,
				URLS.HELP_KEY_WORD_URL + "&s=8", URLS.INVITE_DETAIL_URL + "?userid=1&s=0", URLS.HELP_LOGIN_URL,
				URLS.HELP_ORDER_NO_URL + "2", URLS.HELP_TASK_AUTO_REMARK_URL, URLS.HELP_TASK_AUDIT_URL + "#mytb",
				URLS.HELP_OTHER_TASK_AUDIT_URL + "1#zj", URLS.HELP_TASK_BORESE_RULE, URLS.HELP_TRIAL_HELP_URL + "3",
				URLS.HELP_TRIAL_RULE_URL, URLS.HELP_TRIAL_LIUCHENG_URL, URLS.HELP_DEVICE_URL};
		// Each URL is fetched in turn, and the URL is passed as the assertion message so a failure
		// names the page that broke.
		for (String url : urls) {
			String page = AppDriver.fetch(url);
			// A page passes when it has a heading and lacks the not-found text.
			assertTrue(url, page.contains("<h3>") && !page.contains("没有找到页面"));
		}
	}

	@Test
	public void numberedHelpPagesAreEachTheirOwnPage() throws Exception {
		app.loggedIn("m7_numbered");
		MemberBandAccountActivity accounts = app.open(MemberBandAccountActivity.class);
		app.click(accounts, R.id.ui_platform_level);
		Intent level = shadowOf(accounts).getNextStartedActivity();
		assertEquals("平台账号等级规则", level.getStringExtra("title"));
		// The level-rules link opens a page titled the same as the title extra it was started
		// with.
		assertTrue(AppDriver.fetch(level.getStringExtra("url")).contains("<h3>平台账号等级规则</h3>"));
		app.click(accounts, R.id.ui_taobao_standard);
		String review = AppDriver.fetch(shadowOf(accounts).getNextStartedActivity().getStringExtra("url"));
		// The second numbered page must not contain the first page's title, which shows the two
		// numbers lead to separate pages.
		assertTrue(review.contains("<h3>买号审核时间及标准</h3>") && !review.contains("平台账号等级规则"));
		// Without a number the plain page shows.
		assertTrue(AppDriver.fetch(URLS.HELP_RULE_NUMBER_URL).contains("<h3>等级说明</h3>"));
	}
}

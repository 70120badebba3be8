package com.norledor.app.activity.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppContext;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.api.URLS;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.util.SharedPrefsUtil;
import com.norledor.app.views.album.ImageGridActivity;
import com.norledor.app.views.album.SelectPhotoPicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UserRoutes;

/** Jobs I1–I13: the trial mall, applying, my trials and each step of a trial, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TrialTest {

	private final AppDriver app = new AppDriver();
	private int photos;

	/** A buyer logged in on this phone, with an approved buyer account on the platform. */
	private JSONObject buyer(String account, String platform) {
		JSONObject u = UserRoutes.create(app.server.store, account, "pw");
		u.put("integral", "80");
		JSONObject band = new JSONObject(true);
		band.put("userid", u.getString("id"));
		band.put("platform", platform);
		band.put("name", account + "_tb");
		band.put("account", account);
		band.put("state", "1");
		band.put("level_name", "三心");
		app.server.store.add("bands", band);
		SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "com_firedbird_app_user", AppContext.LOGIN_USER_KEY,
				UserRoutes.view(app.server.store, u).toJSONString());
		AppContext.getInstance().initLoginInfo(RuntimeEnvironment.getApplication());
		return u;
	}

	/** The buyer has applied for the trial, as the overview's apply sends it; returns the trial trade. */
	private JSONObject applied(JSONObject u, String taskId) throws Exception {
		String body = "task_id=" + taskId + "&userid=" + u.getString("id") + "&account=" + u.getString("account")
				+ "&band_name=" + URLEncoder.encode(u.getString("account") + "_tb", "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(URLS.HTTP_SERVER + "api/free/accept_free_trade").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			JSONObject r = JSONObject.parseObject(s.next());
			assertEquals(r.getString("msg"), "1", r.getString("result"));
			return app.server.store.one("trial_trades", "id", r.getString("trade_id"));
		}
	}

	private Intent trade(JSONObject tr) {
		Intent i = new Intent();
		i.putExtra("trade_id", tr.getString("id"));
		i.putExtra("task_id", tr.getString("task_id"));
		return i;
	}

	/**
	 * Taps the picture slot, then picks n photos in the album as a person would: the folder's grid
	 * opens with the picker's type, screen and limit, the photos are tapped and 完成 sent back.
	 */
	private void pick(View slot, int n) throws Exception {
		Activity screen = app.current;
		app.click(slot);
		Intent sel = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectPhotoPicActivity.class.getName(), sel.getComponent().getClassName());
		ArrayList<ImageItem> folder = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + (++photos) + ".jpg");
			Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.BLUE);
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			ImageItem item = new ImageItem();
			item.setImagePath(f.getAbsolutePath());
			item.setImgDateTaken(1700000000000L + i);
			folder.add(item);
		}
		Intent grid = new Intent();
		grid.putExtra("imagelist", folder);
		grid.putExtra("type", sel.getIntExtra("type", 0));
		grid.putExtra("aty_name", sel.getStringExtra("aty_name"));
		grid.putExtra("limit_count", sel.getIntExtra("limit_count", 0));
		ImageGridActivity g = app.open(ImageGridActivity.class, grid);
		GridView gv = (GridView) g.findViewById(R.id.gridview);
		for (int i = 0; i < n; i++) {
			app.click(gv.getChildAt(i).findViewById(R.id.image));
		}
		app.click(g, R.id.bt);
		app.current = screen;
		app.settle();
	}

	private String toast(int seconds) {
		ShadowToast.reset();
		return app.waitForToast(seconds);
	}

	/** The texts of the mall's current category page. */
	private static List<String> page(TrialTaskActivity mall) {
		Fragment f = ((FragmentPagerAdapter) mall.mVpCategory.getAdapter()).getItem(mall.mVpCategory.getCurrentItem());
		List<String> out = new ArrayList<>();
		if (f.getView() != null) {
			texts(f.getView(), out);
		}
		return out;
	}

	private static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The list row (the view with rowId) that shows this text on the current screen. */
	private View row(String text, int rowId) {
		View v = find(app.current.getWindow().getDecorView(), text);
		while (v != null && v.getId() != rowId) {
			v = (View) v.getParent();
		}
		assertNotNull(text, v);
		return v;
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static JSONObject json(JSONObject row, String key) {
		return JSONObject.parseObject(JSONObject.toJSONString(row.get(key)));
	}

	// I1
	@Test
	public void trialMallShowsCategoriesFiltersAndSearchesById() {
		buyer("i1_buyer", "0");
		TrialTaskActivity mall = app.open(TrialTaskActivity.class);
		assertTrue(app.waitUntil(() -> page(mall).contains("春季新款碎花连衣裙"), 10));
		assertTrue(app.texts().containsAll(Arrays.asList("所有", "女装", "数码", "食品")));
		assertTrue(page(mall).containsAll(Arrays.asList("无线蓝牙降噪耳机", "手工坚果礼盒1kg", "羊毛针织开衫", "智能手环运动版")));

		// the 数码 tab
		app.click(find(mall.mIndicator, "数码"));
		assertTrue(app.waitUntil(() -> page(mall).contains("无线蓝牙降噪耳机"), 10));
		assertTrue(page(mall).contains("智能手环运动版"));
		assertFalse(page(mall).contains("春季新款碎花连衣裙"));

		app.click(find(mall.mIndicator, "所有"));
		mall.mEtTaskId.setText("SY1003");
		app.click(mall, R.id.ui_searh_task);
		assertTrue(app.waitUntil(() -> !page(mall).contains("春季新款碎花连衣裙"), 10));
		assertTrue(page(mall).contains("手工坚果礼盒1kg"));

		// 筛选: 无需审核 only
		app.click(mall, R.id.ui_head_handle);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView seniority = (GridView) pop.findViewById(R.id.gv_trial_seniority);
		seniority.performItemClick(seniority.getChildAt(1), 1, 0);
		app.settle();
		app.click(pop.findViewById(R.id.btn_confirm));
		assertTrue(app.waitUntil(() -> page(mall).contains("春季新款碎花连衣裙"), 10));
		for (String other : new String[] {"无线蓝牙降噪耳机", "手工坚果礼盒1kg", "羊毛针织开衫", "智能手环运动版"}) {
			assertFalse(other, page(mall).contains(other));
		}

		app.click(row("春季新款碎花连衣裙", R.id.rl_trial_itemview));
		Intent open = shadowOf(mall).getNextStartedActivity();
		assertEquals(TrialOverviewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("task_id"));
		assertEquals("1", open.getStringExtra("is_get_buyer"));
	}
}

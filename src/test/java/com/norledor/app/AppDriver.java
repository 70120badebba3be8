package com.norledor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.service.QiniuService;
import com.norledor.app.util.SharedPrefsUtil;
import com.norledor.app.views.album.ImageGridActivity;
import com.norledor.app.views.album.SelectPhotoPicActivity;

import server.TaskServer;
import server.UserRoutes;

/**
 * Does the host's part for the launcher and the tests: starts the server stand-in, starts activities
 * the way the system would, follows the ones the app starts, lets background work and the main
 * looper run, and reads the screen. As a test's rule, it lets the requests the test left under way
 * finish while its screens are open, then closes them, so that no reply or timer reaches the next
 * test's start.
 */
public class AppDriver extends ExternalResource {

	public final TaskServer server = TaskServer.start();
	public Activity current;
	private final List<ActivityController<?>> opened = new ArrayList<>();
	private final List<JSONObject> published = new ArrayList<>();
	private int photos;

	public AppDriver() {
		// The person using the phone has allowed what the app asks for.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
				Manifest.permission.READ_PHONE_STATE);
		// The system creates the service the app binds after a login.
		Application application = RuntimeEnvironment.getApplication();
		QiniuService qiniu = Robolectric.setupService(QiniuService.class);
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName(application, QiniuService.class), qiniu.onBind(null));
	}

	@Override
	protected void after() {
		// Replies to the requests the test left under way reach the screens while they are still open.
		finishRequests();
		for (int i = opened.size() - 1; i >= 0; i--) {
			if (!opened.get(i).get().isDestroyed()) {
				opened.get(i).pause().stop().destroy();
			}
		}
		finishRequests();
		// The seller's tasks of a test leave the hall with it (the stand-in lives as long as the JVM).
		server.store.table("tasks").removeAll(published);
	}

	/** Puts a task in the stand-in's hall, as its seller publishes it, for this test only; returns it. */
	public JSONObject publish(JSONObject task) {
		published.add(task);
		return server.store.add("tasks", task);
	}

	/** A reply may start another request: this returns when none is under way. */
	private void finishRequests() {
		for (int i = 0; i < 5; i++) {
			settle();
			if (!requestsUnderWay()) {
				return;
			}
		}
	}

	/** Saves the user's login as logging in leaves it: the login object stored and loaded. */
	public void saveLogin(JSONObject user) {
		SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "com_firedbird_app_user", "LOGIN_USER_KEY",
				UserRoutes.view(server.store, user).toJSONString());
		AppContext.getInstance().initLoginInfo(RuntimeEnvironment.getApplication());
	}

	/** A registered user, logged in on this phone. */
	public JSONObject loggedIn(String account) {
		JSONObject user = UserRoutes.create(server.store, account, "pw");
		saveLogin(user);
		return user;
	}

	/** Builds and shows an activity, as the system does for an intent. */
	public <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		current = c.get();
		settle();
		return c.get();
	}

	public <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent());
	}

	/** Closes a screen the test opened, as the system does once it is left: paused, stopped, destroyed. */
	public void close(Activity a) {
		for (ActivityController<?> c : opened) {
			if (c.get() == a) {
				c.pause().stop().destroy();
			}
		}
	}

	/** Opens the activity the current one started last, if any; returns it. */
	@SuppressWarnings("unchecked")
	public Activity follow() {
		Intent next = shadowOf(current).getNextStartedActivity();
		if (next == null || next.getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			return open(cls, next);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Follows started activities until none is left; returns where it lands. */
	public Activity followAll() {
		while (follow() != null) {
		}
		return current;
	}

	/**
	 * Taps a view as a person would: the click, then the frame after it (ButterKnife's debouncing
	 * listener takes no second click until the main looper has run).
	 */
	public void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	/**
	 * Taps the picture slot, then picks n photos in the album as a person would: the folder's grid
	 * opens with the picker's type, screen and limit, the photos are tapped and 完成 sent back.
	 */
	public void pick(View slot, int n) throws Exception {
		pick(slot, n, R.id.bt);
	}

	/** As pick(slot, n), but the grid is left with the given button, or with Back for 0. */
	public void pick(View slot, int n, int leave) throws Exception {
		Activity screen = current;
		click(slot);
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
		ImageGridActivity g = open(ImageGridActivity.class, grid);
		GridView gv = (GridView) g.findViewById(R.id.gridview);
		for (int i = 0; i < n; i++) {
			click(gv.getChildAt(i).findViewById(R.id.image));
		}
		if (leave == 0) {
			g.onBackPressed();
		} else {
			click(g, leave);
		}
		if (leave == R.id.bt) {
			// 完成 brings back the asking screen, which is still open.
			shadowOf(g).getNextStartedActivity();
		}
		current = screen;
		settle();
	}

	/** Lets the main looper, timers and background requests run for a while of the app's clock. */
	public void settle() {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		// Requests still under way (the app's AsyncTasks) are let finish, up to 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (requestsUnderWay() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean requestsUnderWay() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	/** Lets the app run until the condition holds or the time is up; returns whether it holds. */
	public boolean waitUntil(BooleanSupplier condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			settle();
		}
		return true;
	}

	/** Waits, letting the app run, until the activity started another one or the time is up. */
	public void waitForStart(int seconds) {
		waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null, seconds);
	}

	/** Waits until a toast shows, and returns its text (null when none showed in time). */
	public String waitForToast(int seconds) {
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, seconds);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The text a view of the screen shows. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types into a field of the screen. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The first view under v that shows exactly this text, or null. */
	public static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The list row (as its adapter makes it) that shows a text containing the given one, or null. */
	public static View row(ListView list, String text) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (a.getItemViewType(i) < 0) {
				continue;
			}
			View v = a.getView(i, null, list);
			if (contains(v, text)) {
				return v;
			}
		}
		return null;
	}

	private static boolean contains(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (contains(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The list of the page a trade list screen's pager is on. */
	public static ListView shownList(Activity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.ui_viewpage_advance);
		View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
		return page == null ? null : (ListView) page.findViewById(R.id.advance_listview);
	}

	/** The page at an address, as the stand-in serves it to the app's web views. */
	public static String fetch(String url) throws Exception {
		try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
			return s.next();
		}
	}

	/** A private field of a screen, as its own code keeps it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** The visible texts, hints and buttons of the current screen, in order. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		collect(current.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			if (t.getText().length() > 0) {
				out.add(t.getText().toString());
			} else if (v instanceof EditText && t.getHint() != null) {
				out.add("[" + t.getHint() + "]");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the current screen into a PNG file. */
	public void screenshot(String path) throws Exception {
		View root = current.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(path)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

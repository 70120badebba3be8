package com.norledor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.TaskServer;

/**
 * Does the host's part for the launcher and the tests: starts the server stand-in, starts activities
 * the way the system would, follows the ones the app starts, lets background work and the main
 * looper run, and reads the screen.
 */
public class AppDriver {

	public final TaskServer server = TaskServer.start();
	public Activity current;

	/** Builds and shows an activity, as the system does for an intent. */
	public <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		current = c.get();
		settle();
		return c.get();
	}

	public <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent());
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

	/** Lets the main looper, timers and background requests run for a while of the app's clock. */
	public void settle() {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits, letting the app run, until the activity started another one or the time is up. */
	public void waitForStart(int seconds) {
		for (int i = 0; i < seconds * 5 && shadowOf(current).peekNextStartedActivity() == null; i++) {
			settle();
		}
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

package com.norledor.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in its host, Robolectric, from the splash to the screen it lands on,
 * prints that screen and writes target/screen.png. Run with: mvn -B -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		AppDriver app = new AppDriver();
		app.open(AppStart.class);
		app.waitForStart(5);
		Activity screen = app.followAll();
		System.out.println("== " + screen.getClass().getName());
		for (String text : app.texts()) {
			System.out.println(text);
		}
		app.screenshot("target/screen.png");
		System.out.println("== target/screen.png");
	}
}

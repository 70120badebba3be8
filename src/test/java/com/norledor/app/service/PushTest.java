/*
 * Robolectric tests of the push path and the polling service. In the first test, a message handed
 * to YouMengPushIntentService must start MyNotificationService, and that service must post a
 * notification that shows the message body and opens AppStart. In the second test, a login through
 * LoginActivity must leave AppContext reporting its service as running, with one bound connection.
 * The AppDriver rule supplies the server store and the open, click and wait helpers that the login
 * test drives.
 */
package com.norledor.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.norledor.app.AppContext;
import com.norledor.app.AppDriver;
import com.norledor.app.AppStart;
import com.norledor.app.R;
import com.norledor.app.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.UserRoutes;

/** Push messages become notifications, and the polling service runs after a login. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Rule
	public final AppDriver app = new AppDriver();
	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	public void aPushMessageShowsANotificationThatOpensTheApp() {
		Intent push = new Intent(application, YouMengPushIntentService.class).putExtra("body", "您有新的任务审核结果");
		// The service is only created, never started, so onMessage is called by hand below, with
		// the service itself passed as the context.
		YouMengPushIntentService receiver = Robolectric.buildService(YouMengPushIntentService.class, push).create().get();
		receiver.onMessage(receiver, push);

		// Robolectric records started services instead of running them. The forwarded intent is
		// taken from that record and then used to build and start MyNotificationService by hand.
		Intent forward = shadowOf(application).getNextStartedService();
		assertEquals(new ComponentName(application, MyNotificationService.class), forward.getComponent());
		Robolectric.buildService(MyNotificationService.class, forward).create().startCommand(0, 1);

		NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("您有新的任务审核结果", shadowOf(n).getContentText().toString());
		// contentIntent is a PendingIntent, and its shadow returns the Intent it wraps, so the
		// test can check which activity a tap on the notification would open.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(AppStart.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void afterALoginThePollingServiceRuns() {
		// The account has to exist in the test server's store before the login form is submitted
		// with the same name and password.
		UserRoutes.create(app.server.store, "m9_buyer", "pw");
		AppContext context = (AppContext) application;
		// This is checked before the login, so the assertTrue after it shows that the login itself
		// started the service.
		assertFalse(context.isServiceRunning());
		LoginActivity login = app.open(LoginActivity.class);
		((android.widget.EditText) login.findViewById(R.id.ui_account)).setText("m9_buyer");
		((android.widget.EditText) login.findViewById(R.id.ui_password)).setText("pw");
		app.click(login, R.id.ui_login);
		app.waitForStart(10);
		assertTrue(context.isServiceRunning());
		// The login must bind the polling service exactly once.
		assertEquals(1, shadowOf(application).getBoundServiceConnections().size());
	}
}

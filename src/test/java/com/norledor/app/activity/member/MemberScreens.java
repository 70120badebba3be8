/*
 * Shared JUnit base for the wallet, profile and buyer-account tests. Each subclass gets the
 * AppDriver rule and the store of its server, then drives screens through these helpers. They seed
 * a logged-in buyer, read and clear toasts, find the newest showing dialog by a view id and tap
 * its buttons or action-sheet rows, and answer a started album or camera request with a freshly
 * written JPEG. All dialog helpers go through dialogWith, so they only ever see dialogs still
 * showing. Picture picking needs its steps in order: tapping the field opens a sheet, and the
 * sheet item starts the request that answerPicker then answers.
 */
package com.norledor.app.activity.member;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.UserRoutes;

/**
 * The steps the wallet, profile and buyer-account tests share: a logged-in buyer, typing, the
 * app's confirm dialogs and action sheets, and answering the album or the camera with a picture.
 */
public abstract class MemberScreens {

	@Rule
	public final AppDriver app = new AppDriver();
	/**
	 * Field initialisers run in declaration order, so app already exists when its server's store
	 * is read here.
	 */
	protected final Store store = app.server.store;

	/** A buyer who passed the account authentication, logged in on this phone. */
	protected JSONObject buyer(String account, String password) {
		JSONObject u = UserRoutes.create(store, account, password);
		// Derives an 11-digit phone from the numeric id: for id 7 the format gives 00000007, so
		// the phone is 13900000007. parseInt throws if the id is not a number.
		u.put("phone", "139" + String.format("%08d", Integer.parseInt(u.getString("id"))));
		u.put("qq", "10000" + u.getString("id"));
		u.put("alipay_account", account + "@example.com");
		u.put("alipay_name", "张三");
		// Marks the phone as verified, which is what makes this buyer count as having passed the
		// account authentication.
		u.put("is_phone_vali", "1");
		logIn(u);
		return u;
	}

	/** Leaves the login as api/user/login does: the user object stored and loaded. */
	protected void logIn(JSONObject u) {
		app.saveLogin(u);
		// Drops toasts left from setup, so the next toast() reads only what the screen under test
		// shows.
		ShadowToast.reset();
	}

	protected String toast() {
		// Clears after reading, so two checks in a row never see the same message twice.
		String t = app.waitForToast(10);
		ShadowToast.reset();
		return t;
	}

	/** The newest showing dialog holding a view with the given id. */
	protected static Dialog dialogWith(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Walks from the end of the shown list, so a dialog opened later wins over an older one
		// that is still showing and has the same view.
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && d.findViewById(id) != null) {
				return d;
			}
		}
		// Null lets callers either assert with their own message or treat no dialog as the answer,
		// as dialogText does.
		return null;
	}

	/** Taps "确定" on the app's confirm dialog (UAlter). */
	protected void confirm() {
		Dialog d = dialogWith(R.id.ui_return);
		assertNotNull("no confirm dialog", d);
		app.click(d.findViewById(R.id.ui_return));
	}

	/** The text of the app's confirm dialog showing now, or null. */
	protected static String dialogText() {
		Dialog d = dialogWith(R.id.title_popup_content);
		// The cast assumes the view under that id is a TextView.
		return d == null ? null : ((TextView) d.findViewById(R.id.title_popup_content)).getText().toString();
	}

	/** Taps an item of the action sheet showing now. */
	protected void sheetItem(String item) {
		Dialog d = dialogWith(R.id.action_sheet_items);
		assertNotNull("no action sheet", d);
		ViewGroup items = (ViewGroup) d.findViewById(R.id.action_sheet_items);
		for (int i = 0; i < items.getChildCount(); i++) {
			View v = items.getChildAt(i);
			// The label must match exactly; children that are not TextViews are skipped.
			if (v instanceof TextView && item.equals(((TextView) v).getText().toString())) {
				app.click(v);
				return;
			}
		}
		throw new AssertionError("no sheet item " + item);
	}

	/**
	 * Taps a picture field, picks the sheet's only way ("相册" or "拍照") and answers the album or
	 * the camera the screen started with a JPEG, as the phone would.
	 */
	protected void pickPicture(Activity a, View field, String way) throws Exception {
		app.click(field);
		sheetItem(way);
		answerPicker(a);
	}

	/** Answers the album or the camera the screen started last with a JPEG. */
	protected void answerPicker(Activity a) throws Exception {
		// Peeks first to read the request, then takes it off the queue, so a later call answers
		// the next request rather than this one again.
		Intent started = shadowOf(a).peekNextStartedActivityForResult().intent;
		shadowOf(a).getNextStartedActivityForResult();
		// The camera writes to the file named in EXTRA_OUTPUT and returns no data, so the JPEG
		// goes to that path with a null result intent. The album instead returns the picture's Uri
		// as the result data.
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
			Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			jpeg(new File(out.getPath()));
			shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
		} else {
			File f = File.createTempFile("pic", ".jpg");
			jpeg(f);
			shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		}
		// Lets the screen's result handling, and any work it queues, run before the caller checks
		// anything.
		app.settle();
	}

	private static void jpeg(File f) throws Exception {
		// Creates the output directory first, since the camera path's folder may not exist yet.
		f.getParentFile().mkdirs();
		BufferedImage img = new BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB);
		img.setRGB(10, 10, 0xff8800);
		ImageIO.write(img, "jpg", f);
	}
}

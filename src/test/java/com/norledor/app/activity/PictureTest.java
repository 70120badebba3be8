package com.norledor.app.activity;

import static com.norledor.app.AppDriver.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.member.MemberIdAuthActivity;
import com.norledor.app.activity.photo.ImagePagerActivity;
import com.norledor.app.activity.task.TaskOtherOperatorActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.common.ShowPicsActivity;
import com.norledor.app.views.album.ImageGridActivity;
import com.norledor.app.views.album.SelectPhotoPicActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.UserRoutes;

/** Pick pictures, take a photo, upload them to the Qiniu stand-in, browse them, read a QR code. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

	@Rule
	public final AppDriver app = new AppDriver();
	/**
	 * Initialised after app, because field initialisers run in order.
	 */
	private final Store st = app.server.store;
	private JSONObject user;

	@Before
	public void setUp() {
		// The phone's media store, with an SD card in it.
		Robolectric.buildContentProvider(Media.class).create("media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The users count is the suffix, so each test gets a new user; with 3 users the account is
		// m_buyer3.
		user = UserRoutes.create(st, "m_buyer" + st.table("users").size(), "pw");
		app.saveLogin(user);
	}

	@Test
	public void pickTwoPicturesAndTheyComeBackToTheAskingScreen() throws Exception {
		// The modified times give the order, with 3000 the newest.
		picture("IMG_1.jpg", Color.RED, 1000);
		picture("IMG_2.jpg", Color.GREEN, 2000);
		picture("IMG_3.jpg", Color.BLUE, 3000);
		TaskOtherOperatorActivity host = app.open(TaskOtherOperatorActivity.class, operatorIntent());
		waitForTokens();

		app.click(host, R.id.ui_upload_item);
		SelectPhotoPicActivity folders = (SelectPhotoPicActivity) app.follow();
		GridView buckets = (GridView) folders.findViewById(R.id.gridview);
		// One bucket, because all three pictures share the Camera bucket name.
		assertEquals(1, buckets.getCount());
		buckets.performItemClick(buckets.getChildAt(0), 0, 0);
		ImageGridActivity grid = (ImageGridActivity) app.follow();
		GridView pics = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(3, pics.getCount());

		// Exactly the limit (2) must be chosen, and no more.
		app.click(pics.getChildAt(0).findViewById(R.id.image));
		app.click(grid, R.id.bt);
		assertEquals("请一次性选择2张", ShadowToast.getTextOfLatestToast());
		app.click(pics.getChildAt(1).findViewById(R.id.image));
		app.click(pics.getChildAt(2).findViewById(R.id.image));
		assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
		app.click(grid, R.id.bt);

		// The asking screen is brought back (not started a second time) and its receiver uploads both
		// pictures under its names.
		Intent back = shadowOf(grid).getNextStartedActivity();
		assertEquals(TaskOtherOperatorActivity.class.getName(), back.getComponent().getClassName());
		// The launch mode is taken from the manifest, as the package manager reads it.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
				RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
		// Waits up to 20 s for both upload rows of this user.
		assertTrue(app.waitUntil(() -> st.where("qn_files", "userid", user.getString("id")).size() == 2, 20));
		JSONObject first = st.one("qn_files", "userid", user.getString("id"), "name", "search_goods1");
		JSONObject second = st.one("qn_files", "userid", user.getString("id"), "name", "search_goods2");
		assertEquals("task", first.getString("bucket"));
		// The key is the name, an underscore, four word characters and .jpg, for example
		// search_goods1_a9Z0.jpg.
		assertTrue(first.getString("key").matches("search_goods1_\\w{4}\\.jpg"));
		assertNotNull(second);
		// Newest first: the two picked are IMG_3 (blue) and IMG_2 (green).
		assertEquals(Color.BLUE, centre(first));
		assertEquals(Color.GREEN, centre(second));
		// The previews come from the returned addresses.
		assertTrue(app.waitUntil(() -> loaded(host, R.id.ui_item_head1_img) && loaded(host, R.id.ui_item_head2_img), 10));
		assertTrue(app.server.log.contains(first.getString("key")));
	}

	@Test
	public void takePhotoUploadsItAndShowsItFromTheUserFiles() throws Exception {
		MemberIdAuthActivity auth = app.open(MemberIdAuthActivity.class);
		waitForTokens();
		app.click(auth, R.id.ui_idcard_img1);
		// Picks the action sheet's item by its label.
		clickSheetItem("拍照");

		// The camera writes the photo where the capture intent asks.
		Intent capture = shadowOf(auth).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The path comes from the EXTRA_OUTPUT URI the screen put into the capture intent. The
		// name is IMG_, eight digits, an underscore, six digits and .jpg.
		File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue(photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		write(photo, Color.YELLOW);
		// The photo is written first and the result is then delivered without data, as a camera
		// that wrote to EXTRA_OUTPUT returns it.
		shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, null);

		assertTrue(app.waitUntil(() -> st.one("qn_files", "userid", user.getString("id"), "name", "selfie") != null, 20));
		JSONObject f = st.one("qn_files", "userid", user.getString("id"), "name", "selfie");
		assertEquals("user", f.getString("bucket"));
		assertEquals(Color.YELLOW, centre(f));
		// Stored under the user-file address, with the thumbnail suffix the screen adds.
		byte[] served = fetch(URLS.QN_DOMAIN_USER + f.getString("key") + "?imageMogr2/thumbnail/!240x360r");
		assertArrayEquals((byte[]) f.get("data"), served);
		// FinalBitmap shows it from there.
		ImageView shown = (ImageView) auth.findViewById(R.id.ui_idcard_img1);
		// Only the centre colour of the shown bitmap is checked, so a scaled copy still passes.
		assertTrue(app.waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable
				&& centre(((BitmapDrawable) shown.getDrawable()).getBitmap()) == Color.YELLOW, 10));
	}

	@Test
	public void uploadWithABadTokenShowsTheSdksError() throws Exception {
		Uri pic = picture("IMG_bad.jpg", Color.RED, 1000);
		TaskOtherOperatorActivity host = app.open(TaskOtherOperatorActivity.class, operatorIntent());
		waitForTokens();
		// The tokens the screen holds are no longer known to the upload host.
		st.table("qn_tokens").clear();

		app.click(host, R.id.ui_item_head1_img);
		clickSheetItem("相册");
		Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picker's result carries the URI that insert returned.
		shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pic));

		assertEquals("bad token", app.waitForToast(20));
		// The failed upload leaves no file row for this user.
		assertTrue(st.where("qn_files", "userid", user.getString("id")).isEmpty());
	}

	@Test
	public void submittedPicturesOpenInThePagerAtTheTappedOne() throws Exception {
		ArrayList<String> urls = new ArrayList<>();
		for (int c : new int[] {Color.RED, Color.GREEN, Color.BLUE}) {
			// The colour int becomes part of the key; red, -65536, gives pay_pic_-65536.jpg.
			urls.add(URLS.QN_DOMAIN + stored("task", "pay_pic_" + c + ".jpg", jpeg(c)));
		}
		ShowPicsActivity pics = app.open(ShowPicsActivity.class,
				new Intent().putExtra("id", 0).putStringArrayListExtra("pic_list", urls));
		assertEquals("查看图片(3)", ((TextView) pics.findViewById(R.id.ui_head_title)).getText().toString());
		GridView grid = (GridView) pics.findViewById(R.id.ui_pics_grid);
		// Taps position 2, the blue one.
		grid.performItemClick(grid.getChildAt(2), 2, 2);

		ImagePagerActivity pager = (ImagePagerActivity) app.follow();
		// The pager opens at index 2, and the indicator counts from one: 3/3.
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.ui_image_pager)).getCurrentItem());
		assertEquals("3/3", ((TextView) pager.findViewById(R.id.ui_image_indicator)).getText().toString());
		// The blue picture's key in the log shows the shown page was fetched.
		assertTrue(app.waitUntil(() -> app.server.log.contains("pay_pic_" + Color.BLUE + ".jpg"), 10));
	}

	@Test
	public void qrCodePictureIsShownSavedAndDecodedToItsText() throws Exception {
		String text = "https://item.shop.example/12345";
		String key = stored("task", "qr_code_12345.png", qrPng(text));
		QRCodeActivity qr = app.open(QRCodeActivity.class,
				new Intent().putExtra("EXTRA:QR_CODE_URL", URLS.QN_DOMAIN + key));
		assertTrue(app.waitUntil(() -> loaded(qr, R.id.ui_qr_code), 10));

		app.click(qr, R.id.ui_head_handle);
		assertEquals("保存成功", app.waitForToast(10));
		// Saved under DCIM/FireBird on external storage with the same key, and checked byte for
		// byte against the stored file.
		File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/FireBird/" + key);
		assertArrayEquals((byte[]) st.one("qn_files", "key", key).get("data"), Files.readAllBytes(saved.toPath()));

		// A long press asks first; the positive button opens the decoded text as a VIEW intent.
		qr.findViewById(R.id.ui_qr_code).performLongClick();
		app.settle();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		app.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		Intent open = shadowOf(qr).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(text, open.getDataString());
	}

	private Intent operatorIntent() {
		return new Intent().putExtra("task_id", "1").putExtra("trade_id", "1").putExtra("platform", "1")
				.putExtra("band_name", "buyer_jd").putExtra("device_type", "1");
	}

	private void waitForTokens() {
		// At least two tokens for this user. Tokens from earlier tests belong to other users and
		// are not counted.
		assertTrue(app.waitUntil(() -> st.where("qn_tokens", "userid", user.getString("id")).size() >= 2, 10));
		app.settle();
	}

	/** Taps an item of the action sheet that is showing. */
	private void clickSheetItem(String text) {
		Dialog sheet = ShadowDialog.getLatestDialog();
		View item = find(sheet.getWindow().getDecorView(), text);
		assertNotNull(text, item);
		app.click(item);
	}

	/** Whether the image view shows a picture Picasso loaded. */
	private static boolean loaded(Activity a, int id) {
		return loaded((ImageView) a.findViewById(id));
	}

	public static boolean loaded(ImageView v) {
		// Matched by simple class name, so a placeholder or a drawable set some other way does not
		// count.
		return v.getDrawable() != null && v.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
	}

	/** Puts a file in the stand-in's bucket as a seller's upload would have left it; returns its key. */
	private String stored(String bucket, String key, byte[] data) {
		// true keeps fastjson's insertion order for the keys.
		JSONObject f = new JSONObject(true);
		f.put("bucket", bucket);
		f.put("key", key);
		// The mime type is chosen only by the .png suffix; anything else counts as JPEG.
		f.put("mimeType", key.endsWith(".png") ? "image/png" : "image/jpeg");
		f.put("data", data);
		st.add("qn_files", f);
		return key;
	}

	/** A picture taken earlier, on the SD card and in the media store. */
	public static Uri picture(String name, int color, long modified) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
		write(f, color);
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		// DATE_MODIFIED is in seconds and DATE_TAKEN in milliseconds, so 3000 becomes 3000000.
		v.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
		v.put(MediaStore.Images.Media.DATE_TAKEN, modified * 1000);
		// Goes through the content resolver, so the row lands in Media and the returned URI ends
		// in its _id.
		return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	private static void write(File f, int color) throws Exception {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(jpeg(color));
		}
	}

	private static byte[] jpeg(int color) {
		// A 160×120 solid fill. The lossy JPEG at quality 95 shifts channels a little, which
		// centre rounds away.
		Bitmap bm = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 95, out);
		return out.toByteArray();
	}

	private static byte[] qrPng(String text) throws Exception {
		// Encodes the text as a 240×240 matrix, and each module becomes one black or white pixel
		// below.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		Bitmap bm = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
		for (int y = 0; y < m.getHeight(); y++) {
			for (int x = 0; x < m.getWidth(); x++) {
				bm.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The colour in the middle of a stored picture, rounded to the pure colour it was made as. */
	private static int centre(JSONObject file) {
		byte[] data = (byte[]) file.get("data");
		return centre(android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	private static int centre(Bitmap bm) {
		// Channels above 127 become 255 and the rest 0, with alpha 255. A decoded (250, 4, 3)
		// becomes pure red, 0xFFFF0000.
		int p = bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2);
		return Color.rgb(Color.red(p) > 127 ? 255 : 0, Color.green(p) > 127 ? 255 : 0, Color.blue(p) > 127 ? 255 : 0);
	}

	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read blocks until it has at least one byte or returns -1 at the end, so the loop
			// ends only at the end of the stream.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}

	/** The phone's media store of pictures: rows put in by insert, read back by query. */
	public static class Media extends ContentProvider {
		/**
		 * Rows in insert order, with _id 1-based by position. Rows are never removed.
		 */
		private final List<ContentValues> rows = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Copied so the caller's values are not changed. The first row gets _id 1.
			ContentValues row = new ContentValues(values);
			row.put(MediaStore.Images.Media._ID, (long) rows.size() + 1);
			rows.add(row);
			// The returned URI carries the same id, for example …/images/media/1.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Without a projection, the standard image columns are returned.
			String[] cols = projection != null ? projection
					: new String[] {"_id", "_data", "_display_name", "bucket_display_name", "date_modified", "datetaken"};
			MatrixCursor c = new MatrixCursor(cols);
			// Only pictures; no thumbnails were made.
			if (!uri.getPath().startsWith("/external/images/media")) {
				return c;
			}
			for (ContentValues row : rows) {
				// Four path segments mean a single picture's URI (external/images/media/<id>), and
				// then only the row with that _id is returned.
				if (uri.getPathSegments().size() == 4 && !uri.getLastPathSegment().equals(row.getAsString("_id"))) {
					continue;
				}
				// Only a single "column=?" selection is understood: args[0] must equal that
				// column's value. Other selections are ignored, and the sort is never applied.
				if (selection != null && selection.endsWith("=?")
						&& !args[0].equals(row.getAsString(selection.substring(0, selection.length() - 2)))) {
					continue;
				}
				Object[] values = new Object[cols.length];
				for (int i = 0; i < cols.length; i++) {
					// Columns the row lacks come back as null.
					values[i] = row.get(cols[i]);
				}
				c.addRow(values);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}

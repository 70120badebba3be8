/*
 * Robolectric tests for the invitation screens. Each test seeds a logged-in inviter with two
 * invited buyers, one of them with a finished task, and opens a screen. It waits for the server's
 * numbers to show, then checks the counts and rewards, the copied invitation link, the reward-rule
 * page, the buyer and seller detail pages, and the invited-buyer list. Detail rows start an
 * activity with a url extra, and the test fetches that page itself through AppDriver.fetch to read
 * its HTML.
 */
package com.norledor.app.activity.promote;

import static com.norledor.app.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.api.URLS;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import server.UserRoutes;

/** The invitation screen, its reward rules and the list of invited buyers. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	@Rule
	public final AppDriver app = new AppDriver();
	/**
	 * Field initialisers run in order, so app exists when its server's store is read.
	 */
	private final Store store = app.server.store;

	/** A logged-in inviter with two invited buyers, one of whom finished a task. */
	private JSONObject inviterWithTwoBuyers(String account) {
		JSONObject u = UserRoutes.create(store, account, "pw");
		app.saveLogin(u);
		// Only buyer _a gets a trade, so the invited buyers split into one who accepted a task and
		// one who did not.
		JSONObject busy = UserRoutes.create(store, account + "_a", "pw");
		busy.put("inviter_id", u.getString("id"));
		UserRoutes.create(store, account + "_b", "pw").put("inviter_id", u.getString("id"));
		JSONObject t = new JSONObject();
		t.put("userid", busy.getString("id"));
		t.put("platform", "0");
		t.put("task_type", "0");
		t.put("task_state", "1");
		// This single trade is what makes the accepted count 1 and gives _a one task on the detail
		// page.
		store.add("trades", t);
		return u;
	}

	@Test
	public void inviteScreenCountsTheInvitedBuyersAndCopiesTheLink() {
		inviterWithTwoBuyers("b5_inviter");
		PromotionActivity p = app.open(PromotionActivity.class);
		// Waits on the buyer total first; the other fields are only read after it shows.
		assertTrue(app.waitUntil(() -> "2个".equals(text(p, R.id.ui_recomment_buyer_count)), 10));
		assertEquals("1个", text(p, R.id.ui_accept_buyer_count));
		assertEquals("1个", text(p, R.id.ui_unaccept_buyer_count));
		// Rewards: 2 invited buyers at 1.00 each give 2.00, the one accepting buyer adds 0.50, and
		// the total is 2.50.
		assertEquals("2.00元", text(p, R.id.ui_recommend_buyer_reward));
		assertEquals("0.50元", text(p, R.id.ui_recommend_buyer_accept_reward));
		assertEquals("2.50元", text(p, R.id.ui_recommend_buyer_reward_total));
		assertEquals("0个", text(p, R.id.ui_recomment_seller_count));

		app.click(p, R.id.ui_invitation);
		ClipboardManager cm = (ClipboardManager) p.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied link ends with the inviter's account name.
		assertEquals("http://127.0.0.1/register?inviter=b5_inviter", cm.getPrimaryClip().getItemAt(0).getText().toString());

		app.click(p, R.id.ui_reward_rule);
		Intent rule = shadowOf(p).getNextStartedActivity();
		assertEquals(PromotionRewardRuleActivity.class.getName(), rule.getComponent().getClassName());
		PromotionRewardRuleActivity r = app.open(PromotionRewardRuleActivity.class, rule);
		// The WebView is the first child under ui_root, not a view with an id of its own.
		WebView web = (WebView) ((ViewGroup) r.findViewById(R.id.ui_root)).getChildAt(0);
		assertEquals(URLS.HELP_AWARDRULE_URL, shadowOf(web).getLastLoadedUrl());
	}

	/** The page the tapped details row opens, as the stand-in serves it. */
	private String detailPage(PromotionActivity p, int row) throws Exception {
		app.click(p, row);
		// The started activity's url extra is fetched as a page from the server, so callers check
		// the HTML itself.
		return AppDriver.fetch(shadowOf(p).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void inviteDetailsListTheBuyersAndSellersTheUserInvitedWithWhatEachBrought() throws Exception {
		JSONObject u = inviterWithTwoBuyers("b5_details");
		JSONObject seller = new JSONObject();
		seller.put("inviter_id", u.getString("id"));
		seller.put("account", "b5_shop");
		seller.put("regdate", "2026-12-01");
		seller.put("is_trade", "1");
		store.add("sellers", seller);
		PromotionActivity p = app.open(PromotionActivity.class);
		String buyers = detailPage(p, R.id.ui_promation_buyer_deatil);
		// _a did one task, so 1.00 plus 0.50; _b did none, so 1.00 only.
		assertTrue(buyers.contains("b5_details_a</td>") && buyers.contains("<td>1笔</td><td>1.50元</td>"));
		assertTrue(buyers.contains("b5_details_b</td>") && buyers.contains("<td>0笔</td><td>1.00元</td>"));
		assertFalse(buyers.contains("b5_shop"));
		String sellers = detailPage(p, R.id.ui_promation_seller_deatil);
		// A seller row shows the account, the registration date, whether it traded, and a 2.00
		// reward; invited buyers never appear on this page.
		assertTrue(sellers.contains("b5_shop</td><td>2026-12-01</td><td>是</td><td>2.00元</td>"));
		assertFalse(sellers.contains("b5_details_a"));
	}

	@Test
	public void promotionListShowsTheInvitedBuyers() {
		inviterWithTwoBuyers("b6_inviter");
		PromotionListActivity list = app.open(PromotionListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.promotion_listview);
		// one header row and a row per invited buyer
		assertTrue(app.waitUntil(() -> lv.getAdapter().getCount() == 3, 10));
		// Settling lets the list lay out its rows, so getChildAt returns drawn views.
		app.settle();
		// Child 0 is the header, so the first invited buyer is child 1.
		assertEquals("b6_inviter_a", ((TextView) lv.getChildAt(1).findViewById(R.id.ui_account)).getText().toString());
		assertEquals("1笔", ((TextView) lv.getChildAt(1).findViewById(R.id.ui_success_num)).getText().toString());
	}
}

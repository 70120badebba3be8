/*
 * Shows the logged-in user's referral statistics: buyer and seller counts and reward amounts. It
 * also lets the user copy two invitation links and open pages with detail, rules and rankings.
 * onCreate binds the ButterKnife click for the merchant link, reads the uid, creates
 * ApiManagerMember with this activity as its ResultCallback, wires the views and then requests the
 * data. The reply reaches onSuccess, which parses the "resMap" string into a map. setValueForViews
 * then fills the text views and stores the two links that the copy actions read. Until a
 * successful reply, linkName and linkSeller are unset.
 */
package com.norledor.app.activity.promote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromotionActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	/**
	 * The same object as this, stored in onCreate and used as the Context for the clipboard, the
	 * intents and the resources.
	 */
	private Context mContext;
	private LinearLayout ui_head_back;
	private TextView ui_head_title;
	private TextView ui_recomment_buyer_count;
	private TextView ui_unaccept_buyer_count;
	private TextView ui_accept_buyer_count;
	private TextView ui_recommend_buyer_reward;
	private TextView ui_recommend_buyer_reward_total;
	private TextView ui_recommend_buyer_accept_reward;
	private TextView ui_recomment_seller_count;
	private TextView ui_untrade_seller_count;
	private TextView ui_trade_seller_count;
	private TextView ui_recommend_trade_seller_reward;
	private RadioButton ui_promation_buyer_deatil;
	private RadioButton ui_promation_seller_deatil;
	/**
	 * Buyer invitation link, copied by copyRecommendLink. It is written only by setValueForViews,
	 * and stays null before the first successful reply.
	 */
	private String linkName;
	/**
	 * Seller invitation link, copied by copyInvitationMerchantLink. It follows the same rule as
	 * linkName.
	 */
	private String linkSeller;
	private Button ui_invitation;
	private Button ui_reward_rule;
	private Button ui_income_list;
	private ApiManagerMember apiManagerMember;
	/**
	 * Read once in onCreate and used only to build the invite-detail URL.
	 */
	private String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_activity);
		ButterKnife.bind(this);
		AppContext.getInstance().initLoginInfo(this);
		userid = AppContext.getInstance().getLoginUid();
		mContext = this;
		// This activity is passed both as the context and as the ResultCallback, so the request's
		// outcome comes back to onSuccess, onFaile, onError and onAfter below.
		apiManagerMember = new ApiManagerMember(this, this);
		initViews();
		// Runs after initViews, because the reply handler writes into the views that initViews
		// looks up.
		loadPromotionData();
	}

	private void initViews() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_recomment_buyer_count = (TextView) findViewById(R.id.ui_recomment_buyer_count);
		ui_unaccept_buyer_count = (TextView) findViewById(R.id.ui_unaccept_buyer_count);
		ui_accept_buyer_count = (TextView) findViewById(R.id.ui_accept_buyer_count);
		ui_recommend_buyer_reward = (TextView) findViewById(R.id.ui_recommend_buyer_reward);
		ui_recommend_buyer_accept_reward = (TextView) findViewById(R.id.ui_recommend_buyer_accept_reward);
		ui_recommend_buyer_reward_total = (TextView) findViewById(R.id.ui_recommend_buyer_reward_total);
		ui_recomment_seller_count = (TextView) findViewById(R.id.ui_recomment_seller_count);
		ui_untrade_seller_count = (TextView) findViewById(R.id.ui_untrade_seller_count);
		ui_trade_seller_count = (TextView) findViewById(R.id.ui_trade_seller_count);
		ui_recommend_trade_seller_reward = (TextView) findViewById(R.id.ui_recommend_trade_seller_reward);
		ui_invitation = (Button) findViewById(R.id.ui_invitation);
		ui_reward_rule = (Button) findViewById(R.id.ui_reward_rule);
		ui_income_list = (Button) findViewById(R.id.ui_income_list);
		ui_promation_buyer_deatil = (RadioButton) findViewById(R.id.ui_promation_buyer_deatil);
		ui_promation_seller_deatil = (RadioButton) findViewById(R.id.ui_promation_seller_deatil);

		ui_head_title.setText(getResources().getString(R.string.promotion_aty_title));
		ui_head_back.setOnClickListener(this);
		ui_invitation.setOnClickListener(this);
		ui_reward_rule.setOnClickListener(this);
		ui_income_list.setOnClickListener(this);
		ui_promation_buyer_deatil.setOnClickListener(this);
		ui_promation_seller_deatil.setOnClickListener(this);
	}

	/**
	 * Sends the uid from the inherited appContext field, not the userid field, to refreralJackpot.
	 * The result is delivered asynchronously to onSuccess.
	 */
	private void loadPromotionData() {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		hashmap.put("userid", appContext.getLoginUid());
		apiManagerMember.refreralJackpot(hashmap);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Handles every clickable control except the merchant-link view. That one is routed through
	 * the ButterKnife binder to copyInvitationMerchantLink.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break; 
		case R.id.ui_promation_buyer_deatil:
			// The first argument becomes the s query value: 0 selects the buyer details and 1 the
			// seller details.
			gotoInviteDetail(0, R.string.aty_invite_buyer);
			break;
		case R.id.ui_promation_seller_deatil:
			gotoInviteDetail(1,R.string.aty_invite_seller);
			break;
		case R.id.ui_invitation:
			copyRecommendLink();
			break;
		case R.id.ui_reward_rule:
			Intent intent = new Intent(mContext,PromotionRewardRuleActivity.class);
			startActivity(intent);
			break;
		case R.id.ui_income_list:
			UIHelper.toUserHelpWebview(mContext,mContext.getResources().getString(R.string.income_ranking_list), URLS.HELP_INCOME_TOP_URL);
			break;
		}

	}
	
	/**
	 * Builds the URL by plain concatenation. For example, a uid of 42 with s=1 gives
	 * INVITE_DETAIL_URL + "?userid=42&s=1". The uid is not URL-encoded. The title comes from the
	 * given string resource.
	 */
	private void gotoInviteDetail(int s ,int titleId){
		String url = URLS.INVITE_DETAIL_URL+"?userid="+userid+"&s="+s;
		UserHelpWebView.gotoActivity(this, url, getResources().getString(titleId));
	}

	/**
	 * Called by the generated binder's debounced listener rather than by onClick. It copies
	 * whatever linkSeller holds at that moment.
	 */
	@OnClick(R.id.ui_invitation_merchant)
	public void copyInvitationMerchantLink() {
		Utility.copyToClipBoard(mContext, linkSeller, "");
	}

	@SuppressLint("NewApi")
	private void copyRecommendLink() {
		// Copies the buyer link with an empty third argument, the same call shape as the
		// merchant-link copy.
		Utility.copyToClipBoard(mContext, linkName, "");
	}

	@Override
	protected void onResume() {
		// The page name is assigned before super.onResume, so it is already in place when the base
		// class's onResume runs.
		pageName = "PromotionActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "PromotionActivity";
		super.onStop();
	}

	/**
	 * Errors, failures and completion are ignored. After a failed request, the views keep their
	 * layout text and the links stay unset.
	 */
	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFaile(String error) {
	}

	@Override
	public void onAfter() {
	}

	/**
	 * Expects a "resMap" field holding a JSON string. A missing key or a parse error is caught
	 * silently and leaves the screen unchanged.
	 */
	@Override
	public void onSuccess(JSONObject response) {
		try{
			Map<String,Object>map = JsonUtil.parseStrToMap(response.getString("resMap"));
			setValueForViews(map);	
		}catch(Exception e){
		}
		
	}
	
	/**
	 * A null or empty map returns early and leaves both links and all the views untouched.
	 * Otherwise, each missing or null key falls back to "0" for counts and amounts, or "" for
	 * links. Each value is shown via toString plus a unit: 个 for counts, 元 for money. For example,
	 * {"maiSum":3,"okmai":null} shows "3个" and "0个".
	 */
	private void setValueForViews(Map<String,Object> map){
		if(map == null || map.size()==0) return;
		String maiSum = "0";
		String sellerCount = "0";
		String nomai = "0";
		String okmai = "0";
		String okseller = "0";
		String noseller = "0";
		String buyerSum = "0";
		String seller_trade_rewards = "0";
		String buyer_rewards = "0";
		String buyer_trade_rewards = "0";
		String linkname = "";
		String linkseller = "";
		
		if(map.get("maiSum") != null)
			maiSum = map.get("maiSum").toString();
		if(map.get("sellerCount") != null)
			sellerCount = map.get("sellerCount").toString();
		if(map.get("nomai") != null)
			nomai = map.get("nomai").toString();
		if(map.get("okmai") != null)
			okmai = map.get("okmai").toString();
		if(map.get("okseller") != null)
			okseller = map.get("okseller").toString();
		if(map.get("noseller") != null)
			noseller = map.get("noseller").toString();
		if(map.get("buyerSum") != null)
			buyerSum = map.get("buyerSum").toString();
		if(map.get("seller_trade_rewards") != null)
			seller_trade_rewards = map.get("seller_trade_rewards").toString();
		if(map.get("buyer_rewards") != null)
			buyer_rewards = map.get("buyer_rewards").toString();
		if(map.get("buyer_trade_rewards") != null)
			buyer_trade_rewards = map.get("buyer_trade_rewards").toString();
		if(map.get("linkname") != null)
			linkname = map.get("linkname").toString();
		if(map.get("linkseller") != null)
			linkseller = map.get("linkseller").toString();
		// Both links are overwritten whenever the map is non-empty. A reply without "linkname"
		// therefore replaces an earlier link with "".
		linkName = linkname;
		linkSeller = linkseller;
		ui_recomment_buyer_count.setText(maiSum+"个");
		ui_unaccept_buyer_count.setText(nomai+"个");
		ui_accept_buyer_count.setText(okmai+"个");
		ui_recommend_buyer_reward.setText(buyer_rewards+"元");
		ui_recommend_buyer_accept_reward.setText(buyer_trade_rewards+"元");
		ui_recommend_buyer_reward_total.setText(buyerSum+"元");
		ui_recomment_seller_count.setText(sellerCount+"个");
		ui_untrade_seller_count.setText(noseller+"个");
		ui_trade_seller_count.setText(okseller+"个");
		ui_recommend_trade_seller_reward.setText(seller_trade_rewards+"元");
	}
}

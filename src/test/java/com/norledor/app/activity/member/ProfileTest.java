/*
 * Robolectric tests for the buyer's profile screens. Each test seeds a user in the server's store
 * and drives one screen through the MemberScreens helpers. It then asserts both the toast the
 * screen shows and the field that changed on the same user object. Texted verification codes are
 * read back from the store's sms records, so a test must request a code, and wait for the
 * countdown, before typing it. The password test logs in again through LoginActivity to show the
 * old password stops working. The identity test submits three photos, then marks the record
 * approved and checks the screen refuses any further edit.
 */
package com.norledor.app.activity.member;

import static com.norledor.app.AppDriver.text;
import static com.norledor.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.NewMainActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.fragment.MemberInfoFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ProfileRoutes;
import server.UserRoutes;

/** The password, account authentication, phone, Alipay / TenPay, bank card and identity check. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MemberScreens {

	/** The last code texted to the phone. */
	private String codeSentTo(String phone) {
		// Takes the last matching record, so when a phone was sent several codes the newest is the
		// one typed. Fails at once if no text was sent.
		List<JSONObject> sms = store.where("sms", "phone", phone);
		assertFalse("no text message to " + phone, sms.isEmpty());
		return sms.get(sms.size() - 1).getString("code");
	}

	private void tryLogIn(String account, String password) {
		LoginActivity login = app.open(LoginActivity.class);
		type(login, R.id.ui_account, account);
		type(login, R.id.ui_password, password);
		// Only taps login; callers read the toast or wait for the next started activity to see the
		// outcome.
		app.click(login, R.id.ui_login);
	}

	@Test
	public void changedPasswordReplacesTheOldOneForLogin() {
		JSONObject u = buyer("k2_pwd", "old111");
		MemberUpdatePwdActivity a = app.open(MemberUpdatePwdActivity.class);
		type(a, R.id.ui_old_password, "old111");
		type(a, R.id.ui_new_password, "new222");
		type(a, R.id.ui_re_new_password, "new222");
		app.click(a, R.id.ui_update_password);
		assertEquals("密码修改成功", toast());
		assertTrue(a.isFinishing());
		// The change is read through u, the object UserRoutes.create returned and the app's
		// request updated.
		assertEquals("new222", u.getString("password"));

		// The old password must now fail with the wrong-credentials toast before the new one is
		// tried on a fresh login screen.
		tryLogIn("k2_pwd", "old111");
		assertEquals("账号或密码错误", toast());
		tryLogIn("k2_pwd", "new222");
		app.waitForStart(10);
		// A successful login starts NewMainActivity from whichever activity is current.
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passwordChangeIsRefusedForSameMismatchedOrWrongOldPassword() {
		JSONObject u = buyer("k2_refused", "old111");
		MemberUpdatePwdActivity a = app.open(MemberUpdatePwdActivity.class);
		type(a, R.id.ui_old_password, "old111");
		type(a, R.id.ui_new_password, "old111");
		type(a, R.id.ui_re_new_password, "old111");
		// An identical new password is the first rule that refuses.
		app.click(a, R.id.ui_update_password);
		assertEquals("新密码不能使用原始密码", toast());
		// Each following attempt changes one field, so each toast names a different rule:
		// mismatched confirmation, then wrong old password.
		type(a, R.id.ui_new_password, "new222");
		type(a, R.id.ui_re_new_password, "new223");
		app.click(a, R.id.ui_update_password);
		assertEquals("你输入新密码与确认密码不一致", toast());
		// New and confirmation match again here, so only the old password is wrong.
		type(a, R.id.ui_old_password, "guess");
		type(a, R.id.ui_re_new_password, "new222");
		app.click(a, R.id.ui_update_password);
		assertEquals("原始密码错误", toast());
		assertFalse(a.isFinishing());
		// None of the three attempts closed the screen or changed the stored password.
		assertEquals("old111", u.getString("password"));
	}

	private MemberAccountAuthActivity authForm(String phone) {
		Intent i = new Intent();
		// The source extra names the screen that asked for authentication; it has to come back on
		// the broadcast checked at the end.
		i.putExtra("do_auth_source", MemberInfoFragment.class.getName());
		MemberAccountAuthActivity a = app.open(MemberAccountAuthActivity.class, i);
		type(a, R.id.ui_alipay_no_required, "k3@example.com");
		type(a, R.id.ui_alipay_name_required, "李四");
		type(a, R.id.ui_qq_required, "123456");
		type(a, R.id.ui_mobile_required, phone);
		return a;
	}

	@Test
	public void accountAuthenticationWithTheTextedCodeVerifiesThePhone() {
		// Created without buyer()'s extra fields, so the phone starts empty and unverified.
		JSONObject u = UserRoutes.create(store, "k3_auth", "pw");
		logIn(u);
		MemberAccountAuthActivity a = authForm("13700000003");
		app.click(a, R.id.ui_get_verify_code);
		// The button text turns into a countdown once the code request is answered. Waiting for it
		// ensures the sms record exists before codeSentTo reads it.
		assertTrue(app.waitUntil(() -> text(a, R.id.ui_get_verify_code).endsWith("秒后重新获取"), 10));
		assertFalse(a.findViewById(R.id.ui_get_verify_code).isEnabled());
		type(a, R.id.ui_verify_code, codeSentTo("13700000003"));

		app.click(a, R.id.ui_submit_verify);
		// Submitting first shows a confirm dialog, and the success toast only comes after
		// confirm() taps its button.
		assertEquals("姓名务必与身份证姓名一致，否则将无法提现。", dialogText());
		confirm();
		assertEquals("认证成功", toast());
		assertTrue(app.waitUntil(a::isFinishing, 10));
		assertEquals("1", u.getString("is_phone_vali"));
		assertEquals("13700000003", u.getString("phone"));
		assertEquals("李四", u.getString("alipay_name"));
		// The app context's own flag is updated as well, not just the server record.
		assertTrue(((AppContext) RuntimeEnvironment.getApplication()).isPhoneVali());
		// Finds the authentication broadcast by its action among all broadcasts sent during the
		// test.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(b -> "com.norledor.app.MEMBER_AUTHENTICATION".equals(b.getAction())).findFirst().orElse(null);
		assertNotNull(sent);
		assertEquals(MemberInfoFragment.class.getName(), sent.getStringExtra("do_auth_source"));
	}

	@Test
	public void accountAuthenticationWithAWrongCodeChangesNothing() {
		JSONObject u = UserRoutes.create(store, "k3_wrong", "pw");
		logIn(u);
		MemberAccountAuthActivity a = authForm("13700000013");
		app.click(a, R.id.ui_get_verify_code);
		assertTrue(app.waitUntil(() -> text(a, R.id.ui_get_verify_code).endsWith("秒后重新获取"), 10));
		// Types a code that always differs from the one texted: if the texted code is 000000, it
		// types 111111.
		type(a, R.id.ui_verify_code, "000000".equals(codeSentTo("13700000013")) ? "111111" : "000000");
		app.click(a, R.id.ui_submit_verify);
		confirm();
		assertEquals("验证码错误", toast());
		assertFalse(a.isFinishing());
		// Nothing changed: the user is still unverified and the phone keeps its initial value.
		assertEquals("0", u.getString("is_phone_vali"));
		assertEquals("", u.getString("phone"));
	}

	@Test
	public void mobileChangesAfterTheOldAndTheNewPhoneConfirmTheirCodes() {
		JSONObject u = buyer("k4_mobile", "pw");
		// buyer() derived this phone from the id, and step one sends its code here.
		String old = u.getString("phone");
		Intent i = new Intent();
		i.putExtra("phone", old);
		// phone_text comes from the server's own view of the user.
		i.putExtra("phone_text", UserRoutes.view(store, u).getString("phone_text"));
		MemberUpdateMobileActivity one = app.open(MemberUpdateMobileActivity.class, i);
		app.click(one, R.id.ui_get_verify_code);
		assertTrue(app.waitUntil(() -> text(one, R.id.ui_get_verify_code).endsWith("秒后重新获取"), 10));
		// No second code can be asked for while the countdown runs.
		assertFalse(one.findViewById(R.id.ui_get_verify_code).isEnabled());
		type(one, R.id.ui_verify_code, codeSentTo(old));
		// Step one only checks the code of the current phone. Passing it finishes this screen and
		// starts step two.
		app.click(one, R.id.ui_update_moble_step1);
		assertEquals("验证成功，请绑定新手机号", toast());
		assertTrue(one.isFinishing());

		// Takes the step-two screen that step one started.
		MemberUpdateMobileStep2Activity two = (MemberUpdateMobileStep2Activity) app.follow();
		type(two, R.id.ui_new_moblie, "13600000004");
		app.click(two, R.id.ui_get_step2_verify_code);
		assertTrue(app.waitUntil(() -> text(two, R.id.ui_get_step2_verify_code).endsWith("秒后重新获取"), 10));
		assertFalse(two.findViewById(R.id.ui_get_step2_verify_code).isEnabled());
		// The new phone gets its own code, and only that code changes the user's phone.
		type(two, R.id.ui_verify_code, codeSentTo("13600000004"));
		app.click(two, R.id.ui_update_mobile);
		assertEquals("手机号修改成功", toast());
		assertTrue(two.isFinishing());
		assertEquals("13600000004", u.getString("phone"));
	}

	@Test
	public void newMobileNeedsTheOldPhoneConfirmedFirst() {
		JSONObject u = buyer("k4_skip", "pw");
		Intent i = new Intent();
		i.putExtra("phone", u.getString("phone"));
		// Opened straight to step two, without step one having passed for this user.
		MemberUpdateMobileStep2Activity two = app.open(MemberUpdateMobileStep2Activity.class, i);
		type(two, R.id.ui_new_moblie, "13600000014");
		app.click(two, R.id.ui_get_step2_verify_code);
		// Refused before any text is sent, so no sms record exists for the new phone.
		assertEquals("请先验证原手机号", toast());
		assertTrue(store.where("sms", "phone", "13600000014").isEmpty());
	}

	@Test
	public void alipayAndTenpayAccountsChange() {
		JSONObject u = buyer("k5_pay", "pw");
		Intent i = new Intent();
		i.putExtra("alipay_name", u.getString("alipay_name"));
		i.putExtra("alipay_account", u.getString("alipay_account"));
		MemberUpdateAlipayActivity ali = app.open(MemberUpdateAlipayActivity.class, i);
		type(ali, R.id.ui_new_alipay_account, "new@alipay.example");
		app.click(ali, R.id.ui_update_pay);
		assertEquals("修改成功", toast());
		assertTrue(ali.isFinishing());
		// 20002 is the result this screen sets on success; the second payment screen sets 20003.
		assertEquals(20002, shadowOf(ali).getResultCode());
		assertEquals("new@alipay.example", u.getString("alipay_account"));

		MemberUpdateTenPayActivity ten = app.open(MemberUpdateTenPayActivity.class);
		type(ten, R.id.ui_new_tenpay_account, "88880001");
		app.click(ten, R.id.ui_update_pay);
		assertEquals("修改成功", toast());
		assertEquals(20003, shadowOf(ten).getResultCode());
		assertEquals("88880001", u.getString("cft_card"));
		// Changing the second account leaves the first account as it was.
		assertEquals("new@alipay.example", u.getString("alipay_account"));
	}

	@Test
	public void bankCardIsBoundWithBankProvinceAndCityPicked() {
		JSONObject u = buyer("k6_bank", "pw");
		Intent i = new Intent();
		// Copies each bank field of the user. fastjson's getString gives null for a missing key,
		// and putExtra stores that null.
		for (String k : new String[] {"bank", "bank_card", "bank_zhi", "bank_province", "bank_city"}) {
			i.putExtra(k, u.getString(k));
		}
		MemberUpdateBankActivity a = app.open(MemberUpdateBankActivity.class, i);
		app.click(a, R.id.ui_select_bank_root);
		sheetItem("招商银行");
		app.click(a, R.id.ui_select_bank_sheng_root);
		sheetItem("广东省");
		// Choosing a province makes a further get_bank_area request for its cities. The city sheet
		// is only complete after that response, so the test waits for at least two logged calls
		// and settles before opening it.
		app.waitUntil(() -> app.server.log.stream().filter("api/user/get_bank_area"::equals).count() >= 2, 10);
		app.settle();
		app.click(a, R.id.ui_select_bank_city_root);
		sheetItem("深圳市");
		type(a, R.id.ui_card_nu, "6225880000000006");
		type(a, R.id.ui_deposit_bank_name, "深圳南山支行");
		app.click(a, R.id.ui_bang_bank);
		assertEquals("银行卡绑定成功", toast());
		// 20004 is the result code the bank screen sets after binding.
		assertEquals(20004, shadowOf(a).getResultCode());
		assertEquals("招商银行", u.getString("bank"));
		assertEquals("广东省", u.getString("bank_province"));
		assertEquals("深圳市", u.getString("bank_city"));
		assertEquals("6225880000000006", u.getString("bank_card"));
		assertEquals("深圳南山支行", u.getString("bank_zhi"));
	}

	@Test
	public void identityIsSubmittedWithThreePhotosAndLockedOncePassed() throws Exception {
		JSONObject u = buyer("k7_identity", "pw");
		MemberIdAuthActivity a = app.open(MemberIdAuthActivity.class);
		// No identity record exists yet, so once loaded the state shows the none label.
		assertTrue(app.waitUntil(() -> "无".equals(text(a, R.id.ui_state)), 10));
		type(a, R.id.ui_identity_code, "44030519900101123X");
		app.click(a, R.id.ui_save);
		// The identity number alone is refused until the photos are picked.
		assertEquals("请上传手持身份证照片", toast());
		// Three camera pictures, checked below as the selfie and the two card sides.
		pickPicture(a, a.findViewById(R.id.ui_idcard_img1), "拍照");
		pickPicture(a, a.findViewById(R.id.ui_idcard_img2), "拍照");
		pickPicture(a, a.findViewById(R.id.ui_idcard_img3), "拍照");
		app.click(a, R.id.ui_save);
		assertEquals("提交成功，请等待审核", toast());
		assertEquals(20005, shadowOf(a).getResultCode());

		JSONObject idc = store.one(ProfileRoutes.IDENTITIES, "userid", u.getString("id"));
		assertEquals("0", idc.getString("state"));
		assertEquals("44030519900101123X", idc.getString("identity_code"));
		// Each photo was uploaded, and its address lies on the user file domain with a key
		// starting with its field name.
		assertTrue(idc.getString("selfie").startsWith(URLS.QN_DOMAIN_USER + "selfie_"));
		assertTrue(idc.getString("identity_c1").startsWith(URLS.QN_DOMAIN_USER + "identity_c1_"));
		assertTrue(idc.getString("identity_c2").startsWith(URLS.QN_DOMAIN_USER + "identity_c2_"));
		// Submitting leaves the user unapproved, and the record waits in state 0 for audit.
		assertEquals("0", u.getString("is_identity"));

		// The operator approves it; then the screen shows it passed and takes no change.
		idc.put("state", "1");
		idc.put("audit_time", "2026-12-02 09:00:00");
		u.put("is_identity", "1");
		MemberIdAuthActivity again = app.open(MemberIdAuthActivity.class);
		assertTrue(app.waitUntil(() -> "通过".equals(text(again, R.id.ui_state)), 10));
		assertEquals("审核时间：2026-12-02 09:00:00", text(again, R.id.ui_audit_time));
		// Remembers the log length, so only requests made by the next tap are checked.
		int before = app.server.log.size();
		app.click(again, R.id.ui_save);
		assertEquals("已通过实名认证，不能修改", toast());
		// The refusal happens on the phone: no update request is sent.
		assertFalse(app.server.log.subList(before, app.server.log.size()).contains("api/user/updateIdentity"));
	}
}

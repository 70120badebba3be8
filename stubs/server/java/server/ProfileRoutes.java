package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Profile paths: password, account authentication with a text-message code, the two-step phone
 * change, Alipay / TenPay, bank card with its province and city lists, and the identity check.
 */
public class ProfileRoutes {

	/** One identity check per user: state "-1" none, "0" pending, "1" passed, "2" edit pending, "3" refused. */
	public static final String IDENTITIES = "identities";

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/user/updatePwd", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			if (!u.getString("password").equals(req.get("oldpwd"))) {
				return fail("原始密码错误");
			}
			if (req.get("newpwd").isEmpty()) {
				return fail("请输入新密码");
			}
			u.put("password", req.get("newpwd"));
			return ok("密码修改成功");
		});

		s.route("api/user/attes", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			String phone = req.get("phone").trim();
			if (u == null) {
				return fail("用户不存在");
			}
			if (!phone.matches("1\\d{10}")) {
				return fail("请输入正确的手机号码");
			}
			for (JSONObject other : st.where("users", "phone", phone)) {
				if (!other.getString("id").equals(u.getString("id"))) {
					return fail("该手机号已被其他账号绑定");
				}
			}
			if ("0".equals(req.get("flag"))) {
				sendCode(st, phone);
				return ok("验证码已发送");
			}
			if (!codeMatches(st, phone, req.get("yzmcode"))) {
				return fail("验证码错误");
			}
			u.put("phone", phone);
			u.put("qq", req.get("qq").trim());
			u.put("alipay_account", req.get("alipay_account").trim());
			u.put("alipay_name", req.get("alipay_name").trim());
			u.put("is_phone_vali", "1");
			return ok("认证成功");
		});

		// Step one: a code to the bound phone; a right code lets step two change it.
		s.route("api/user/update_phone_one", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null || u.getString("phone").isEmpty()) {
				return fail("您还没有绑定手机号");
			}
			if ("0".equals(req.get("flag"))) {
				sendCode(st, u.getString("phone"));
				return ok("验证码已发送到您的手机" + UserRoutes.mask(u.getString("phone")));
			}
			if (!codeMatches(st, u.getString("phone"), req.get("yzmcode"))) {
				return fail("验证码错误");
			}
			JSONObject check = new JSONObject(true);
			check.put("userid", u.getString("id"));
			check.put("oldphone", u.getString("phone"));
			st.add("phone_checks", check);
			return ok("验证成功，请绑定新手机号");
		});

		s.route("api/user/update_phone_two", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			String phone = req.get("phone").trim();
			if (u == null) {
				return fail("用户不存在");
			}
			if (!phone.matches("1\\d{10}")) {
				return fail("请输入正确的手机号码");
			}
			if (phone.equals(u.getString("phone")) || !st.where("users", "phone", phone).isEmpty()) {
				return fail("该手机号已被绑定");
			}
			JSONObject check = st.one("phone_checks", "userid", u.getString("id"), "oldphone", u.getString("phone"));
			if (check == null) {
				return fail("请先验证原手机号");
			}
			if ("0".equals(req.get("flag"))) {
				sendCode(st, phone);
				return ok("验证码已发送");
			}
			if (!codeMatches(st, phone, req.get("yzmcode"))) {
				return fail("验证码错误");
			}
			st.table("phone_checks").remove(check);
			u.put("phone", phone);
			return ok("手机号修改成功");
		});

		s.route("api/user/updatePay", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			String account = req.get("pay_account").trim();
			if (u == null) {
				return fail("用户不存在");
			}
			if (account.isEmpty()) {
				return fail("请填写账号");
			}
			u.put("1".equals(req.get("type")) ? "cft_card" : "alipay_account", account);
			return ok("修改成功");
		});

		s.route("api/user/get_bank_area", req -> {
			JSONObject areas = st.config.getJSONObject("bank_areas");
			String name = req.get("name").trim();
			JSONArray list = new JSONArray();
			if (name.isEmpty()) {
				for (String province : areas.keySet()) {
					list.add(area(province));
				}
			} else if (areas.containsKey(name)) {
				for (Object city : areas.getJSONArray(name)) {
					list.add(area(city.toString()));
				}
			}
			return ok("", "dataList", list);
		});

		s.route("api/user/bangBank", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			JSONObject areas = st.config.getJSONObject("bank_areas");
			String province = req.get("bank_province");
			if (u == null) {
				return fail("用户不存在");
			}
			if (!"1".equals(u.getString("is_phone_vali"))) {
				return fail("请先认证账户");
			}
			if (req.get("bank_card").trim().isEmpty() || req.get("bank_zhi").trim().isEmpty()) {
				return fail("请填写银行卡号和支行名称");
			}
			if (!areas.containsKey(province) || !areas.getJSONArray(province).contains(req.get("bank_city"))) {
				return fail("请选择开户行所在省份和城市");
			}
			for (String k : new String[] {"bank", "bank_card", "bank_zhi", "bank_province", "bank_city"}) {
				u.put(k, req.get(k).trim());
			}
			return ok("银行卡绑定成功");
		});

		s.route("api/user/getIdentity", req -> {
			JSONObject o = ok("", "data", identity(st, req.userid()));
			o.put("ad_update_pic", st.config.getJSONObject("ad_update_pic"));
			return o;
		});

		s.route("api/user/updateIdentity", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject idc = identity(st, req.userid());
			if ("1".equals(idc.getString("state"))) {
				return fail("身份证已审核通过，修改请联系客服");
			}
			if (!req.get("identity_code").trim().matches("\\d{17}[\\dXx]")) {
				return fail("请输入正确的身份证号码");
			}
			for (String k : new String[] {"selfie", "identity_c1", "identity_c2"}) {
				if (req.get(k).isEmpty()) {
					return fail("请上传身份证照片");
				}
			}
			for (String k : new String[] {"identity_code", "selfie", "identity_c1", "identity_c2", "extend_sfz_pic"}) {
				idc.put(k, req.get(k).trim());
			}
			// A first submission waits for review; a changed one waits as an edit.
			idc.put("state", "-1".equals(idc.getString("state")) ? "0" : "2");
			idc.put("audit_remark", "");
			idc.put("audit_time", "");
			if (idc.get("id") == null) {
				st.add(IDENTITIES, idc);
			}
			u.put("is_identity", idc.getString("state"));
			return ok("提交成功，请等待审核");
		});
	}

	/** The user's identity check, or an unsaved empty one in state "-1". */
	public static JSONObject identity(Store st, String userid) {
		JSONObject idc = st.one(IDENTITIES, "userid", userid);
		if (idc == null) {
			idc = new JSONObject(true);
			idc.put("userid", userid);
			idc.put("state", "-1");
			for (String k : new String[] {"identity_code", "selfie", "identity_c1", "identity_c2", "extend_sfz_pic",
					"audit_remark", "audit_time"}) {
				idc.put(k, "");
			}
		}
		return idc;
	}

	/** A six-digit code sent to the phone by text message. */
	static void sendCode(Store st, String phone) {
		String code = String.valueOf(100000 + (int) (Math.random() * 900000));
		JSONObject m = UserRoutes.sms(phone, "您的验证码是" + code + "，请勿告诉他人。");
		m.put("code", code);
		st.add("sms", m);
	}

	/** Whether the code is the last one sent to the phone. */
	static boolean codeMatches(Store st, String phone, String code) {
		List<JSONObject> sent = st.where("sms", "phone", phone);
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (sent.get(i).containsKey("code")) {
				return sent.get(i).getString("code").equals(code.trim());
			}
		}
		return false;
	}

	static JSONObject area(String name) {
		JSONObject o = new JSONObject(true);
		o.put("name", name);
		return o;
	}
}

package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/** Account paths: splash config, register switch, log in, register, password reset, find account, user info. */
public class UserRoutes {

	static final String[] PLATFORM_COUNTS = {"tb_counts", "jd_counts", "mgj_counts", "pdd_counts", "wd_counts", "yiliu_counts"};

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/user/kaiping", req -> ok("", "data", st.config.getJSONObject("kaiping")));

		s.route("api/buyer/is_display_register", req -> {
			JSONObject o = ok("");
			o.put("is_display_register", st.config.getString("is_display_register"));
			o.put("is_display_inviteid", st.config.getString("is_display_inviteid"));
			return o;
		});

		s.route("api/user/login", req -> {
			JSONObject u = byAccountOrId(st, req.get("account").trim(), req.get("type"));
			if (u == null || !u.getString("password").equals(req.get("password"))) {
				return fail("账号或密码错误");
			}
			// The device of the last login: later replies send it back as "mac".
			u.put("imei", req.get("imei"));
			u.put("device_token", req.get("device_token"));
			JSONObject o = ok("登录成功");
			o.put("uid", u.getString("id"));
			o.put("data", view(st, u));
			return o;
		});

		s.route("api/user/register", req -> {
			String account = req.get("account").trim();
			if (account.isEmpty() || req.get("password").isEmpty()) {
				return fail("账号和密码不能为空");
			}
			if (!req.get("password").equals(req.get("re_password"))) {
				return fail("两次输入的密码不一致");
			}
			if (st.one("users", "account", account) != null) {
				return fail("该账号已被注册");
			}
			String inviter = req.get("ui_invite_account").trim();
			JSONObject inviterUser = inviter.isEmpty() ? null : byAccountOrId(st, inviter, "0");
			if (!inviter.isEmpty() && inviterUser == null) {
				return fail("邀请人不存在");
			}
			create(st, account, req.get("password")).put("inviter_id", inviterUser == null ? "" : inviterUser.getString("id"));
			return ok("注册成功");
		});

		s.route("api/user/sendpass", req -> {
			JSONObject u = byAccountOrId(st, req.get("account").trim(), req.get("type"));
			if (u == null || u.getString("phone").isEmpty() || !u.getString("phone").equals(req.get("phone").trim())) {
				return fail("账号与绑定的手机号不一致");
			}
			// A new password goes to the bound phone by text message.
			String pass = String.valueOf(100000 + (int) (Math.random() * 900000));
			u.put("password", pass);
			st.add("sms", sms(u.getString("phone"), "您的新密码是" + pass));
			return ok("新密码已发送到您的手机" + mask(u.getString("phone")));
		});

		s.route("api/user/findAccount", req -> {
			String phone = req.get("phone").trim();
			List<String> accounts = new ArrayList<>();
			for (JSONObject u : st.where("users", "phone", phone)) {
				if (!phone.isEmpty()) {
					accounts.add(u.getString("account") + "(ID:" + u.getString("new_user_id") + ")");
				}
			}
			if (accounts.isEmpty()) {
				return fail("该手机号未绑定任何账号");
			}
			st.add("sms", sms(phone, "您的账号是: " + String.join(", ", accounts)));
			return ok("账号已发送到您的手机" + mask(phone));
		});

		s.route("api/user/getUserinfo", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			return u == null ? fail("用户不存在") : ok("", "data", view(st, u));
		});
	}

	static JSONObject byAccountOrId(Store st, String name, String type) {
		return "0".equals(type) || type.isEmpty() ? st.one("users", "account", name) : st.one("users", "new_user_id", name);
	}

	/** Adds a user as registering makes one; its display ID follows from its id. */
	public static JSONObject create(Store st, String account, String password) {
		JSONObject u = new JSONObject(true);
		u.put("account", account);
		u.put("password", password);
		for (String k : new String[] {"phone", "qq", "alipay_account", "alipay_name", "cft_card", "bank", "bank_zhi",
				"bank_province", "bank_city", "bank_card", "imei", "device_token"}) {
			u.put(k, "");
		}
		u.put("is_phone_vali", "0");
		u.put("is_vip", "0");
		u.put("account_level", "1");
		u.put("is_identity", "-1");
		u.put("is_exam", "0");
		u.put("money", "0.00");
		u.put("un_commission", "0.00");
		u.put("integral", "0");
		u.put("inviter_id", "");
		u.put("regdate", HomeRoutes.now());
		st.add("users", u);
		u.put("new_user_id", String.valueOf(100000 + Integer.parseInt(u.getString("id"))));
		return u;
	}

	/** The user as the app reads it: the record less its password, with the counts computed. */
	public static JSONObject view(Store st, JSONObject u) {
		JSONObject v = new JSONObject(true);
		v.putAll(u);
		v.remove("password");
		v.put("mac", u.getString("imei"));
		v.put("phone_text", mask(u.getString("phone")));
		for (int p = 0; p < PLATFORM_COUNTS.length; p++) {
			v.put(PLATFORM_COUNTS[p], st.where("bands", "userid", u.getString("id"), "platform", p).size());
		}
		v.put("account_level_tb_count", st.where("bands", "userid", u.getString("id"), "platform", 0, "state", 1).size());
		// A level the operator granted runs to level_end_time: the member tab shows until when.
		String end = u.getString("level_end_time");
		v.put("next_leve_str", Routes.parse(u.getString("account_level"), 0) > 0 && end != null && !end.isEmpty()
				? "LV" + u.getString("account_level") + " 有效期至 " + end : "");
		return v;
	}

	static String mask(String phone) {
		return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	static JSONObject sms(String phone, String text) {
		JSONObject o = new JSONObject(true);
		o.put("phone", phone);
		o.put("text", text);
		return o;
	}
}

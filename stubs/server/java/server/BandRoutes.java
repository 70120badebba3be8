package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Buyer-account ("买号") paths: the Taobao list and the JD / other-platform lists, binding or
 * editing an account with its pictures, the Huabei and JD Baitiao pictures and the level-upgrade
 * request. Rows live in "bands"; an operator's review sets their states.
 */
public class BandRoutes {

	/** Taobao buyer accounts a user may bind. */
	static final int MAX_TB = 3;
	static final long UPGRADE_DAYS_MS = 7L * 24 * 3600 * 1000;

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/user/binddingList", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject legends = st.config.getJSONObject("band_legends");
			JSONObject o = ok("", "data", rows(st, u, "0", legends));
			o.put("ad_update_pic", st.config.getJSONObject("ad_update_pic"));
			o.put("is_identity", u.getString("is_identity"));
			for (String k : new String[] {"buyer_level_legend", "vali_legend", "my_taobao_legend", "tijian_legend",
					"tijian_url"}) {
				o.put(k, legends.getString(k));
			}
			return o;
		});

		s.route("api/user/binddingOtherList", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject legends = st.config.getJSONObject("band_legends");
			JSONObject o = ok("", "data", rows(st, u, req.get("platform"), legends));
			o.put("is_identity", u.getString("is_identity"));
			for (String k : new String[] {"jd_one_info_legend", "authen_legend", "authen_sfz_legend",
					"mgj_one_info_legend", "pdd_one_info_legend", "wd_one_info_legend", "yiliu_one_info_legend"}) {
				o.put(k, legends.getString(k));
			}
			return o;
		});

		s.route("api/user/addBandingBuys", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			String refused = checkBinder(st, u, req, "0");
			if (refused != null) {
				return fail(refused);
			}
			for (String k : new String[] {"img1", "img2", "img_tb", "img_tb_tj"}) {
				if (req.get(k).isEmpty()) {
					return fail("请上传买号图片");
				}
			}
			if (req.get("tb_trade_id").trim().length() < 15) {
				return fail("请输入正确的淘宝订单编号");
			}
			boolean added = req.get("id").isEmpty();
			JSONObject b = added ? newBand(st, u, "0", req.get("name").trim())
					: st.one("bands", "id", req.get("id"), "userid", u.getString("id"), "platform", "0");
			if (b == null) {
				return fail("买号不存在");
			}
			for (String k : new String[] {"year", "gender", "tb_trade_id", "img1", "img2", "img_tb", "img_tb_tj",
					"extend_buyer_pic"}) {
				b.put(k, req.get(k).trim());
			}
			// A first submission waits for review ("0"); a changed one waits as an edit ("2").
			b.put("state", added ? "0" : "2");
			b.put("remark", "");
			return ok("提交成功，请等待审核");
		});

		// The first Taobao account, by its name alone: its pictures come on the next screen.
		s.route("api/user/addBandingBuysFirst", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			String refused = checkName(st, u, req, "0");
			if (refused != null) {
				return fail(refused);
			}
			return ok("绑定成功", "band_id", newBand(st, u, "0", req.get("name").trim()).getString("id"));
		});

		s.route("api/user/addBandingBuysOther", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			String platform = req.get("platform");
			if (!platform.matches("[1-5]")) {
				return fail("平台错误");
			}
			String refused = checkBinder(st, u, req, platform);
			if (refused != null) {
				return fail(refused);
			}
			if (req.get("one_info_img").isEmpty()
					|| ("1".equals(platform) && (req.get("authen_img").isEmpty() || req.get("authen_sfz_img").isEmpty()))) {
				return fail("请上传买号图片");
			}
			boolean added = req.get("id").isEmpty();
			JSONObject b = added ? newBand(st, u, platform, req.get("name").trim())
					: st.one("bands", "id", req.get("id"), "userid", u.getString("id"), "platform", platform);
			if (b == null) {
				return fail("买号不存在");
			}
			for (String k : new String[] {"year", "gender", "one_info_img", "authen_img", "authen_sfz_img"}) {
				b.put(k, req.get(k).trim());
			}
			// A first submission waits for review ("0"); a changed one waits as an edit ("2").
			b.put("state", added ? "0" : "2");
			b.put("remark", "");
			return ok("提交成功，请等待审核");
		});

		s.route("api/user/updateHuabeiImg", req -> {
			JSONObject b = st.one("bands", "id", req.get("id"), "userid", req.userid(), "platform", "0");
			if (b == null) {
				return fail("买号不存在");
			}
			if (req.get("img3").isEmpty()) {
				return fail("请选择花呗图片");
			}
			b.put("img3", req.get("img3"));
			b.put("extend_huabei_pic", req.get("extend_huabei_pic"));
			b.put("img3_state", "0");
			b.put("img3_remark", "");
			b.put("img3_audit_time", "");
			return ok("提交成功，请等待审核");
		});

		s.route("api/user/update_jd_baitiao", req -> {
			JSONObject b = st.one("bands", "id", req.get("id"), "userid", req.userid(), "platform", "1");
			if (b == null) {
				return fail("买号不存在");
			}
			if (req.get("jd_baittiao_img").isEmpty()) {
				return fail("请上传白条资质图");
			}
			b.put("jd_baittiao_img", req.get("jd_baittiao_img"));
			b.put("jd_baitiao_state", "2");
			b.put("jd_baitiao_remark", "");
			b.put("jd_baitiao_audit_time", "");
			return ok("提交成功，请等待审核");
		});

		s.route("api/user/apply_modify_level", req -> {
			boolean jd = "1".equals(req.get("platform"));
			JSONObject b = st.one("bands", "id", req.get("id"), "userid", req.userid(), "platform", jd ? "1" : "0");
			if (b == null) {
				return fail("买号不存在");
			}
			if (!"1".equals(b.getString("state"))) {
				return fail("买号审核通过后才能申请升级");
			}
			String picKey = jd ? "jd_level_apply_img" : "my_tb_img";
			if (req.get(picKey).isEmpty()) {
				return fail("请上传买号等级图");
			}
			String last = b.getString("apply_modify_level_time");
			try {
				if (!last.isEmpty() && System.currentTimeMillis() - format().parse(last).getTime() < UPGRADE_DAYS_MS) {
					return fail("7天内只能提交一次申请");
				}
			} catch (Exception e) {
				return fail("申请时间错误");
			}
			b.put(picKey, req.get(picKey));
			b.put(jd ? "jd_level_remark" : "my_tb_img_remark", "");
			b.put("apply_modify_level", "1");
			b.put("apply_modify_level_time", format().format(new Date()));
			return ok("申请已提交，请等待审核");
		});
	}

	/** Null when the user may bind or edit an account of the platform, else why not. */
	static String checkBinder(Store st, JSONObject u, TaskServer.Req req, String platform) {
		String refused = checkName(st, u, req, platform);
		if (refused == null && (!req.get("gender").matches("[12]") || !req.get("year").matches("\\d{4}"))) {
			return "请选择性别和出生年份";
		}
		return refused;
	}

	/** Why the user can't bind (or keep) the account by this name, or null. */
	static String checkName(Store st, JSONObject u, TaskServer.Req req, String platform) {
		if (u == null) {
			return "用户不存在";
		}
		if (!"1".equals(u.getString("is_identity"))) {
			return "身份证未审核通过，暂不能绑定买号！";
		}
		String name = req.get("name").trim();
		if (name.isEmpty()) {
			return "请填写买号";
		}
		if (req.get("id").isEmpty()) {
			if (!st.where("bands", "platform", platform, "name", name).isEmpty()) {
				return "该买号已被绑定";
			}
			if ("0".equals(platform) && st.where("bands", "userid", u.getString("id"), "platform", "0").size() >= MAX_TB) {
				return "最多只能绑定" + MAX_TB + "个淘宝买号";
			}
		}
		return null;
	}

	/** A new account as binding makes it, with nothing uploaded or reviewed yet. */
	static JSONObject newBand(Store st, JSONObject u, String platform, String name) {
		JSONObject b = new JSONObject(true);
		b.put("userid", u.getString("id"));
		b.put("account", u.getString("account"));
		b.put("platform", platform);
		b.put("name", name);
		for (String k : new String[] {"level_name", "remark", "audit_time", "province", "tb_trade_id", "img1", "img2",
				"img3", "img3_state", "img3_remark", "img3_audit_time", "img_tb", "img_tb_tj", "extend_buyer_pic",
				"extend_huabei_pic", "my_tb_img", "my_tb_img_remark", "apply_modify_level_time", "one_info_img",
				"authen_img", "authen_sfz_img", "jd_baittiao_img", "jd_baitiao_remark", "jd_baitiao_audit_time",
				"jd_level_apply_img", "jd_level_remark"}) {
			b.put(k, "");
		}
		b.put("use_count", "0");
		b.put("apply_modify_level", "0");
		b.put("jd_baitiao_state", "0");
		b.put("state", "0");
		return st.add("bands", b);
	}

	/** The user's accounts of a platform, each with the legend pictures the rows show. */
	static List<JSONObject> rows(Store st, JSONObject u, String platform, JSONObject legends) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : st.where("bands", "userid", u.getString("id"), "platform", platform)) {
			JSONObject r = new JSONObject(true);
			r.putAll(legends);
			r.put("ad_update_pic", st.config.getJSONObject("ad_update_pic"));
			r.putAll(b);
			out.add(r);
		}
		return out;
	}

	static SimpleDateFormat format() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}

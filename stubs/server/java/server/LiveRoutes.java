package server;

import com.alibaba.fastjson.JSONObject;

import static server.BrowseTradeRoutes.now;
import static server.BrowseTradeRoutes.screenshots;
import static server.ComplainRoutes.text;
import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Live-stream trades (api/liveTask/*, kind "live"; the task's `live_task_type` "0" is follow /
 * intimacy only, "1" also an order in the live room). The buyer first submits two
 * live-room pictures, then (type "1") the order; a task paid later (`is_pay_tb_time` not "0") waits
 * in state "5" for the payment proof.
 */
public class LiveRoutes {

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/liveTask/list", req -> Routes.page(req,
				BrowseTradeRoutes.rows(st, req.userid(), req.get("type"), t -> BrowseTradeRoutes.isKind(t, "live"))));

		s.route("api/liveTask/getUnTrade", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.detail(st, req));

		s.route("api/liveTask/updateScreen", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.updateScreen(st, req));

		s.route("api/liveTask/cancelTrade", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.cancel(st, req));

		s.route("api/liveTask/submitLivePic", req -> {
			JSONObject trade = mine(st, req);
			if (trade == null) {
				return fail("订单不存在");
			}
			boolean followOnly = "0".equals(BrowseTradeRoutes.task(st, trade).getString("live_task_type"));
			// A follow-only task is done with its pictures; the form's submit sends them again.
			if (followOnly && "1".equals(trade.getString("is_submit_live_pic")) && "2".equals(trade.getString("task_state"))) {
				return ok("直播截图已提交");
			}
			JSONObject refused = BrowseTradeRoutes.refuseUpload(trade);
			if (refused != null) {
				return refused;
			}
			if (req.get("live_pic_1").isEmpty() || req.get("live_pic_2").isEmpty()) {
				return fail("请上传两张直播截图");
			}
			screenshots(trade).put("live_pic_1", req.get("live_pic_1"));
			screenshots(trade).put("live_pic_2", req.get("live_pic_2"));
			trade.put("is_submit_live_pic", "1");
			trade.put("first_screen_time", now());
			if (followOnly) {
				trade.put("task_state", "2");
				return ok("提交成功，等待商家确认");
			}
			return ok("直播截图提交成功，请查看商品信息后下单");
		});

		s.route("api/liveTask/uploadScreen", req -> {
			JSONObject trade = mine(st, req);
			JSONObject refused = BrowseTradeRoutes.refuseUpload(trade);
			if (refused != null) {
				return refused;
			}
			if (!"1".equals(trade.getString("is_submit_live_pic"))) {
				return fail("请先提交直播截图");
			}
			String payTime = text(BrowseTradeRoutes.task(st, trade), "is_pay_tb_time", "0");
			if (("0".equals(payTime) || "1".equals(payTime)) && req.get("tb_trade_id").isEmpty()) {
				return fail("请填写淘宝订单编号");
			}
			if ("0".equals(payTime) && (req.get("pay_pic").isEmpty() || req.get("real_pay_money").isEmpty())) {
				return fail("请上传付款截图并填写实付金额");
			}
			BrowseTradeRoutes.storePictures(trade, req);
			trade.put("tb_trade_id", req.get("tb_trade_id"));
			if (!req.get("real_pay_money").isEmpty()) {
				trade.put("real_pay_money", req.get("real_pay_money"));
			}
			// Paid now: waiting for the refund; paid later: waiting for the payment proof.
			trade.put("task_state", "0".equals(payTime) ? "2" : "5");
			trade.put("last_update", now());
			return ok("提交成功");
		});

		s.route("api/liveTask/updatePayScreen", req -> {
			JSONObject trade = mine(st, req);
			if (trade == null) {
				return fail("订单不存在");
			}
			if (!"5".equals(trade.getString("task_state"))) {
				return fail("该订单不是待付款订单");
			}
			if (req.get("pay_pic").isEmpty() || req.get("real_pay_money").isEmpty()) {
				return fail("请上传下单支付图并填写实付金额");
			}
			String payTime = text(BrowseTradeRoutes.task(st, trade), "is_pay_tb_time", "0");
			if (("2".equals(payTime) || "3".equals(payTime)) && req.get("tb_trade_id").isEmpty()) {
				return fail("请输入淘宝订单编号");
			}
			screenshots(trade).put("pay_pic", req.get("pay_pic"));
			trade.put("real_pay_money", req.get("real_pay_money"));
			if (!req.get("tb_trade_id").isEmpty()) {
				trade.put("tb_trade_id", req.get("tb_trade_id"));
			}
			trade.put("task_state", "2");
			trade.put("last_update", now());
			return ok("付款截图提交成功");
		});

		s.route("api/liveTask/rate_img", req -> {
			JSONObject trade = mine(st, req);
			if (trade == null) {
				return fail("订单不存在");
			}
			String state = trade.getString("task_state");
			if (!"2".equals(state) && !"4".equals(state)) {
				return fail("当前状态不能上传评价图片");
			}
			if (req.get("rate_pic").isEmpty() || req.get("logistics_pic").isEmpty()) {
				return fail("请上传评价图片和物流图片");
			}
			screenshots(trade).put("rate_pic", req.get("rate_pic"));
			screenshots(trade).put("logistics_pic", req.get("logistics_pic"));
			trade.put("is_rate_pic", "1");
			trade.put("rate_pic_time", now());
			return ok("评价图片上传成功");
		});
	}

	/** The buyer's own live trade named by the request. */
	static JSONObject mine(Store st, TaskServer.Req req) {
		JSONObject trade = BrowseTradeRoutes.mine(st, req);
		return BrowseTradeRoutes.isKind(trade, "live") ? trade : null;
	}
}

package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * api/task/getTbTaskDetail: the task as its seller published it (taskInfo) and, for the detail screens,
 * the user's buyer accounts on the task's platform (bandingList).
 */
class TaskDetailRoute {

	static void register(final TaskServer s) {
		final Store st = s.store;
		s.route("api/task/getTbTaskDetail", req -> {
			JSONObject task = st.one("tasks", "id", req.get("task_id"));
			if (task == null) {
				// The operator screens are given the task's display id by some callers.
				task = st.one("tasks", "task_id_name", req.get("task_id"));
			}
			if (task == null) {
				return fail("任务不存在");
			}
			String platform = task.get("platform") == null ? "0" : task.getString("platform");
			List<JSONObject> bands = new ArrayList<>();
			for (JSONObject b : st.where("bands", "userid", req.userid(), "platform", platform)) {
				bands.add(b);
			}
			JSONObject o = ok("");
			o.put("taskInfo", task);
			o.put("bandingList", bands);
			return o;
		});
	}
}

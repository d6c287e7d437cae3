package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's server (test code): the week-check endpoints (examine/app/*), the
 * work-order handling of a check problem and its evaluation (inspect/mobile/selectDispose.do,
 * selectApproveContext.do, evaluateOrder.do; the weekcheckO screens call them too) and the app
 * log. Collections (seed-weekcheck.json): weekCheckTasks (userId/userName empty = unclaimed),
 * weekCheckAddresses, weekCheckObjStandards and weekCheckPersonStandards (by planId, pVersion on
 * the plan's tasks), weekCheckParties (by taskId), weekCheckQuestions, weekCheckApplies,
 * photoWall, workOrders (by questionId), approveContexts, evaluations, appLogs.
 */
public class WeekCheckRoutes {

    public static void register(Backend b) {
        // Claimable tasks: every task the user holds no claim on, searched by title, paged.
        b.route("examine/app/getTaskList.htm", req -> {
            String user = req.param("userId", "");
            String title = req.param("taskTitle", "");
            int page = req.intParam("page", 1);
            int size = req.intParam("pageSize", 20);
            List<JsonObject> found = new ArrayList<>();
            Store s = req.store();
            synchronized (s) {
                for (JsonObject t : s.list("weekCheckTasks")) {
                    if (!user.equals(Store.str(t, "userId")) && Store.str(t, "taskTitle").contains(title)) {
                        found.add(t.deepCopy());
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("curPage", page);
            data.addProperty("pageSize", size);
            data.addProperty("total", found.size());
            data.addProperty("pageCount", (found.size() + size - 1) / size);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                rows.add(found.get(i));
            }
            data.add("data", rows);
            return Reply.code(data);
        });

        // Claim: the task becomes the user's; its addresses, standards (unless the app holds the
        // plan's version already) and companies come back.
        b.route("examine/app/pullTask.htm", req -> {
            Store s = req.store();
            synchronized (s) {
                JsonObject task = s.first("weekCheckTasks", "taskId", req.param("taskId"));
                if (task == null) {
                    return Reply.codeFail("任务不存在");
                }
                String holder = Store.str(task, "userId");
                if (holder != null && !holder.isEmpty() && !holder.equals(req.param("userId"))) {
                    return Reply.codeFail("该任务已被领取");
                }
                JsonObject user = s.get("users", req.param("userId"));
                task.addProperty("userId", req.param("userId"));
                task.addProperty("userName", user == null ? "" : Store.str(user, "userName"));
                task.addProperty("executeStatus", "1");
                return Reply.code(taskLists(s, task, req.param("pVersion")));
            }
        });

        // Sync: one of the user's tasks that the app doesn't hold yet per call; totalSize counts
        // those left (this one included); data null when none is left.
        b.route("examine/app/syncTaskList.htm", req -> {
            Store s = req.store();
            Set<String> held = strings(req.body(), "taskIds", null);
            Set<String> plans = strings(req.body(), "planList", "planId");
            synchronized (s) {
                List<JsonObject> left = new ArrayList<>();
                for (JsonObject t : s.find("weekCheckTasks", "userId", req.param("userId"))) {
                    if (!held.contains(Store.str(t, "taskId"))) {
                        left.add(t);
                    }
                }
                if (left.isEmpty()) {
                    return Reply.code(null);
                }
                JsonObject task = left.get(0);
                JsonObject data = taskLists(s, task, plans.contains(Store.str(task, "planId")) ? Store.str(task, "pVersion") : null);
                data.addProperty("totalSize", left.size());
                data.add("task", task.deepCopy());
                return Reply.code(data);
            }
        });

        // Submit: the questions are kept (each gets a questionId, answered with the app's appId),
        // the addresses' progress and the identification photo are recorded.
        b.route("examine/app/submitTask.htm", req -> {
            JsonObject body = req.body();
            Store s = req.store();
            JsonArray answer = new JsonArray();
            synchronized (s) {
                JsonObject task = s.first("weekCheckTasks", "taskId", req.param("taskId"));
                if (task == null) {
                    return Reply.codeFail("任务不存在");
                }
                if (req.param("discernImgUrl") != null) {
                    task.addProperty("discernImgUrl", req.param("discernImgUrl"));
                }
                JsonArray questions = body.has("questions") && body.get("questions").isJsonArray() ? body.getAsJsonArray("questions") : new JsonArray();
                for (JsonElement e : questions) {
                    JsonObject q = e.getAsJsonObject().deepCopy();
                    q.remove("id");
                    q.addProperty("userId", req.param("userId"));
                    JsonObject stored = s.insert("weekCheckQuestions", q);
                    stored.addProperty("questionId", Store.str(stored, "id"));
                    JsonObject pair = new JsonObject();
                    pair.add("appId", q.get("appId"));
                    pair.add("questionId", stored.get("id"));
                    answer.add(pair);
                }
                JsonArray addresses = body.has("addresses") && body.get("addresses").isJsonArray() ? body.getAsJsonArray("addresses") : new JsonArray();
                for (JsonElement e : addresses) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject stored = s.first("weekCheckAddresses", "taskId", Store.str(a, "taskId"), "addressId", Store.str(a, "addressId"));
                    if (stored != null) {
                        for (String f : new String[]{"status", "checkBeginTime", "checkEndTime", "problemNum"}) {
                            if (a.has(f)) {
                                stored.add(f, a.get(f));
                            }
                        }
                    }
                }
            }
            return Reply.code(answer);
        });

        b.route("examine/app/applyAudit.htm", req -> {
            Store s = req.store();
            synchronized (s) {
                JsonObject task = task(s, req.param("taskId"));
                if (task == null) {
                    return Reply.codeFail("任务不存在");
                }
                if (task.has("applyStatus")) {
                    task.addProperty("applyStatus", 0);
                }
                s.insert("weekCheckApplies", req.paramsObject());
            }
            return Reply.code(null);
        });

        // Give back: only the holder can; the task is claimable again.
        b.route("examine/app/backTask.htm", req -> {
            Store s = req.store();
            synchronized (s) {
                JsonObject task = task(s, req.param("taskId"));
                if (task == null) {
                    return Reply.codeFail("任务不存在");
                }
                if (task.has("taskId")) {
                    if (!req.param("userId", "").equals(Store.str(task, "userId"))) {
                        return Reply.codeFail("该任务不属于您");
                    }
                    task.addProperty("userId", "");
                    task.addProperty("userName", "");
                } else {
                    task.addProperty("executeType", "6");
                    task.addProperty("userId", "");
                    task.addProperty("receiveName", "");
                }
            }
            return Reply.code(null);
        });

        b.route("examine/app/savePhotoWall.htm", req -> photoWall(req));

        b.route("nec-log/app/saveAppLog", req -> {
            req.store().insert("appLogs", req.paramsObject());
            return Reply.base(null);
        });

        // The handling of a check problem: its work order's progress (weekcheck reads the
        // progress fields, weekcheckO the work-sheet fields of the same records).
        b.route("inspect/mobile/selectDispose.do", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : req.store().find("workOrders", "questionId", req.param("questionId"))) {
                out.add(o.deepCopy());
            }
            return Reply.code(out);
        });

        b.route("inspect/mobile/selectApproveContext.do", req -> Reply.code(req.store().array("approveContexts")));

        b.route("inspect/mobile/evaluateOrder.do", req -> {
            Store s = req.store();
            synchronized (s) {
                JsonObject order = s.get("workOrders", req.param("orderId"));
                if (order == null) {
                    return Reply.codeFail("工单不存在");
                }
                s.insert("evaluations", req.paramsObject());
                order.addProperty("workOrderState", "08");
            }
            return Reply.code(null);
        });
    }

    /** A week-check task by taskId, or a weekcheckO task by id. */
    static JsonObject task(Store s, String taskId) {
        JsonObject t = s.first("weekCheckTasks", "taskId", taskId);
        return t != null ? t : s.get("inspectTasks", taskId);
    }

    /** Keeps each photo-wall entry of jsonData. */
    static Object photoWall(Request req) {
        JsonObject body = req.body();
        if (body != null && body.has("jsonData") && body.get("jsonData").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("jsonData")) {
                req.store().insert("photoWall", e.getAsJsonObject().deepCopy());
            }
        }
        return Reply.base(null);
    }

    /** The lists of a task: addresses, companies and (unless heldVersion is the plan's) standards. */
    private static JsonObject taskLists(Store s, JsonObject task, String heldVersion) {
        String taskId = Store.str(task, "taskId");
        String planId = Store.str(task, "planId");
        boolean standards = heldVersion == null || !heldVersion.equals(Store.str(task, "pVersion"));
        JsonObject data = new JsonObject();
        data.add("addressList", copies(s.find("weekCheckAddresses", "taskId", taskId)));
        data.add("partyList", copies(s.find("weekCheckParties", "taskId", taskId)));
        if (standards) {
            data.add("objStandardList", copies(s.find("weekCheckObjStandards", "planId", planId)));
            data.add("personStandardList", copies(s.find("weekCheckPersonStandards", "planId", planId)));
        }
        return data;
    }

    static JsonArray copies(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            JsonObject c = o.deepCopy();
            c.remove("id");
            a.add(c);
        }
        return a;
    }

    /** The values of an array field of the body (or of one field of its objects) as strings. */
    static Set<String> strings(JsonObject body, String field, String inner) {
        Set<String> out = new HashSet<>();
        JsonElement e = body == null ? null : body.get(field);
        if (e != null && e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonElement v = inner == null ? x : x.getAsJsonObject().get(inner);
                if (v != null && v.isJsonPrimitive()) {
                    String str = v.getAsString();
                    out.add(str.endsWith(".0") ? str.substring(0, str.length() - 2) : str);
                }
            }
        }
        return out;
    }
}

package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's server (test code): the second week-check variant's endpoints
 * (inspect/mobile/*, taskPicture/savePhotoWall.do, api/nfc/getAddressCode.do). Collections
 * (seed-weekcheck.json): inspectTasks (an O task with its locationVos and inspectTypes; userId
 * empty and executeType "6" = claimable), inspectAsserteds ({locationId, asserteds} with
 * serviceScoreList/serviceStaffList pointing at the standards by id), inspectCompanies ({taskId,
 * companyList}), standardServiceActions, standardServiceStaffs, inspectQuestions, nfcPositions
 * ({positionId, addressCode}). Give-back and approval go through examine/app (WeekCheckRoutes).
 */
public class WeekCheckORoutes {

    public static void register(Backend b) {
        b.route("inspect/mobile/getStaffsAndScores.do", req -> {
            JsonObject data = new JsonObject();
            data.add("serviceScores", req.store().array("standardServiceActions"));
            data.add("serviceStaffs", req.store().array("standardServiceStaffs"));
            return Reply.base(data);
        });

        // Sync: one of the user's tasks that the app doesn't hold yet, with its objects; pageTool.size
        // counts those left (this one included); data empty when none is left.
        b.route("inspect/mobile/getSyncTaskList.do", req -> {
            Store s = req.store();
            Set<String> held = WeekCheckRoutes.strings(req.body(), "taskIds", null);
            synchronized (s) {
                List<JsonObject> left = new ArrayList<>();
                for (JsonObject t : s.find("inspectTasks", "userId", req.param("userId"))) {
                    if (!held.contains(Store.str(t, "id"))) {
                        left.add(t);
                    }
                }
                JsonObject reply = Reply.code(new JsonArray());
                JsonObject pageTool = new JsonObject();
                pageTool.addProperty("size", String.valueOf(left.size()));
                reply.add("pageTool", pageTool);
                if (!left.isEmpty()) {
                    JsonObject task = withAsserteds(s, left.get(0));
                    reply.getAsJsonArray("data").add(task);
                    JsonArray extend = new JsonArray();
                    extend.add(companies(s, Store.str(task, "id")));
                    reply.add("extendData", extend);
                }
                return reply;
            }
        });

        // Claimable tasks (executeType "6"/"7"), paged by begin (a page number) and length.
        b.route("inspect/mobile/taskList.do", req -> {
            Store s = req.store();
            int page = req.intParam("begin", 1);
            int length = req.intParam("length", 10);
            List<JsonObject> found = new ArrayList<>();
            synchronized (s) {
                for (JsonObject t : s.list("inspectTasks")) {
                    String type = Store.str(t, "executeType");
                    if ("6".equals(type) || "7".equals(type)) {
                        found.add(t.deepCopy());
                    }
                }
            }
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * length; i < Math.min(found.size(), page * length); i++) {
                rows.add(found.get(i));
            }
            JsonObject reply = Reply.code(rows);
            JsonObject pageTool = new JsonObject();
            pageTool.addProperty("currentPage", page);
            pageTool.addProperty("size", String.valueOf(found.size()));
            reply.add("pageTool", pageTool);
            return reply;
        });

        // Claim one task: it becomes the user's; its companies and each location's objects return.
        b.route("inspect/mobile/pullTaskList.do", req -> {
            Store s = req.store();
            synchronized (s) {
                JsonObject task = s.get("inspectTasks", req.param("taskId"));
                if (task == null || !("6".equals(Store.str(task, "executeType")) || "7".equals(Store.str(task, "executeType")))) {
                    return Reply.baseFail("该任务已被领取");
                }
                JsonObject user = s.get("users", req.param("userId"));
                task.addProperty("userId", req.param("userId"));
                task.addProperty("executeType", "1");
                task.addProperty("receiveName", user == null ? "" : Store.str(user, "userName"));
                JsonObject reply = Reply.base(null);
                JsonArray responsible = new JsonArray();
                responsible.add(companies(s, Store.str(task, "id")));
                reply.add("responsible", responsible);
                JsonArray asserteds = new JsonArray();
                for (JsonElement l : task.getAsJsonArray("locationVos")) {
                    JsonObject a = s.first("inspectAsserteds", "locationId", Store.str(l.getAsJsonObject(), "id"));
                    if (a != null) {
                        asserteds.add(a.deepCopy());
                    }
                }
                reply.add("assertedsList", asserteds);
                return reply;
            }
        });

        // Submit: each question of each address is kept; data maps the app's questionId (its local
        // key) to the stored id; the locations' statuses and the task's state are recorded.
        b.route("inspect/mobile/submitTask.do", req -> {
            Store s = req.store();
            JsonObject body = req.body();
            JsonObject ids = new JsonObject();
            synchronized (s) {
                JsonObject task = s.get("inspectTasks", req.param("taskId"));
                if (task == null) {
                    return Reply.codeFail("任务不存在");
                }
                if (!body.has("address")) {
                    JsonObject fail = Reply.codeFail("no address");
                    fail.addProperty("code", "501");
                    return fail;
                }
                task.addProperty("executeType", req.param("executeType"));
                for (JsonElement a : body.getAsJsonArray("address")) {
                    JsonObject address = a.getAsJsonObject();
                    for (JsonElement l : task.getAsJsonArray("locationVos")) {
                        if (Store.str(l.getAsJsonObject(), "id").equals(Store.str(address, "addressId"))) {
                            l.getAsJsonObject().add("status", address.get("status"));
                        }
                    }
                    for (JsonElement q : address.getAsJsonArray("questions")) {
                        JsonObject question = q.getAsJsonObject().deepCopy();
                        question.addProperty("localId", Store.str(question, "questionId"));
                        question.addProperty("taskId", req.param("taskId"));
                        question.addProperty("addressId", Store.str(address, "addressId"));
                        question.remove("questionId");
                        JsonObject stored = s.insert("inspectQuestions", question);
                        ids.add(Store.str(question, "localId"), stored.get("id"));
                    }
                }
            }
            return Reply.code(ids);
        });

        b.route("taskPicture/savePhotoWall.do", WeekCheckRoutes::photoWall);

        b.route("api/nfc/getAddressCode.do", req -> {
            JsonObject position = req.store().first("nfcPositions", "positionId", req.param("position_id"));
            JsonObject o = new JsonObject();
            o.addProperty("err_code", position == null ? "01" : "00");
            o.addProperty("err_msg", position == null ? "未知的位置" : "");
            o.addProperty("address_code", position == null ? "" : Store.str(position, "addressCode"));
            return o;
        });
    }

    /** {taskId, companyList} of a task. */
    private static JsonObject companies(Store s, String taskId) {
        JsonObject c = s.first("inspectCompanies", "taskId", taskId);
        JsonObject o = new JsonObject();
        o.addProperty("taskId", Long.parseLong(taskId));
        o.add("companyList", c == null ? new JsonArray() : c.getAsJsonArray("companyList").deepCopy());
        return o;
    }

    /** A copy of the task whose locations carry their objects (asserteds). */
    private static JsonObject withAsserteds(Store s, JsonObject task) {
        JsonObject t = task.deepCopy();
        for (JsonElement l : t.getAsJsonArray("locationVos")) {
            JsonObject a = s.first("inspectAsserteds", "locationId", Store.str(l.getAsJsonObject(), "id"));
            if (a != null) {
                l.getAsJsonObject().add("asserteds", a.getAsJsonArray("asserteds").deepCopy());
            }
        }
        return t;
    }
}

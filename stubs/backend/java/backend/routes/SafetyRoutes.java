package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's server (test code): the safety module, mob/safety/*.json.
 * <ul>
 * <li>"safetyPlans": training plans {id, kind "edu"|"plan", planName, startTime, endTime, classHour,
 * assortmentName, projectId, content, trainingContentId (a knowledge id or null), libraryIds,
 * upload ("1": no result needed), isAssess}; their files in "safetyTrainData" {planId, fileName, filePath}.</li>
 * <li>"safetyTrainingResults": one per user and plan {planId, userId, attend, isFinish, finishTime,
 * summary, fileIds}; trainingComplete finishes one.</li>
 * <li>"safetyDrills" {planName, type, schemeName, classHour, endTime, leader, schemaFilePath,
 * projectId, emergencyLibraryIds, userIds}.</li>
 * <li>"safetyKnowledge" {title, summary}, its files in "safetyKnowledgeFiles" {knowledgeId, fileName, filePath}.</li>
 * <li>"safetyAssess": one per user and plan {userId, planId, type1..type12, content1..content16}.</li>
 * </ul>
 * The lists answer BaseResponse with the JSON text in a String data ({pageCount, data:[...]}, pages
 * of 10 by pageNum); the saves answer BaseResponse_ with code "0" on success. The files are served
 * from resources/backend/files/ at their filePath.
 */
public class SafetyRoutes {

    private static final int PAGE_SIZE = 10;

    public static void register(Backend b) {
        b.route("mob/safety/getEducationTraining.json", req -> trainings(req, "edu"));
        b.route("mob/safety/getPlanTraining.json", req -> trainings(req, "plan"));
        b.route("mob/safety/getPlanDrill.json", SafetyRoutes::drills);
        b.route("mob/safety/getKnowledgeDetail.json", req -> {
            JsonArray files = new JsonArray();
            for (JsonObject f : req.store().find("safetyKnowledgeFiles", "knowledgeId", req.param("id"))) {
                files.add(Reply.obj("fileName", Store.str(f, "fileName"), "filePath", Store.str(f, "filePath")));
            }
            return Reply.base(files.toString());
        });
        b.route("mob/safety/trainingComplete.json", SafetyRoutes::complete);
        b.route("mob/safety/writeAssess.json", req -> {
            JsonObject assess = req.store().first("safetyAssess", "userId", req.param("userId"), "planId", req.param("planId"));
            JsonArray arr = new JsonArray();
            arr.add(assess != null ? assess.deepCopy() : Reply.obj("id", "0"));
            return Reply.base(arr.toString());
        });
        b.route("mob/safety/saveAssess.json", SafetyRoutes::saveAssess);
    }

    /** The user's training results of one kind of plan, with each plan's content, files and libraries. */
    private static Object trainings(Request req, String kind) {
        Store store = req.store();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.find("safetyTrainingResults", "userId", req.param("userId"))) {
                JsonObject plan = store.get("safetyPlans", Store.str(r, "planId"));
                if (plan == null || !kind.equals(Store.str(plan, "kind"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("resultId", r.get("id").getAsInt());
                o.addProperty("finishTime", str(r, "finishTime"));
                o.addProperty("planId", Store.str(plan, "id"));
                o.addProperty("planName", Store.str(plan, "planName"));
                o.addProperty("startTime", Store.str(plan, "startTime"));
                o.addProperty("endTime", Store.str(plan, "endTime"));
                o.addProperty("classHour", Store.str(plan, "classHour"));
                o.addProperty("projectId", Store.str(plan, "projectId"));
                JsonObject project = store.get("projects", Store.str(plan, "projectId"));
                o.addProperty("projectName", project == null ? "" : Store.str(project, "projectName"));
                o.addProperty("upload", Store.str(plan, "upload"));
                JsonObject content = store.get("safetyKnowledge", Store.str(plan, "trainingContentId"));
                if ("edu".equals(kind)) {
                    o.addProperty("assortmentName", Store.str(plan, "assortmentName"));
                    o.addProperty("content", str(plan, "content"));
                    o.addProperty("isFinish", intOf(r, "isFinish"));
                    o.addProperty("attend", intOf(r, "attend"));
                    o.addProperty("isAssess", intOf(plan, "isAssess"));
                    // no content: "" (the education list), a JSON null (the plan-training list)
                    o.add("trainingContent", content == null ? Reply.tree("") : library(content));
                } else {
                    o.add("trainingContent", content == null ? Reply.tree(null) : library(content));
                }
                JsonArray libraries = new JsonArray();
                JsonElement ids = plan.get("libraryIds");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        JsonObject k = store.get("safetyKnowledge", id.getAsString());
                        if (k != null) {
                            libraries.add(library(k));
                        }
                    }
                }
                o.add("libraryList", libraries);
                JsonArray files = new JsonArray();
                for (JsonObject f : store.find("safetyTrainData", "planId", Store.str(plan, "id"))) {
                    files.add(Reply.obj("id", Store.str(f, "id"), "fileName", Store.str(f, "fileName"),
                            "filePath", Store.str(f, "filePath")));
                }
                o.add("trainDataList", files);
                rows.add(o);
            }
        }
        return Reply.base(page(req, rows));
    }

    /** The drills the user takes part in. */
    private static Object drills(Request req) {
        Store store = req.store();
        String userId = req.param("userId");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject d : store.list("safetyDrills")) {
                if (!contains(d.get("userIds"), userId)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("planId", d.get("id").getAsInt());
                for (String f : new String[]{"planName", "type", "schemeName", "classHour", "endTime", "leader", "schemaFilePath"}) {
                    o.addProperty(f, str(d, f));
                }
                JsonObject project = store.get("projects", Store.str(d, "projectId"));
                o.addProperty("projectName", project == null ? "" : Store.str(project, "projectName"));
                JsonArray result = new JsonArray();
                JsonElement ids = d.get("emergencyLibraryIds");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        JsonObject k = store.get("safetyKnowledge", id.getAsString());
                        if (k != null) {
                            result.add(Reply.obj("emergencyLibraryId", k.get("id").getAsInt(),
                                    "emergencyTitle", Store.str(k, "title"), "emergencySummary", Store.str(k, "summary")));
                        }
                    }
                }
                o.add("result", result);
                rows.add(o);
            }
        }
        return Reply.base(page(req, rows));
    }

    /** Finishes the user's training result: finish time, summary and uploaded file ids. */
    private static Object complete(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject r = store.get("safetyTrainingResults", req.param("trainingResultId"));
            if (r == null) {
                return fail("培训记录不存在");
            }
            if (intOf(r, "isFinish") == 1) {
                return fail("该培训已完成");
            }
            JsonObject body = req.paramsObject();
            JsonObject changes = new JsonObject();
            changes.addProperty("isFinish", 1);
            changes.addProperty("finishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            changes.addProperty("summary", req.param("summary", ""));
            changes.add("fileIds", body.has("fileIds") ? body.get("fileIds") : new JsonArray());
            store.update("safetyTrainingResults", r.get("id").getAsString(), changes);
        }
        return ok("提交成功");
    }

    /** Saves the user's assessment of a plan (type1..type12, content1..content16). */
    private static Object saveAssess(Request req) {
        Store store = req.store();
        String userId = req.param("userId");
        String planId = req.param("planId");
        synchronized (store) {
            if (store.get("safetyPlans", planId) == null) {
                return fail("培训计划不存在");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("planId", planId);
            for (int i = 1; i <= 12; i++) {
                a.addProperty("type" + i, req.param("type" + i, ""));
            }
            for (int i = 1; i <= 16; i++) {
                a.addProperty("content" + i, req.param("content" + i, ""));
            }
            JsonObject old = store.first("safetyAssess", "userId", userId, "planId", planId);
            if (old != null) {
                store.update("safetyAssess", old.get("id").getAsString(), a);
            } else {
                store.insert("safetyAssess", a);
            }
        }
        return ok("评价成功");
    }

    /** {pageCount, data} of the page pageNum (from 1) as JSON text. */
    private static String page(Request req, List<JsonObject> rows) {
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        JsonArray data = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < rows.size() && i < pageNum * PAGE_SIZE; i++) {
            data.add(rows.get(i));
        }
        return Reply.obj("pageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE, "data", data).toString();
    }

    private static JsonObject library(JsonObject k) {
        return Reply.obj("id", k.get("id").getAsInt(), "title", Store.str(k, "title"), "summary", Store.str(k, "summary"));
    }

    private static boolean contains(JsonElement list, String value) {
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String str(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null ? "" : v;
    }

    private static int intOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonObject ok(String message) {
        return Reply.obj("code", "0", "message", message);
    }

    private static JsonObject fail(String message) {
        return Reply.obj("code", "1", "message", message);
    }
}

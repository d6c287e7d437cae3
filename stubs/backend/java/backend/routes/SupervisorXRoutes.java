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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (test code): the new supervision endpoints (hd-api/... on the
 * supervisor address). Plans ("sxPlans") with their people ("sxPlanUsers": role 0 reviewer,
 * 1 member, 2 project manager), materials ("sxMaterials", planId "0" = the public library),
 * problems ("sxProblems") with their workflow and its record ("sxProblemRecords"), and the
 * lookups (services, objects, standards; addresses are the core "addresses"). Every answer is
 * worked out from the store and the session's user; the workflow actions check the problem's
 * status and the user's part in it.
 */
public class SupervisorXRoutes {

    private static final String P = "hd-api/supervise/plan/";
    private static final String Q = "hd-api/supervise/problem/";

    public static void register(final Backend b) {
        // ---- materials ----
        b.table(P + "querySupervisorMaterial.htm", "sxMaterials").list().filter("planId")
                .sort("createTime", true).page("curPage", "pageSize").paged().dataKey(null);
        b.route(P + "saveSupervisorMaterial.htm", req -> {
            JsonObject user = req.requireUser();
            JsonObject m = req.paramsObject();
            m.remove("videoTime");
            m.addProperty("userId", Store.str(user, "id"));
            req.store().insert("sxMaterials", m);
            return Reply.code(null);
        });
        b.table(P + "deleteSupervisorMaterialByIds.htm", "sxMaterials").delete().filter("ids=id").split();

        // ---- plans ----
        b.route(P + "queryMoblePlanTaskList.htm", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject plan : req.store().list("sxPlans")) {
                if (allPlans(user) || role(req.store(), Store.str(plan, "planId"), user) != null) {
                    plans.add(task(req.store(), plan, user));
                }
            }
            int size = req.intParam("pageSize", 20);
            int page = Math.max(1, req.intParam("curPage", 1));
            JsonObject r = Reply.code(page(plans, page, size));
            r.addProperty("curPage", page);
            r.addProperty("pageCount", pageCount(plans.size(), size));
            return r;
        });
        // The home screen's question: the user's supervision role (2: supervisor), kept as a setting.
        b.route("hd-api/supervise/message/getRole.htm", req -> Reply.code(req.requireUser().get("role")));
        b.route(Q + "getUserRole.htm", req -> Reply.code(role(req.store(), req.param("planId"), req.requireUser())));
        b.route(P + "getMobileCheckFruit.htm", SupervisorXRoutes::checkFruit);
        b.table(P + "getAddressByProjectId.htm", "addresses").list().filter("projectId");

        // ---- problems ----
        b.route(Q + "getProblemList.htm", req -> {
            JsonObject user = req.requireUser();
            Store s = req.store();
            String keyword = req.param("keyword", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : s.find("sxProblems", "planId", req.param("planId"))) {
                if (visible(s, p, user) && (keyword.isEmpty() || contains(p, keyword, "problemDesc", "locationFullPath", "serviceTypeName"))) {
                    found.add(view(s, p));
                }
            }
            return Reply.code(paged(found, req.intParam("curPage", 1), req.intParam("pageSize", 20)));
        });
        b.route(P + "selectQuestionList.htm", req -> {
            JsonObject user = req.requireUser();
            Store s = req.store();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject plan : s.list("sxPlans")) {
                if (!allPlans(user) && !inProject(user, Store.str(plan, "projectId"))) {
                    continue;
                }
                int count = 0;
                int finished = 0;
                for (JsonObject p : s.find("sxProblems", "planId", Store.str(plan, "planId"))) {
                    if (projectSide(p)) {
                        count++;
                        finished += status(p) == 9 ? 1 : 0;
                    }
                }
                if (count > 0) {
                    rows.add(Reply.obj("planId", Store.str(plan, "planId"), "projectId", Store.str(plan, "projectId"),
                            "projectName", Store.str(plan, "projectName"), "deadline", Store.str(plan, "deadline"),
                            "reformBeginTime", Store.str(plan, "reformBeginTime"), "reformEndTime", Store.str(plan, "reformEndTime"),
                            "planProblemCnt", String.valueOf(count), "finishCnt", String.valueOf(finished)));
                }
            }
            return Reply.code(paged(rows, req.intParam("curPage", 1), req.intParam("pageSize", 20)));
        });
        b.route(Q + "getProblemById.htm", req -> {
            JsonObject user = req.requireUser();
            Store s = req.store();
            JsonObject p = problem(s, req.param("problemId"));
            // The reviewer opening a problem under review reads it; the creator, an appeal.
            Integer role = role(s, Store.str(p, "planId"), user);
            if (status(p) == 2 && role != null && role == 0) {
                s.update("sxProblems", Store.str(p, "id"), Reply.obj("isReadProblem", "1"));
            }
            if (status(p) == 4 && creator(p, user)) {
                s.update("sxProblems", Store.str(p, "id"), Reply.obj("isReadAppeal", "1"));
            }
            return Reply.code(view(s, p));
        });
        b.table(Q + "getProblemRecord.htm", "sxProblemRecords").list().filter("problemId");
        b.route(Q + "submitProblem.htm", SupervisorXRoutes::submitProblem);

        // ---- the workflow ----
        b.route(Q + "passProblem.htm", req -> act(req, 2, Who.REVIEWER, 7, "问题审核,问题确认", null));
        b.route(Q + "rejectProblem.htm", req -> act(req, 2, Who.REVIEWER, 3, "问题驳回", "rejectCauseList"));
        b.route(Q + "retractProblem.htm", req -> act(req, 2, Who.CREATOR, 1, "问题撤回", null));
        b.route(Q + "closeProblem.htm", req -> act(req, -1, Who.CREATOR, 10, "问题关闭", null));
        b.route(Q + "confirmProblem.htm", req -> act(req, 7, Who.MANAGER, 8, "问题确认,问题整改", null));
        b.route(Q + "appealProblem.htm", req -> act(req, 7, Who.MANAGER, 4, "问题申诉", "appealList"));
        b.route(Q + "passAppeal.htm", req -> act(req, 4, Who.CREATOR, 5, "申诉通过", null));
        b.route(Q + "rejectAppeal.htm", req -> act(req, 4, Who.CREATOR, 7, "申诉驳回", "appealList"));
        b.route(Q + "retractAppeal.htm", req -> act(req, 4, Who.MANAGER, 7, "申诉撤回", "appealList"));
        b.route(Q + "transferReform.htm", req -> act(req, 8, Who.MANAGER, 8, "转交整改", null));
        b.route(Q + "submitReform.htm", req -> act(req, 8, Who.DEALER, 6, "整改反馈", "reformList"));
        b.route(Q + "transferVerify.htm", req -> act(req, 6, Who.VERIFIER, 6, "转交验证", null));
        b.route(Q + "passReform.htm", req -> act(req, 6, Who.VERIFIER, 9, "反馈通过,整改结束", null));
        b.route(Q + "rejectReform.htm", req -> act(req, 6, Who.VERIFIER, 8, "反馈驳回", "reformList"));
        b.route(Q + "batchPassProblem.htm", req -> batch(req, "problemIds", "passProblem.htm"));
        b.route(Q + "batchConfirmProblem.htm", req -> batch(req, "problemIds", "confirmProblem.htm"));

        // ---- people and lookups ----
        b.route(Q + "getUserOfProject.htm", req -> {
            req.requireUser();
            JsonArray out = new JsonArray();
            for (JsonObject u : req.store().list("users")) {
                if (inProject(u, req.param("projectId"))) {
                    out.add(person(u));
                }
            }
            return Reply.code(out);
        });
        b.route(Q + "getAllUserPage.htm", req -> {
            req.requireUser();
            String name = req.param("userName", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : req.store().list("users")) {
                if (name.isEmpty() || contains(u, name, "userName")) {
                    out.add(person(u));
                }
            }
            return Reply.code(paged(out, req.intParam("curPage", 1), req.intParam("pageSize", 20)));
        });
        b.table("hd-api/business/queryServiceListByProjectId.htm", "sxServices").list();
        b.route(P + "selectObjectByAddressId.htm", req -> {
            Store s = req.store();
            String name = req.param("objectName", "");
            JsonArray out = new JsonArray();
            for (JsonObject o : s.find("sxObjects", "addressCode", req.param("addressCode"), "serverType", req.param("serverType"))) {
                if (name.isEmpty() || contains(o, name, "objectName")) {
                    JsonObject row = o.deepCopy();
                    row.addProperty("objectStandNum", String.valueOf(s.find("sxStandards", "objectId", Store.str(o, "id")).size()));
                    out.add(row);
                }
            }
            return Reply.code(out);
        });
        b.route(P + "selectStandardByObjectId.htm", req -> {
            String text = req.param("description", "");
            JsonArray out = new JsonArray();
            for (JsonObject st : req.store().find("sxStandards", "objectId", req.param("objectId"))) {
                if (text.isEmpty() || contains(st, text, "description")) {
                    out.add(st.deepCopy());
                }
            }
            return Reply.code(out);
        });
    }

    // ---- plans ----

    /** The company-level account (company "0", user type "-1") sees every plan. */
    private static boolean allPlans(JsonObject user) {
        return "0".equals(Store.str(user, "companyCode")) && "-1".equals(Store.str(user, "userType"));
    }

    /** The user's part in a plan: 0 reviewer, 1 member, 2 project manager; null for none. */
    static Integer role(Store s, String planId, JsonObject user) {
        JsonObject row = s.first("sxPlanUsers", "planId", planId, "userId", Store.str(user, "id"));
        return row == null ? null : row.get("role").getAsInt();
    }

    private static JsonObject task(Store s, JsonObject plan, JsonObject user) {
        JsonObject t = plan.deepCopy();
        t.remove("id");
        Integer role = role(s, Store.str(plan, "planId"), user);
        t.addProperty("role", role == null ? null : String.valueOf(role));
        return t;
    }

    /** The plan with its results: counts and score of its problems, its people, the places visited. */
    private static Object checkFruit(Request req) {
        JsonObject user = req.requireUser();
        Store s = req.store();
        String planId = req.param("planId");
        JsonObject plan = s.first("sxPlans", "planId", planId);
        if (plan == null) {
            return Reply.codeFail("任务不存在");
        }
        JsonObject t = task(s, plan, user);
        int committed = 0;
        int questions = 0;
        int corrected = 0;
        int score = 0;
        Map<String, JsonObject> visits = new LinkedHashMap<>();
        for (JsonObject p : s.find("sxProblems", "planId", planId)) {
            int st = status(p);
            committed += st != 0 ? 1 : 0;
            if (projectSide(p) && st != 5) {
                questions++;
                score += p.get("score").getAsInt();
            }
            corrected += st == 9 ? 1 : 0;
            visit(s, visits, Store.str(p, "locationCode"), Store.str(p, "createTime"));
        }
        for (JsonObject m : s.find("sxMaterials", "planId", planId)) {
            visit(s, visits, Store.str(m, "locationCode"), Store.str(m, "createTime"));
        }
        t.addProperty("commitProblemNumber", String.valueOf(committed));
        t.addProperty("questionNumber", String.valueOf(questions));
        t.addProperty("correctionNumber", String.valueOf(corrected));
        t.addProperty("totalScore", String.valueOf(score));
        JsonArray people = new JsonArray();
        for (JsonObject pu : s.find("sxPlanUsers", "planId", planId)) {
            if (pu.get("role").getAsInt() <= 1) {
                JsonObject u = s.get("users", Store.str(pu, "userId"));
                JsonObject person = person(u);
                person.addProperty("roleType", Store.str(pu, "roleType"));
                people.add(person);
            }
        }
        t.add("proSupervisePlanUserRelationList", people);
        JsonArray list = new JsonArray();
        for (JsonObject v : visits.values()) {
            list.add(v);
        }
        t.add("addrVisitList", list);
        return Reply.code(t);
    }

    private static void visit(Store s, Map<String, JsonObject> visits, String code, String time) {
        if (code == null || code.isEmpty()) {
            return;
        }
        JsonObject v = visits.get(code);
        if (v == null) {
            JsonObject address = s.first("addresses", "addressCode", code);
            v = Reply.obj("locationCode", code, "locationName", address == null ? code : Store.str(address, "addressName"),
                    "fullpath", address == null ? "" : Store.str(address, "fullpath"), "visitCnt", 0, "updateTime", time);
            visits.put(code, v);
        }
        v.addProperty("visitCnt", v.get("visitCnt").getAsInt() + 1);
        if (time != null && time.compareTo(Store.str(v, "updateTime")) > 0) {
            v.addProperty("updateTime", time);
        }
    }

    // ---- problems ----

    static int status(JsonObject p) {
        return p.get("status").getAsInt();
    }

    private static boolean creator(JsonObject p, JsonObject user) {
        return Store.str(user, "id").equals(Store.str(p, "createUserId"));
    }

    /** Problems the project side handles: past the reviewer, not withdrawn or closed before it. */
    private static boolean projectSide(JsonObject p) {
        int st = status(p);
        return st >= 4 && st <= 9;
    }

    /** Supervisors of the plan see its problems (another's unsent ones aside); everyone else the project side's. */
    private static boolean visible(Store s, JsonObject p, JsonObject user) {
        Integer role = role(s, Store.str(p, "planId"), user);
        if (allPlans(user) || (role != null && role <= 1)) {
            return status(p) != 0 || creator(p, user);
        }
        return projectSide(p);
    }

    private static JsonObject problem(Store s, String id) {
        JsonObject p = id == null ? null : s.get("sxProblems", id);
        if (p == null) {
            throw new Reply.Failure(Reply.codeFail("问题不存在"));
        }
        return p;
    }

    /** A copy with its materials filled in from materialIds. */
    private static JsonObject view(Store s, JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonArray materials = new JsonArray();
        String ids = Store.str(p, "materialIds");
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                JsonObject m = s.get("sxMaterials", id);
                if (m != null) {
                    materials.add(m.deepCopy());
                }
            }
        }
        v.add("materialList", materials);
        return v;
    }

    /** Saves an edited problem (new place, standards, pictures, text) and sends it to review again. */
    private static Object submitProblem(Request req) {
        JsonObject user = req.requireUser();
        Store s = req.store();
        synchronized (s) {
            JsonObject p = problem(s, req.param("id"));
            int st = status(p);
            if (!creator(p, user) || !(st <= 3 || st == 5)) {
                return Reply.codeFail("当前状态不能修改该问题");
            }
            JsonObject changes = new JsonObject();
            for (String k : new String[]{"serviceTypeId", "locationCode", "problemDesc", "problemSuggestion", "materialIds", "standardIds", "locationFullPath", "fileUrls"}) {
                changes.addProperty(k, req.param(k, ""));
            }
            JsonElement attr = req.body().get("problemAttr");
            changes.add("problemAttr", attr);
            changes.addProperty("score", Integer.parseInt(req.param("score", "0")));
            JsonObject service = s.get("sxServices", req.param("serviceTypeId"));
            changes.addProperty("serviceTypeName", service == null ? "" : Store.str(service, "name"));
            StringBuilder desc = new StringBuilder();
            StringBuilder objects = new StringBuilder();
            for (String id : req.param("standardIds", "").split(",")) {
                JsonObject st2 = id.isEmpty() ? null : s.get("sxStandards", id);
                if (st2 != null) {
                    join(desc, Store.str(st2, "description"));
                    JsonObject o = s.get("sxObjects", Store.str(st2, "objectId"));
                    if (o != null && objects.indexOf(Store.str(o, "objectName")) < 0) {
                        join(objects, Store.str(o, "objectName"));
                    }
                }
            }
            changes.addProperty("standardDesc", desc.toString());
            changes.addProperty("objectName", objects.toString());
            changes.addProperty("status", 2);
            changes.addProperty("isReadProblem", "0");
            s.update("sxProblems", Store.str(p, "id"), changes);
            record(s, p, "问题提交", user, "");
        }
        return Reply.code(null);
    }

    private static void join(StringBuilder sb, String value) {
        if (sb.length() > 0) {
            sb.append(',');
        }
        sb.append(value);
    }

    // ---- the workflow ----

    private enum Who { REVIEWER, CREATOR, MANAGER, DEALER, VERIFIER }

    /** May this user take a step of this kind on the problem? */
    private static boolean may(Store s, JsonObject p, JsonObject user, Who who) {
        Integer role = role(s, Store.str(p, "planId"), user);
        String id = Store.str(user, "id");
        switch (who) {
            case REVIEWER:
                return role != null && role == 0;
            case CREATOR:
                return creator(p, user);
            case MANAGER:
                return role != null && role == 2;
            case DEALER:
                String dealer = Store.str(p, "dealUserId");
                return dealer == null || dealer.isEmpty() ? role != null && role == 2 : dealer.equals(id);
            default:
                String verifier = Store.str(p, "verifyUserId");
                if (verifier != null && !verifier.isEmpty()) {
                    return verifier.equals(id);
                }
                return creator(p, user) || (role != null && role == 2);
        }
    }

    /**
     * One step of the workflow on problemId (or subjectId): the problem must stand at status
     * "from" (-1: withdrawn, rejected or appeal passed) and the user must be the one for it; it
     * then moves to status "to", the reason goes into the named list, and the record grows.
     */
    private static Object act(Request req, int from, Who who, int to, String title, String list) {
        JsonObject user = req.requireUser();
        Store s = req.store();
        synchronized (s) {
            String id = req.param("problemId", req.param("subjectId"));
            JsonObject p = problem(s, id);
            int st = status(p);
            boolean atStep = from < 0 ? (st == 1 || st == 3 || st == 5) : st == from;
            if (!atStep) {
                return Reply.codeFail("问题当前状态不能进行该操作");
            }
            if (!may(s, p, user, who)) {
                return Reply.codeFail("您没有该操作的权限");
            }
            String cause = req.param("workflowExecutorCause", "");
            JsonObject changes = new JsonObject();
            changes.addProperty("status", to);
            String path = req.path;
            if (path.endsWith("transferReform.htm")) {
                changes.addProperty("dealUserId", req.param("executor"));
            } else if (path.endsWith("transferVerify.htm")) {
                changes.addProperty("verifyUserId", req.param("executor"));
                changes.addProperty("verifyTimes", p.get("verifyTimes").getAsInt() + 1);
            } else if (path.endsWith("appealProblem.htm")) {
                changes.addProperty("label", "1");
                changes.addProperty("isReadAppeal", "0");
            }
            if (list != null) {
                JsonArray entries = p.getAsJsonArray(list).deepCopy();
                if (path.endsWith("rejectReform.htm")) {
                    for (JsonElement e : entries) {
                        if ("12".equals(Store.str(e.getAsJsonObject(), "workflowStatus"))) {
                            e.getAsJsonObject().addProperty("workflowStatus", "13");
                        }
                    }
                }
                entries.add(Reply.obj("workflowStatus", workflowStatus(path), "workflowExecutorCause", cause,
                        "workflowExecutorSuggest", req.param("workflowExecutorSuggest", ""), "fileUrls", req.param("fileUrls", ""),
                        "createTime", now()));
                changes.add(list, entries);
            }
            s.update("sxProblems", id, changes);
            record(s, p, title, user, cause);
        }
        return Reply.code(null);
    }

    /** The code each kind of entry carries in the problem's lists (see the detail screen). */
    private static String workflowStatus(String path) {
        String[][] codes = {{"rejectProblem", "3"}, {"retractAppeal", "4"}, {"appealProblem", "5"}, {"rejectAppeal", "6"},
                {"submitReform", "12"}, {"rejectReform", "15"}};
        for (String[] c : codes) {
            if (path.endsWith(c[0] + ".htm")) {
                return c[1];
            }
        }
        return "";
    }

    /** The same step on each of the comma-joined ids; the ones not at that step are left as they are. */
    private static Object batch(Request req, String param, String step) {
        JsonObject user = req.requireUser();
        Store s = req.store();
        int done = 0;
        synchronized (s) {
            for (String id : req.param(param, "").split(",")) {
                JsonObject p = id.isEmpty() ? null : s.get("sxProblems", id);
                if (p == null) {
                    continue;
                }
                boolean pass = step.startsWith("pass");
                if (status(p) == (pass ? 2 : 7) && may(s, p, user, pass ? Who.REVIEWER : Who.MANAGER)) {
                    s.update("sxProblems", id, Reply.obj("status", pass ? 7 : 8));
                    record(s, p, pass ? "问题审核,问题确认" : "问题确认,问题整改", user, "");
                    done++;
                }
            }
        }
        return done > 0 ? Reply.code(null) : Reply.codeFail("没有可处理的问题");
    }

    private static void record(Store s, JsonObject p, String title, JsonObject user, String cause) {
        s.insert("sxProblemRecords", Reply.obj("problemId", Store.str(p, "id"), "workflowTitle", title,
                "workflowStatus", String.valueOf(status(p)), "createTime", now(),
                "workflowExecutorName", Store.str(user, "userName"), "workflowExecutorMobile", Store.str(user, "phoneNum"),
                "workflowExecutorCause", cause, "workflowNextExecutorName", "", "workflowNextExecutorMobile", ""));
    }

    // ---- people ----

    private static boolean inProject(JsonObject user, String projectId) {
        JsonElement ids = user.get("projectIds");
        if (ids == null || !ids.isJsonArray() || projectId == null) {
            return false;
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            if (projectId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject person(JsonObject u) {
        return Reply.obj("id", Store.str(u, "id"), "userName", Store.str(u, "userName"),
                "nickName", Store.str(u, "positionName"), "mobile", Store.str(u, "phoneNum"), "avatar", Store.str(u, "avatar"));
    }

    // ---- helpers ----

    private static boolean contains(JsonObject o, String text, String... fields) {
        for (String f : fields) {
            String v = Store.str(o, f);
            if (v != null && v.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = (page - 1) * size;
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static int pageCount(int total, int size) {
        return size > 0 ? Math.max(1, (total + size - 1) / size) : 1;
    }

    /** {total, curPage, pageCount, data:[the page]}. */
    private static JsonObject paged(List<JsonObject> rows, int page, int size) {
        page = Math.max(1, page);
        return Reply.obj("total", rows.size(), "curPage", page, "pageCount", pageCount(rows.size(), size), "data", page(rows, page, size));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the supervision server (test code; the real server can't be had): every call of the
 * supervisor module is {@code POST mobile/supervisionPlan.do} with a JSON body whose {@code code}
 * ("01".."19") names the operation, plus the offline problem upload
 * {@code mobile/supervisionPlan/submitProblem.do}. Replies: {status, msg, msgCode:"00"} and the
 * fields the response classes read; lists are [] rather than null. Data: supPlans (tasks, with
 * {@code members}: the user ids that took them, {@code receivable}: open to be taken),
 * supAddresses, supStandards, supProblems ({@code type} is the handling step 1..15), supProgress,
 * supMembers, supSheets (rectification sheets, one per plan), supResults (rectification results),
 * supForwards (problems passed on for reading); users, projects and files of the core seed.
 * Counters and scores are worked out from the problems at each query.
 */
public class SupervisorRoutes {

    private static final String PLAN = "mobile/supervisionPlan.do?code=";
    /** Problem types (handling steps) that put a problem on its plan's rectification sheet. */
    private static final List<String> IN_SHEET = Arrays.asList("2", "6", "7", "8", "9", "11", "12", "13", "14", "15");
    /** Problem types after which a problem is history (closed). */
    private static final List<String> CLOSED = Arrays.asList("10", "15");

    public static void register(Backend b) {
        b.route(PLAN + "01", SupervisorRoutes::planList);
        b.route(PLAN + "02", SupervisorRoutes::planDetail);
        b.route(PLAN + "03", SupervisorRoutes::receive);
        b.route(PLAN + "04", req -> ok("personList", req.store().find("supMembers", "planId", req.param("planId"))));
        b.route(PLAN + "05", SupervisorRoutes::problemList);
        b.route(PLAN + "06", SupervisorRoutes::problemDetail);
        b.route(PLAN + "07", SupervisorRoutes::progress);
        b.route(PLAN + "08", SupervisorRoutes::saveProblem);
        b.route(PLAN + "09", SupervisorRoutes::addressInfo);
        b.route(PLAN + "10", SupervisorRoutes::handle);
        b.route(PLAN + "11", SupervisorRoutes::sheetList);
        b.route(PLAN + "12", SupervisorRoutes::sheetDetail);
        b.route(PLAN + "13", SupervisorRoutes::submitSheet);
        b.route(PLAN + "14", SupervisorRoutes::scoreDetail);
        b.route(PLAN + "15", SupervisorRoutes::readers);
        b.route(PLAN + "16", SupervisorRoutes::forward);
        b.route(PLAN + "17", SupervisorRoutes::companies);
        b.route(PLAN + "18", req -> {
            JsonObject r = req.store().first("supResults", "problemId", req.param("problemId"));
            JsonObject o = ok(null, null);
            o.add("result", r == null ? JsonNull.INSTANCE : r);
            return o;
        });
        b.route(PLAN + "19", req -> {
            JsonObject a = req.store().get("supAddresses", req.param("supervisionAddressId"));
            if (a == null) {
                return Reply.base01("地址不存在");
            }
            a.addProperty("addressState", 1);
            return ok(null, null);
        });
        b.route("mobile/supervisionPlan/submitProblem.do", SupervisorRoutes::submitProblems);
    }

    // ---- envelope ----

    private static JsonObject ok(String key, Object value) {
        JsonObject o = Reply.base00();
        if (key != null) {
            o.add(key, value instanceof JsonElement ? (JsonElement) value : Reply.array((List<JsonObject>) value));
        }
        return o;
    }

    // ---- helpers ----

    private static String s(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null ? "" : v;
    }

    private static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The values of a comma list or a JSON array field, as strings. */
    private static List<String> values(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        } else {
            for (String v : s(o, field).split(",")) {
                if (!v.trim().isEmpty()) {
                    out.add(v.trim());
                }
            }
        }
        return out;
    }

    /** The problems of a plan that are not deleted (type 5). */
    private static List<JsonObject> planProblems(Store store, String planId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.find("supProblems", "planId", planId)) {
            if (!"5".equals(s(p, "type"))) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<JsonObject>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static void newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(num(b, "id"), num(a, "id"));
            }
        });
    }

    /** A plan as the app reads it: counters worked out from its addresses and problems. */
    private static JsonObject task(Store store, JsonObject plan, String userId) {
        JsonObject t = plan.deepCopy();
        String planId = s(plan, "id");
        List<JsonObject> addresses = store.find("supAddresses", "planId", planId);
        int checked = 0;
        for (JsonObject a : addresses) {
            checked += "1".equals(s(a, "addressState")) ? 1 : 0;
        }
        List<JsonObject> problems = planProblems(store, planId);
        int own = 0;
        for (JsonObject p : problems) {
            own += userId.equals(s(p, "submitterId")) ? 1 : 0;
        }
        t.addProperty("allAddressNum", addresses.size());
        t.addProperty("selfAddressNum", checked);
        t.addProperty("allProblemNum", problems.size());
        t.addProperty("selfProblemNum", own);
        JsonObject project = store.get("projects", s(plan, "projectId"));
        if (project != null) {
            t.addProperty("projectName", s(project, "projectName"));
        }
        return t;
    }

    /** The service name of a service type, from the plan's parallel lists serviceType/serviceValue. */
    private static String serviceName(JsonObject plan, String serviceType) {
        List<String> types = values(plan, "serviceType");
        List<String> names = values(plan, "serviceValue");
        int i = types.indexOf(serviceType);
        return i >= 0 && i < names.size() ? names.get(i) : "";
    }

    /** The stored paths of the uploaded files with these ids ("3,4" gives "path3,path4"). */
    private static String filePaths(Store store, String fileIds) {
        StringBuilder sb = new StringBuilder();
        for (String id : fileIds == null ? new String[0] : fileIds.split(",")) {
            JsonObject f = id.trim().isEmpty() ? null : store.get("files", id.trim());
            if (f != null) {
                sb.append(sb.length() == 0 ? "" : ",").append(s(f, "filePath"));
            }
        }
        return sb.toString();
    }

    // ---- tasks ----

    /** 01: type "2" the user's tasks, "3" the tasks open to take; begin is the last id shown (0: first page). */
    private static Object planList(Request req) {
        Store store = req.store();
        String userId = req.param("userId", "");
        String type = req.param("type", "2");
        int begin = req.intParam("begin", 0);
        int size = req.intParam("pageSize", 20);
        synchronized (store) {
            List<JsonObject> plans = new ArrayList<>(store.list("supPlans"));
            newestFirst(plans);
            JsonArray out = new JsonArray();
            for (JsonObject plan : plans) {
                boolean member = values(plan, "members").contains(userId);
                boolean wanted = "3".equals(type) ? !member && "true".equals(s(plan, "receivable")) : member;
                if (wanted && (begin <= 0 || num(plan, "id") < begin) && out.size() < size) {
                    out.add(task(store, plan, userId));
                }
            }
            return ok("planList", out);
        }
    }

    /** 02: the task and its addresses, each with its problem count. */
    private static Object planDetail(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject plan = store.get("supPlans", req.param("planId"));
            if (plan == null) {
                return Reply.base01("任务不存在");
            }
            JsonArray addresses = new JsonArray();
            for (JsonObject a : store.find("supAddresses", "planId", s(plan, "id"))) {
                JsonObject c = a.deepCopy();
                int n = 0;
                for (JsonObject p : planProblems(store, s(plan, "id"))) {
                    n += s(a, "id").equals(s(p, "supervisionAddressId")) ? 1 : 0;
                }
                c.addProperty("problemNum", n);
                addresses.add(c);
            }
            JsonObject o = ok("addressList", addresses);
            o.add("task", task(store, plan, req.param("userId", "")));
            return o;
        }
    }

    /** 03: the user takes the tasks planId "a,b"; answers their problems, standards and companies. */
    private static Object receive(Request req) {
        Store store = req.store();
        String userId = req.param("userId", "");
        synchronized (store) {
            JsonArray problems = new JsonArray();
            JsonArray standards = new JsonArray();
            JsonArray companies = new JsonArray();
            for (String planId : req.param("planId", "").split(",")) {
                JsonObject plan = store.get("supPlans", planId.trim());
                if (plan == null) {
                    continue;
                }
                JsonArray members = plan.has("members") && plan.get("members").isJsonArray() ? plan.getAsJsonArray("members") : new JsonArray();
                members.add(userId);
                plan.add("members", members);
                problems.addAll(Reply.array(planProblems(store, planId.trim())));
                standards.addAll(Reply.array(store.find("supStandards", "planId", planId.trim())));
                if (plan.has("companyList")) {
                    companies.addAll(plan.getAsJsonArray("companyList").deepCopy());
                }
            }
            JsonObject o = ok("problemList", problems);
            o.add("standardList", standards);
            o.add("companyList", companies);
            return o;
        }
    }

    /** 17: the responsible companies of a project's tasks. */
    private static Object companies(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonArray companies = new JsonArray();
            for (JsonObject plan : store.find("supPlans", "projectId", req.param("projectId"))) {
                if (plan.has("companyList")) {
                    companies.addAll(plan.getAsJsonArray("companyList").deepCopy());
                }
            }
            return ok("companyList", companies);
        }
    }

    /** 09: an address of the plan by supervisionAddressId, else by its code; with the plan's standards. */
    private static Object addressInfo(Request req) {
        Store store = req.store();
        synchronized (store) {
            String id = req.param("supervisionAddressId", "0");
            JsonObject a = "0".equals(id) ? store.first("supAddresses", "planId", req.param("planId"), "addressCode", req.param("addressCode", ""))
                    : store.get("supAddresses", id);
            if (a == null) {
                return Reply.base01("未找到该地址");
            }
            JsonObject address = new JsonObject();
            address.add("id", a.get("id"));
            address.addProperty("addressPath", s(a, "addressPath"));
            int n = 0;
            for (JsonObject p : planProblems(store, s(a, "planId"))) {
                n += s(a, "id").equals(s(p, "supervisionAddressId")) ? 1 : 0;
            }
            address.addProperty("problemNumTwo", n);
            JsonObject o = ok("standardList", store.find("supStandards", "planId", s(a, "planId")));
            o.add("address", address);
            return o;
        }
    }

    // ---- problems ----

    /**
     * 05: type 1 the plan's open problems, 2 its closed ones, 5 the problems of an address, 4 the
     * problems passed on to the companies (any plan); pages of 10 (begin: page, from 1).
     */
    private static Object problemList(Request req) {
        Store store = req.store();
        String type = req.param("type", "1");
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.list("supProblems")) {
                String t = s(p, "type");
                if ("5".equals(t)) {
                    continue;
                }
                boolean wanted;
                if ("5".equals(type)) {
                    wanted = s(p, "supervisionAddressId").equals(req.param("supervisionAddressId"));
                } else if ("4".equals(type)) {
                    wanted = IN_SHEET.contains(t);
                } else {
                    wanted = s(p, "planId").equals(req.param("planId")) && CLOSED.contains(t) == "2".equals(type);
                }
                if (wanted) {
                    out.add(p);
                }
            }
            newestFirst(out);
            return ok("problem", page(out, req.intParam("begin", 1), 10));
        }
    }

    /** 06: a problem and the standards it fails (noQualified "5,9"). */
    private static Object problemDetail(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject p = store.get("supProblems", req.param("problemId"));
            if (p == null) {
                return Reply.base01("问题不存在");
            }
            List<JsonObject> standards = new ArrayList<>();
            for (String id : values(p, "noQualified")) {
                JsonObject st = store.get("supStandards", id);
                if (st != null) {
                    standards.add(st);
                }
            }
            JsonObject o = ok("standardList", standards);
            o.add("problemInfo", p.deepCopy());
            return o;
        }
    }

    /** 07: the handling steps of a problem, oldest first, and who took them. */
    private static Object progress(Request req) {
        Store store = req.store();
        synchronized (store) {
            List<JsonObject> steps = new ArrayList<>(store.find("supProgress", "problemId", req.param("problemId")));
            Collections.sort(steps, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(num(a, "disposeTime"), num(b, "disposeTime"));
                }
            });
            Map<String, JsonObject> people = new LinkedHashMap<>();
            for (JsonObject step : steps) {
                JsonObject u = store.get("users", s(step, "handlerId"));
                if (u != null && !people.containsKey(s(u, "id"))) {
                    JsonObject info = new JsonObject();
                    info.add("id", u.get("id"));
                    info.addProperty("groupName", s(u, "positionName"));
                    info.addProperty("companyName", s(u, "companyName"));
                    info.addProperty("mobile", s(u, "phoneNum"));
                    people.put(s(u, "id"), info);
                }
            }
            JsonObject o = ok("progress", steps);
            o.add("personInfo", Reply.array(new ArrayList<>(people.values())));
            return o;
        }
    }

    /** Fields of an added or edited problem taken from the request as sent. */
    private static final String[] PROBLEM_FIELDS = {"supervisionAddressId", "addressPath", "serviceType", "noQualified",
            "score", "attribute", "responsibleCode", "responsibleName", "details", "opinion", "fileId", "relationProblemId",
            "isOvertime", "problemType", "isHang", "state", "type"};

    /** Copies the problem fields sent; an empty relationProblemId (no related problem) is left out, where a server keeps a number. */
    private static void copyFields(JsonObject body, JsonObject p) {
        for (String f : PROBLEM_FIELDS) {
            if (body.has(f) && !("relationProblemId".equals(f) && s(body, f).isEmpty())) {
                p.add(f, body.get(f));
            }
        }
    }

    /** Stores a new problem (its code, service name, project and photos' paths worked out) and its first step. */
    private static JsonObject addProblem(Store store, JsonObject body) {
        JsonObject plan = store.get("supPlans", s(body, "planId"));
        JsonObject p = new JsonObject();
        copyFields(body, p);
        p.add("planId", body.get("planId"));
        p.add("submitterId", body.get("submitterId"));
        p.add("submitterName", body.get("submitterName"));
        p.add("happenTime", body.get("happenTime"));
        if (!p.has("type") || s(p, "type").isEmpty()) {
            p.addProperty("type", 1);
        }
        p.addProperty("source", 1);
        if (plan != null) {
            p.add("projectId", plan.get("projectId"));
            JsonObject project = store.get("projects", s(plan, "projectId"));
            p.addProperty("projectName", project == null ? "" : s(project, "projectName"));
            p.addProperty("serviceName", serviceName(plan, s(p, "serviceType")));
        }
        p.addProperty("filePath", filePaths(store, s(p, "fileId")));
        store.insert("supProblems", p);
        p.addProperty("problemCode", String.format("DD%05d", (long) num(p, "id")));
        step(store, p, s(p, "type"), body);
        return p;
    }

    /** Records a handling step of a problem. */
    private static void step(Store store, JsonObject problem, String type, JsonObject body) {
        JsonObject st = new JsonObject();
        st.add("problemId", problem.get("id"));
        st.add("planId", problem.get("planId"));
        st.addProperty("type", Integer.parseInt(type));
        st.addProperty("handlerId", body.has("handlerId") ? s(body, "handlerId") : s(body, "submitterId"));
        st.addProperty("handlerName", body.has("handlerName") ? s(body, "handlerName") : s(body, "submitterName"));
        st.addProperty("disposeTime", body.has("disposeTime") ? (long) num(body, "disposeTime") : System.currentTimeMillis());
        st.addProperty("remark", s(body, "remark"));
        st.addProperty("reasonAnalysis", s(body, "reasonAnalysis"));
        st.addProperty("handlResult", s(body, "handlResult"));
        st.addProperty("filePath", filePaths(store, s(body, "fileId")));
        store.insert("supProgress", st);
    }

    /** 08: adds a problem, or with "id" edits it (the fields sent; state and type only when sent). */
    private static Object saveProblem(Request req) {
        Store store = req.store();
        JsonObject body = req.paramsObject();
        synchronized (store) {
            if (!body.has("id")) {
                addProblem(store, body);
                return ok(null, null);
            }
            JsonObject p = store.get("supProblems", s(body, "id"));
            if (p == null) {
                return Reply.base01("问题不存在");
            }
            copyFields(body, p);
            JsonObject plan = store.get("supPlans", s(p, "planId"));
            if (plan != null) {
                p.addProperty("serviceName", serviceName(plan, s(p, "serviceType")));
            }
            p.addProperty("filePath", filePaths(store, s(p, "fileId")));
            return ok(null, null);
        }
    }

    /** submitProblem.do: the problems stored offline, as a JSON array. */
    private static Object submitProblems(Request req) {
        Store store = req.store();
        if (req.bodyArray() == null) {
            return Reply.base01("没有问题");
        }
        synchronized (store) {
            for (JsonElement e : req.bodyArray()) {
                addProblem(store, e.getAsJsonObject());
            }
            return ok(null, null);
        }
    }

    /**
     * 10: a handling step; the problem's type becomes the step's type (2 pass, 3 reject, 5 delete,
     * 7 apply to have it judged invalid, 8/9 that application rejected/cancelled, 10 the application
     * granted: result 2 closes the problem, result 1 sends the modified problem back to
     * rectification (6), 11/13 a rectification result sent, 12-15 its reviews). A step with a
     * rectification result keeps it as the problem's result.
     */
    private static Object handle(Request req) {
        Store store = req.store();
        JsonObject body = req.paramsObject();
        synchronized (store) {
            JsonObject p = store.get("supProblems", s(body, "problemId"));
            if (p == null) {
                return Reply.base01("问题不存在");
            }
            String type = s(body, "type");
            step(store, p, type, body);
            p.addProperty("type", Integer.parseInt("10".equals(type) && "1".equals(s(body, "result")) ? "6" : type));
            if (!s(body, "reasonAnalysis").isEmpty() || !s(body, "handlResult").isEmpty()) {
                store.delete("supResults", "problemId", s(p, "id"));
                JsonObject r = new JsonObject();
                r.add("problemId", p.get("id"));
                r.add("planId", p.get("planId"));
                r.addProperty("reasonAnalysis", s(body, "reasonAnalysis"));
                r.addProperty("handlResult", s(body, "handlResult"));
                r.addProperty("fileId", s(body, "fileId"));
                r.addProperty("filePath", filePaths(store, s(body, "fileId")));
                store.insert("supResults", r);
            }
            return ok(null, null);
        }
    }

    /** 16: passes a problem on for reading to the users acceptId "3,7". */
    private static Object forward(Request req) {
        Store store = req.store();
        JsonObject body = req.paramsObject();
        synchronized (store) {
            if (store.get("supProblems", s(body, "problemId")) == null) {
                return Reply.base01("问题不存在");
            }
            for (String accept : values(body, "acceptId")) {
                JsonObject f = new JsonObject();
                f.add("planId", body.get("planId"));
                f.add("problemId", body.get("problemId"));
                f.add("turnId", body.get("turnId"));
                f.addProperty("acceptId", accept);
                f.addProperty("remark", s(body, "remark"));
                store.insert("supForwards", f);
            }
            return ok(null, null);
        }
    }

    /** 15: the users of a project who can be given a problem to read, grouped by their company. */
    private static Object readers(Request req) {
        Store store = req.store();
        String projectId = req.param("projectId", "");
        synchronized (store) {
            JsonArray out = new JsonArray();
            for (JsonObject u : store.list("users")) {
                if (values(u, "projectIds").contains(projectId)) {
                    JsonObject m = new JsonObject();
                    m.add("id", u.get("id"));
                    m.addProperty("userName", s(u, "userName"));
                    m.addProperty("pyName", s(u, "pyName"));
                    m.addProperty("avatar", s(u, "avatar"));
                    m.addProperty("groupId", s(u, "companyCode"));
                    m.addProperty("groupName", s(u, "companyName"));
                    out.add(m);
                }
            }
            return ok("userList", out);
        }
    }

    // ---- rectification sheets ----

    private static List<JsonObject> sheetProblems(Store store, String planId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : planProblems(store, planId)) {
            if (IN_SHEET.contains(s(p, "type"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** A sheet as the app reads it: its problems' deductions summed, per service type too. */
    private static JsonObject sheet(Store store, JsonObject stored) {
        JsonObject sh = stored.deepCopy();
        List<JsonObject> problems = sheetProblems(store, s(stored, "planId"));
        JsonObject plan = store.get("supPlans", s(stored, "planId"));
        Map<String, Double> byService = new LinkedHashMap<>();
        double deducted = 0;
        for (JsonObject p : problems) {
            deducted += num(p, "score");
            String t = s(p, "serviceType");
            byService.put(t, (byService.containsKey(t) ? byService.get(t) : 0) + num(p, "score"));
        }
        JsonArray scores = new JsonArray();
        for (Map.Entry<String, Double> e : byService.entrySet()) {
            JsonObject sc = new JsonObject();
            sc.add("planId", stored.get("planId"));
            sc.addProperty("serviceType", e.getKey());
            sc.addProperty("serviceName", plan == null ? "" : serviceName(plan, e.getKey()));
            sc.addProperty("score", e.getValue());
            scores.add(sc);
        }
        sh.addProperty("problemNum", problems.size());
        sh.addProperty("realityScore", num(stored, "rightScore") - deducted);
        sh.add("scoreList", scores);
        JsonObject project = store.get("projects", s(stored, "projectId"));
        sh.addProperty("projectName", project == null ? "" : s(project, "projectName"));
        return sh;
    }

    /** 11: the submitted sheets of the user's projects, newest first, pages of 10. */
    private static Object sheetList(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject user = store.get("users", req.param("userId"));
            List<String> projects = user == null ? new ArrayList<String>() : values(user, "projectIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : store.list("supSheets")) {
                if (!"0".equals(s(sh, "state")) && projects.contains(s(sh, "projectId"))) {
                    out.add(sheet(store, sh));
                }
            }
            newestFirst(out);
            return ok("abarbeitung", page(out, req.intParam("begin", 1), 10));
        }
    }

    /** 12: a plan's sheet (null when it has none) and a page of its problems. */
    private static Object sheetDetail(Request req) {
        Store store = req.store();
        synchronized (store) {
            String planId = req.param("planId", "");
            JsonObject stored = store.first("supSheets", "planId", planId);
            List<JsonObject> problems = sheetProblems(store, planId);
            newestFirst(problems);
            JsonObject o = ok("problemList", page(problems, req.intParam("begin", 1), 10));
            o.add("abarbeitungInfo", stored == null ? JsonNull.INSTANCE : sheet(store, stored));
            return o;
        }
    }

    /** 13: the task head submits the sheet with a deadline; its passed problems go to rectification (6). */
    private static Object submitSheet(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject sh = store.get("supSheets", req.param("id"));
            if (sh == null || !s(sh, "planId").equals(req.param("planId"))) {
                return Reply.base01("整改单不存在");
            }
            sh.addProperty("state", 1);
            sh.addProperty("submitTime", System.currentTimeMillis());
            sh.addProperty("expirationTime", (long) Double.parseDouble(req.param("expirationTime", "0")));
            for (JsonObject p : planProblems(store, s(sh, "planId"))) {
                if ("2".equals(s(p, "type"))) {
                    p.addProperty("type", 6);
                }
            }
            return ok(null, null);
        }
    }

    /** 14: a sheet's deductions of one service type, per responsible company. */
    private static Object scoreDetail(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject sh = store.get("supSheets", req.param("abarbeitungId"));
            Map<String, Double> byCompany = new LinkedHashMap<>();
            if (sh != null) {
                for (JsonObject p : sheetProblems(store, s(sh, "planId"))) {
                    if (s(p, "serviceType").equals(req.param("serviceType"))) {
                        String c = s(p, "responsibleName");
                        byCompany.put(c, (byCompany.containsKey(c) ? byCompany.get(c) : 0) + num(p, "score"));
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Double> e : byCompany.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("responsibleName", e.getKey());
                c.addProperty("score", e.getValue());
                out.add(c);
            }
            return ok("ScoreList", out);
        }
    }
}

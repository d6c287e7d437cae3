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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's server (test code): work orders ({@code mobile/appWorkOrder/*.do}, reply
 * {state, msg, data}) and the customer-voice calls beside them ({@code customervoice/...},
 * {@code customerVoice/...}). Orders live in "workOrders" (id = workOrderId, workOrderState "0".."20"
 * as the app's order_state array reads it), their history in "workOrderProgress" (status as the
 * app's work_order_progress array reads it, 1-based; see the constants below), service types in "workOrderServices"; users,
 * projects and address codes are the core collections. Seeded from seed-workorder.json.
 * <p>
 * A project manager (users.role 1) sees the orders of his projects ("isManage" "1"); anyone else
 * sees the orders he handles, assists or reported ("2"). Each action checks the state it starts
 * from and answers state 1 ("工单状态已变化") otherwise.
 */
public class WorkOrderRoutes {

    private static final String P = "mobile/appWorkOrder/";
    private static final String CV = "customervoice/zhwynewspaperworkorder/";

    // progress statuses (the work_order_progress array the week-check screens share, 1-based); a
    // price and a rejected close have no label of their own: the price is kept on the order, a
    // rejection goes on as "继续处理" with its reason.
    static final int CREATED = 2, ASSIGNED = 3, ACCEPTED = 4, ON_SITE = 5, PAUSED = 6, CONTINUED = 7,
            APPLY_CLOSE = 8, CLOSE_PASSED = 9, FEEDBACK = 10, RETURNED = 13, ASSISTED = 14, TRANSFERRED = 15,
            CLOSE_REJECTED = CONTINUED;

    /** States that wait for someone's first step (list key 1): not generated, generated, dispatched, close applied, regenerated. */
    static final List<String> WAITING = Arrays.asList("0", "1", "2", "6", "11");
    /** States of an order being worked on (key 2). */
    static final List<String> PROCESSING = Arrays.asList("3", "4", "9", "10", "12", "13", "14", "15");
    /** States of a finished order. */
    static final List<String> CLOSED = Arrays.asList("7", "16", "17", "18", "19", "20");

    public static void register(final Backend b) {
        b.route(P + "proSelection.do", WorkOrderRoutes::projects);
        b.route(P + "workOrderPage.do", WorkOrderRoutes::page);
        b.route(P + "qureyWaitProcessFuture.do", req -> {
            JsonObject user = user(req);
            JsonObject data = new JsonObject();
            data.add("statistics", statistics(req.store(), user));
            return Reply.code(data);
        });
        b.route(P + "workOrderDetails.do", WorkOrderRoutes::detail);
        b.route(P + "workOrderProgress.do", req -> {
            JsonObject order = order(req, "workOrderId");
            JsonArray list = new JsonArray();
            for (JsonObject p : req.store().find("workOrderProgress", "workOrderId", Store.str(order, "id"))) {
                list.add(p.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("orderProgresses", list);
            return Reply.order(data);
        });
        b.route(P + "addworkOrder.do", WorkOrderRoutes::add);
        b.route(P + "addressScan.do", req -> {
            JsonObject a = req.store().first("addresses", "addressCode", req.param("code", ""));
            JsonObject data = new JsonObject();
            data.add("address", Reply.tree(a == null ? null : Store.str(a, "fullpath")));
            return Reply.order(data);
        });

        // Steps of the handler: from the states listed, to the state given.
        step(b, "acceptWorkOrder.do", "9", ACCEPTED, "接收工单", "2");
        step(b, "doorProcessing.do", "10", ON_SITE, "已上门处理", "9");
        b.route(P + "pauseOrContinue.do", req -> {
            boolean pause = "1".equals(req.param("type"));
            return pause ? move(req, "4", PAUSED, req.param("content", ""), null, "3", "9", "10", "12", "13")
                    : move(req, "3", CONTINUED, "继续处理", null, "4");
        });
        b.route(P + "workOrderPrice.do", req -> {
            String price = req.param("price", "");
            return move(req, "13", 0, null, Reply.obj("price", price), "3", "10", "12");
        });
        b.route(P + "feedbackOrClose.do", req -> {
            String type = req.param("type", "");
            String images = images(req.store(), req.param("filePath", ""));
            String text = req.param("description", "");
            if ("01".equals(type)) {
                return move(req, "12", FEEDBACK, text, Reply.obj("imageUrlOfProgress", images), "3", "10", "12", "13");
            } else if ("02".equals(type)) {
                return move(req, "6", APPLY_CLOSE, text, Reply.obj("imageUrlOfProgress", images), "3", "10", "12", "13");
            } else if ("03".equals(type)) {
                return move(req, "8", RETURNED, text, null, "3", "9", "10", "12", "13");
            }
            return Reply.orderFail(1, "未知的处理类型");
        });
        // Handler set by a manager (assign): the new handler has to accept it.
        b.route(P + "settingHandler.do", req -> {
            JsonObject person = person(req, "perId");
            return move(req, "2", ASSIGNED, "派单给" + Store.str(person, "userName"),
                    Reply.obj("handlerId", Store.str(person, "id"), "handlerName", Store.str(person, "userName")),
                    "0", "1", "2", "8", "11");
        });
        // Handed on by the handler (transfer): the progress line names the new handler.
        b.route(P + "turnWorkOrder.do", req -> {
            JsonObject person = person(req, "newPersonId");
            JsonObject order = order(req, "workOrderId");
            if (!req.param("originalId", "").equals(Store.str(order, "handlerId"))) {
                return Reply.orderFail(1, "您不是该工单的处理人");
            }
            return move(req, "2", TRANSFERRED, "转单给" + Store.str(person, "userName"),
                    Reply.obj("handlerId", Store.str(person, "id"), "handlerName", Store.str(person, "userName"),
                            "progressUser", Store.str(person, "id")),
                    "2", "3", "9", "10", "12", "13");
        });
        b.route(P + "assistWorkOrder.do", req -> {
            JsonObject person = person(req, "assistId");
            JsonObject order = order(req, "workOrderId");
            String assist = Store.str(order, "assistId");
            String id = Store.str(person, "id");
            if (assist != null && !assist.isEmpty() && !Arrays.asList(assist.split(",")).contains(id)) {
                id = assist + "," + id;
            } else if (assist != null && !assist.isEmpty()) {
                id = assist;
            }
            return move(req, null, ASSISTED, "协办人：" + Store.str(person, "userName"), Reply.obj("assistId", id),
                    "2", "3", "4", "9", "10", "12", "13");
        });
        b.route(P + "deleteWorkOrder.do", req -> {
            Store s = req.store();
            synchronized (s) {
                JsonObject order = s.get("workOrders", req.param("id", ""));
                if (order == null) {
                    return Reply.codeFail("工单不存在");
                }
                JsonObject user = user(req);
                if (user != null && !Store.str(user, "id").equals(Store.str(order, "newspaperReporterId"))) {
                    return Reply.codeFail("只有上报人可以删除工单");
                }
                s.delete("workOrderProgress", "workOrderId", Store.str(order, "id"));
                s.delete("workOrders", "id", Store.str(order, "id"));
                return Reply.code(null);
            }
        });

        // Customer voice: who can take an order, closing approved or rejected, service types.
        b.route(CV + "toassign.do", req -> {
            String project = req.param("projectId", "");
            JsonObject me = user(req);
            JsonArray out = new JsonArray();
            for (JsonObject u : req.store().list("users")) {
                if (!inProject(u, project) || (me != null && "2".equals(req.param("type")) && sameId(u, me))) {
                    continue;
                }
                out.add(Reply.obj("id", u.get("id"), "userName", Store.str(u, "userName"),
                        "userType", Store.str(u, "userType"), "mobile", Store.str(u, "phoneNum")));
            }
            return out;
        });
        b.route(CV + "closecaseByApp.do", req -> closeDecision(req, true));
        b.route(CV + "closecaserejectByApp.do", req -> closeDecision(req, false));
        b.route("customerVoice/newspaper/findAllService.do", req -> {
            String project = req.param("projectId", "");
            JsonArray out = new JsonArray();
            for (JsonObject t : req.store().find("workOrderServices", "projectId", project, "pid", "0")) {
                JsonObject one = Reply.obj("id", Store.str(t, "id"), "name", Store.str(t, "name"), "pid", "0");
                JsonArray list = new JsonArray();
                for (JsonObject c : req.store().find("workOrderServices", "pid", Store.str(t, "id"))) {
                    list.add(Reply.obj("id", Store.str(c, "id"), "name", Store.str(c, "name"), "pid", Store.str(t, "id")));
                }
                one.add("list", list);
                out.add(one);
            }
            return Reply.code(out);
        });
    }

    // ---- lists ----

    private static Object projects(Request req) {
        JsonObject user = user(req);
        JsonArray list = new JsonArray();
        for (JsonObject p : req.store().list("projects")) {
            if (user != null && inProject(user, Store.str(p, "id"))) {
                list.add(Reply.obj("proId", p.get("id"), "proName", Store.str(p, "projectName")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("projectList", list);
        return Reply.order(data);
    }

    private static Object page(Request req) {
        Store s = req.store();
        JsonObject user = user(req);
        String key = req.param("key", "0");
        int page = Math.max(1, req.intParam("pageNum", 1));
        List<JsonObject> orders = new ArrayList<>();
        synchronized (s) {
            for (JsonObject o : s.list("workOrders")) {
                if (user != null && inKey(o, user, key)) {
                    orders.add(o);
                }
            }
        }
        Collections.sort(orders, (a, c) -> Long.compare(c.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(orders.size(), page * 10); i++) {
            JsonObject o = orders.get(i);
            rows.add(Reply.obj("workOrderId", o.get("id"), "workOrderStatus", Store.str(o, "workOrderState"),
                    "orderType", Store.str(o, "orderType"), "address", Store.str(o, "address"),
                    "contactsPerson", Store.str(o, "contactsPerson"), "contactPhone", Store.str(o, "contactPhone"),
                    "workContent", Store.str(o, "workContent"), "createTime", Store.str(o, "createTime"),
                    "isDelay", str(o, "isDelay", "0"), "serviceName", Store.str(o, "serviceName"),
                    "serviceNameTwo", Store.str(o, "serviceNameTwo")));
        }
        JsonObject data = new JsonObject();
        data.add("statistics", user == null ? new JsonObject() : statistics(s, user));
        data.addProperty("isManage", user == null ? "" : isManager(user) ? "1" : "2");
        data.add("workOrderList", rows);
        return Reply.order(data);
    }

    /**
     * Key 0: the open orders the user sees; 1 waiting; 2 being worked on; 3 handed to someone else;
     * 4 all he sees; 5 those he reported.
     */
    static boolean inKey(JsonObject o, JsonObject user, String key) {
        String state = Store.str(o, "workOrderState");
        String me = Store.str(user, "id");
        switch (key) {
            case "5":
                return me.equals(Store.str(o, "newspaperReporterId"));
            case "4":
                return sees(o, user);
            case "1":
                return sees(o, user) && WAITING.contains(state);
            case "2":
                return sees(o, user) && PROCESSING.contains(state);
            case "3":
                String handler = Store.str(o, "handlerId");
                return sees(o, user) && handler != null && !handler.isEmpty() && !handler.equals(me) && !CLOSED.contains(state);
            default:
                return sees(o, user) && !CLOSED.contains(state);
        }
    }

    static boolean sees(JsonObject o, JsonObject user) {
        String me = Store.str(user, "id");
        if (isManager(user) && inProject(user, Store.str(o, "proId"))) {
            return true;
        }
        String assist = Store.str(o, "assistId");
        return me.equals(Store.str(o, "handlerId")) || me.equals(Store.str(o, "newspaperReporterId"))
                || (assist != null && Arrays.asList(assist.split(",")).contains(me));
    }

    static JsonObject statistics(Store s, JsonObject user) {
        int total = 0, today = 0, month = 0, lastMonth = 0, waiting = 0, executing = 0, processing = 0, bad = 0, reported = 0;
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM");
        Calendar c = Calendar.getInstance();
        String thisMonth = ym.format(c.getTime());
        c.add(Calendar.MONTH, -1);
        String previous = ym.format(c.getTime());
        String me = Store.str(user, "id");
        synchronized (s) {
            for (JsonObject o : s.list("workOrders")) {
                String created = str(o, "createTime", "");
                String state = Store.str(o, "workOrderState");
                if (inKey(o, user, "5")) {
                    reported++;
                }
                if (!sees(o, user)) {
                    continue;
                }
                total++;
                today += created.startsWith(day) ? 1 : 0;
                month += created.startsWith(thisMonth) ? 1 : 0;
                lastMonth += created.startsWith(previous) ? 1 : 0;
                waiting += WAITING.contains(state) ? 1 : 0;
                processing += PROCESSING.contains(state) ? 1 : 0;
                executing += PROCESSING.contains(state) && me.equals(Store.str(o, "handlerId")) ? 1 : 0;
                bad += "差评".equals(Store.str(o, "evaluation")) ? 1 : 0;
            }
        }
        return Reply.obj("totalNum", total, "todayNum", today, "curMonthNum", month, "lastMonthNum", lastMonth,
                "waitProcessNum", waiting, "excuteNum", executing, "inProcessNum", processing, "badNum", bad,
                "rportedNumber", reported);
    }

    // ---- one order ----

    private static Object detail(Request req) {
        JsonObject o = order(req, "workOrderId");
        if (Store.str(o, "id").isEmpty()) {
            return Reply.orderFail(1, "工单不存在");
        }
        JsonObject d = o.deepCopy();
        d.add("workOrderId", o.get("id"));
        d.remove("id");
        d.addProperty("imageURL", str(o, "imageURL", ""));
        d.addProperty("newspaperReporterId", str(o, "newspaperReporterId", ""));
        JsonObject data = new JsonObject();
        data.add("workOrderDetail", d);
        return Reply.order(data);
    }

    private static Object add(Request req) {
        Store s = req.store();
        JsonObject in = req.paramsObject();
        JsonObject user = user(req);
        JsonObject project = s.get("projects", req.param("proId", ""));
        if (project == null) {
            return Reply.orderFail(2001, "请选择项目");
        }
        if (user == null) {
            return Reply.orderFail(1001, "用户不存在");
        }
        JsonObject handler = s.get("users", req.param("perId", ""));
        String[] times = req.param("appointTime", "").split(",");
        String now = now();
        synchronized (s) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"contactsPerson", "contactPhone", "address", "workContent", "orderType",
                    "serviceType", "serviceName", "serviceTypeTwo", "serviceNameTwo"}) {
                o.add(f, in.has(f) ? in.get(f) : Reply.tree(""));
            }
            o.add("proId", project.get("id"));
            o.addProperty("proName", Store.str(project, "projectName"));
            o.addProperty("appointment", times.length == 2 ? times[0] + "时 至 " + times[1] + "时" : "");
            o.addProperty("workOrderState", handler == null ? "1" : "2");
            o.add("handlerId", handler == null ? Reply.tree(null) : Reply.tree(Store.str(handler, "id")));
            o.add("handlerName", handler == null ? Reply.tree(null) : Reply.tree(Store.str(handler, "userName")));
            o.add("assistId", Reply.tree(null));
            o.addProperty("newspaperReporterId", Store.str(user, "id"));
            o.addProperty("imageURL", images(s, req.param("fileId", "")));
            o.addProperty("createTime", now);
            o.addProperty("isDelay", "0");
            s.insert("workOrders", o);
            o.addProperty("code", String.valueOf(10000 + o.get("id").getAsLong()));
            progress(s, o, user, CREATED, "工单已生成", "");
            if (handler != null) {
                progress(s, o, user, ASSIGNED, "派单给" + Store.str(handler, "userName"), "");
            }
        }
        return Reply.order(null);
    }

    /** Registers a step that takes the order from the states given to the state "to". */
    private static void step(Backend b, String path, final String to, final int status, final String text, final String... from) {
        b.route(P + path, req -> move(req, to, status, text, null, from));
    }

    /**
     * Moves the order of the request (workOrderId) to state "to" (null: the state stays) if it is in
     * one of the states "from", sets the changes and records a progress line by the user (none for
     * status 0).
     */
    static JsonObject move(Request req, String to, int status, String text, JsonObject changes, String... from) {
        Store s = req.store();
        synchronized (s) {
            JsonObject o = order(req, "workOrderId");
            if (Store.str(o, "id").isEmpty()) {
                return Reply.orderFail(1, "工单不存在");
            }
            if (!Arrays.asList(from).contains(Store.str(o, "workOrderState"))) {
                return Reply.orderFail(1, "工单状态已变化");
            }
            JsonObject user = user(req);
            String images = "";
            if (changes != null) {
                JsonElement img = changes.remove("imageUrlOfProgress");
                images = img == null ? "" : img.getAsString();
                JsonElement by = changes.remove("progressUser");
                if (by != null) {
                    user = s.get("users", by.getAsString());
                }
                for (String k : changes.keySet()) {
                    o.add(k, changes.get(k));
                }
            }
            if (to != null) {
                o.addProperty("workOrderState", to);
            }
            if (status > 0) {
                progress(s, o, user, status, text, images);
            }
            return Reply.order(null);
        }
    }

    private static Object closeDecision(Request req, boolean pass) {
        Store s = req.store();
        synchronized (s) {
            JsonObject o = s.get("workOrders", req.param("id", ""));
            if (o == null) {
                return Reply.codeFail("工单不存在");
            }
            if (!"6".equals(Store.str(o, "workOrderState"))) {
                return Reply.codeFail("工单未申请结案");
            }
            JsonObject user = s.get("users", req.param("userID", ""));
            if (user == null || !isManager(user) || !inProject(user, Store.str(o, "proId"))) {
                return Reply.codeFail("无权审核该工单");
            }
            o.addProperty("workOrderState", pass ? "7" : "3");
            progress(s, o, user, pass ? CLOSE_PASSED : CLOSE_REJECTED, pass ? "结案通过" : req.param("reasonForReject", ""), "");
            JsonObject r = Reply.code(null);
            r.addProperty("msg", "成功");
            return r;
        }
    }

    static void progress(Store s, JsonObject order, JsonObject user, int status, String text, String images) {
        JsonObject p = new JsonObject();
        p.add("workOrderId", order.get("id"));
        p.addProperty("status", status);
        p.addProperty("userName", user == null ? "" : str(user, "userName", ""));
        p.addProperty("phone", user == null ? "" : str(user, "phoneNum", ""));
        p.addProperty("company", user == null ? "" : str(user, "companyName", ""));
        p.addProperty("role", user == null ? "" : str(user, "positionName", ""));
        p.addProperty("time", now());
        p.addProperty("code", Store.str(order, "code"));
        p.addProperty("description", text);
        p.add("imageURL", images == null || images.isEmpty() ? Reply.tree(null) : Reply.tree(images));
        s.insert("workOrderProgress", p);
    }

    // ---- helpers ----

    /** The order named by the parameter, or an empty object. */
    static JsonObject order(Request req, String param) {
        JsonObject o = req.store().get("workOrders", req.param(param, ""));
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", "");
        }
        return o;
    }

    /** The user named by the parameter; an unknown one answers state 1. */
    static JsonObject person(Request req, String param) {
        JsonObject u = req.store().get("users", req.param(param, ""));
        if (u == null) {
            throw new Reply.Failure(Reply.orderFail(1, "人员不存在"));
        }
        return u;
    }

    /** The user of the body's userId, else of the session. */
    static JsonObject user(Request req) {
        JsonObject u = req.store().get("users", req.param("userId", ""));
        return u != null ? u : req.user();
    }

    static boolean isManager(JsonObject user) {
        return "1".equals(Store.str(user, "role"));
    }

    static boolean inProject(JsonObject user, String projectId) {
        JsonElement ids = user.get("projectIds");
        if (ids == null || !ids.isJsonArray()) {
            return false;
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            if (e.getAsString().equals(projectId)) {
                return true;
            }
        }
        return false;
    }

    static boolean sameId(JsonObject a, JsonObject b) {
        return Store.str(a, "id").equals(Store.str(b, "id"));
    }

    /** The stored paths of uploaded files by their ids ("3,4"), joined with commas. */
    static String images(Store s, String fileIds) {
        StringBuilder out = new StringBuilder();
        for (String id : fileIds.split(",")) {
            JsonObject f = id.trim().isEmpty() ? null : s.get("files", id.trim());
            if (f != null) {
                out.append(out.length() == 0 ? "" : ",").append(Store.str(f, "filePath"));
            }
        }
        return out.toString();
    }

    static String str(JsonObject o, String field, String otherwise) {
        String v = Store.str(o, field);
        return v == null ? otherwise : v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

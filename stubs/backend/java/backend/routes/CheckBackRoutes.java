package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;
import backend.Table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the check-back server (test code; the real server can't be had): the review of one
 * address ({@code checkBack/*.htm}, JSON bodies, replies {code:"200", message, data}) and the flat
 * address detail {@code address/getAddressByCode.do?addressCode=}. Data (seed-checkback.json):
 * checkAddresses, checkTasks (the self-check "2", spot-check "1" and work "3" tasks done at an
 * address; taskStatus 1 to be checked, 2 checking, 3 checked, 4 not checked), checkPatrols, and the
 * checkQuestions and checkStandards that random check shares. A stored time is either {@code checkTime}
 * (ms) or {@code daysAgo} (+ {@code hour}), counted back from today, so that the seed always has
 * something today, this week and this month.
 */
public class CheckBackRoutes {

    public static void register(Backend b) {
        b.route("checkBack/getAddressInfo.htm", req -> {
            JsonObject a = address(req, "addressCode", "addressCode");
            return Reply.code(addressInfo(a));
        });
        b.route("checkBack/getAddressCountOrder.htm", CheckBackRoutes::countOrder);
        b.route("checkBack/getOrderList.htm", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : req.store().list("checkTasks")) {
                if (same(t, "addressID", req.param("addressID")) && same(t, "businessType", req.param("businessType"))
                        && inRange(req, time(t, "checkTime"))) {
                    JsonObject r = t.deepCopy();
                    r.addProperty("checkTime", time(t, "checkTime"));
                    found.add(r);
                }
            }
            Table.sortBy(found, "checkTime", true);
            return Reply.code(page(req, found));
        });
        b.route("checkBack/getQuestionList.htm", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : req.store().list("checkQuestions")) {
                if (same(q, "addressID", req.param("addressID")) && same(q, "businessType", req.param("businessType"))
                        && same(q, "taskID", req.param("taskID")) && inRange(req, time(q, "submitTime"))) {
                    found.add(questionRecord(q));
                }
            }
            Table.sortBy(found, "checkTime", true);
            return Reply.code(page(req, found));
        });
        b.route("checkBack/getPatrolList.htm", req -> {
            String name = req.param("userName", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : req.store().list("checkPatrols")) {
                String inspectors = Store.str(p, "inspectors");
                if (same(p, "addressID", req.param("addressID")) && same(p, "businessType", req.param("businessType"))
                        && inRange(req, time(p, "scanTime")) && (inspectors != null && inspectors.contains(name))) {
                    JsonObject r = p.deepCopy();
                    r.addProperty("scanTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time(p, "scanTime"))));
                    found.add(r);
                }
            }
            return Reply.code(page(req, found));
        });
        b.route("checkBack/getTaskStandardInfo.htm", req -> {
            String taskId = req.param("taskId");
            JsonObject task = req.store().first("checkTasks", "taskID", taskId);
            if (task == null) {
                return Reply.codeFail("任务不存在");
            }
            JsonObject data = standards(req.store(), Store.str(task, "addressID"));
            data.addProperty("questionCount", req.store().find("checkQuestions", "taskID", taskId).size());
            return Reply.code(data);
        });
        b.route("address/getAddressByCode.do", req -> {
            JsonObject a = address(req, "addressCode", "addressCode");
            JsonObject d = a.deepCopy();
            d.remove("id");
            return d;
        });
    }

    /** The stored address whose field equals the request parameter; fails with a message when none. */
    static JsonObject address(Request req, String param, String field) {
        JsonObject a = req.store().first("checkAddresses", field, req.param(param, ""));
        if (a == null) {
            throw new Reply.Failure(Reply.codeFail("位置不存在"));
        }
        return a;
    }

    private static JsonObject addressInfo(JsonObject a) {
        JsonObject info = new JsonObject();
        info.addProperty("addressID", Store.str(a, "id"));
        for (String f : new String[]{"addressName", "addressCode", "serviceName", "fullPath", "valid"}) {
            info.add(f, a.get(f));
        }
        return info;
    }

    /** The counts of the address's tasks in the range, per business type (the three always) and per checker. */
    private static Object countOrder(Request req) {
        JsonObject a = address(req, "addressCode", "addressCode");
        String addressId = Store.str(a, "id");
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> users = new LinkedHashMap<>();
        for (String bt : new String[]{"2", "3", "1"}) {
            counts.put(bt, new int[5]);
            users.put(bt, new LinkedHashMap<String, Integer>());
        }
        int all = 0;
        for (JsonObject t : req.store().list("checkTasks")) {
            if (!addressId.equals(Store.str(t, "addressID")) || !inRange(req, time(t, "checkTime"))) {
                continue;
            }
            String bt = Store.str(t, "businessType");
            int[] c = counts.get(bt);
            if (c == null) {
                c = new int[5];
                counts.put(bt, c);
                users.put(bt, new LinkedHashMap<String, Integer>());
            }
            c[0]++;
            c[Integer.parseInt(Store.str(t, "taskStatus"))]++;
            String user = Store.str(t, "userName");
            Integer n = users.get(bt).get(user);
            users.get(bt).put(user, n == null ? 1 : n + 1);
            all++;
        }
        JsonArray taskList = new JsonArray();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("businessType", Integer.parseInt(e.getKey()));
            t.addProperty("tcount", e.getValue()[0]);
            t.addProperty("tobeChecked", e.getValue()[1]);
            t.addProperty("checking", e.getValue()[2]);
            t.addProperty("checked", e.getValue()[3]);
            t.addProperty("notChecked", e.getValue()[4]);
            JsonArray userMap = new JsonArray();
            for (Map.Entry<String, Integer> u : users.get(e.getKey()).entrySet()) {
                userMap.add(Reply.obj("userName", u.getKey(), "num", u.getValue()));
            }
            t.add("userMap", userMap);
            taskList.add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("allNumber", all);
        data.addProperty("selfCheckNumber", count(counts, "2"));
        data.addProperty("spotCheckNumber", count(counts, "1"));
        data.addProperty("workNumber", count(counts, "3"));
        data.add("taskList", taskList);
        return Reply.code(data);
    }

    private static int count(Map<String, int[]> counts, String bt) {
        return counts.containsKey(bt) ? counts.get(bt)[0] : 0;
    }

    /** A stored question in the check-back list's shape (QuestionRecord). */
    private static JsonObject questionRecord(JsonObject q) {
        JsonObject r = new JsonObject();
        r.add("questionID", q.get("id"));
        r.add("serviceName", q.get("serviceName"));
        r.add("questionDesc", q.get("questionDesc"));
        r.add("userName", q.get("userName"));
        r.addProperty("problemLevel", Integer.parseInt(Store.str(q, "problemLevel")));
        r.addProperty("questionStatus", Integer.parseInt(Store.str(q, "status")));
        r.addProperty("checkTime", time(q, "submitTime"));
        r.add("score", q.get("score"));
        return r;
    }

    /**
     * The address's standards: objStandardList (the object standards, standardType 2 SOP, 3 result,
     * 4 process) and personStandardList, each with its service's name.
     */
    static JsonObject standards(Store store, String addressId) {
        JsonArray obj = new JsonArray();
        JsonArray person = new JsonArray();
        for (JsonObject s : store.find("checkStandards", "addressID", addressId)) {
            JsonObject c = s.deepCopy();
            c.remove("id");
            c.remove("addressID");
            ("1".equals(Store.str(s, "standardType")) ? person : obj).add(c);
        }
        JsonObject data = new JsonObject();
        data.add("objStandardList", obj);
        data.add("personStandardList", person);
        return data;
    }

    /** One page of items: {curPage, pageCount, total, data}; page and pageSize from the request. */
    static JsonObject page(Request req, List<JsonObject> all) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("curPage", page);
        p.addProperty("pageCount", Math.max(1, (all.size() + size - 1) / size));
        p.addProperty("total", all.size());
        p.add("data", items);
        return p;
    }

    /** True when the request doesn't filter by this value or the field equals it. */
    static boolean same(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.str(o, field));
    }

    /** True when the time lies in the request's startTime..endTime (either may be absent). */
    static boolean inRange(Request req, long time) {
        String start = req.param("startTime");
        String end = req.param("endTime");
        return (start == null || start.isEmpty() || time >= (long) Double.parseDouble(start))
                && (end == null || end.isEmpty() || time <= (long) Double.parseDouble(end));
    }

    /** The stored time: the field in ms, or today's midnight + hour - daysAgo days. */
    static long time(JsonObject o, String field) {
        JsonElement t = o.get(field);
        if (t != null && !t.isJsonNull() && t.isJsonPrimitive() && t.getAsJsonPrimitive().isNumber()) {
            return t.getAsLong();
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -intOf(o, "daysAgo"));
        c.add(Calendar.HOUR_OF_DAY, intOf(o, "hour"));
        return c.getTimeInMillis();
    }

    private static int intOf(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null ? 0 : Integer.parseInt(v);
    }
}

package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server (test code): the data center of the charts module
 * ({@code ChartApiService}, POST data-api/*.htm, JSON bodies, replies {code:"200",message,data}).
 * Every statistic is counted from the records kept in the store (seed-chart.json), for the project
 * and the date range of the request:
 * <ul>
 * <li>dataProjects {code,name,userCodes[]}, dataMenus {userCode,code,name,enable}</li>
 * <li>dataRisks, dataCrucials, dataReports, dataComplaints {projectCode,time,done}</li>
 * <li>dataDevices {projectCode,name,online,fail}, dataAlarms {projectCode,device,time,processed}</li>
 * <li>dataWorkOrders {projectCode,time,orderType customer|public,repairType,level 1|2|3,done,
 * doorTimeout,orderTimeout,negativeComment}</li>
 * <li>dataTasks {projectCode,kind patrol|meter|maintenance|self|spot|work,addressCode,time,done}</li>
 * <li>dataSuppliers {projectCode,name,time,direction in|out,review reviewed|notReview|pendingReview}</li>
 * </ul>
 * A record's time is "time" ("yyyy-MM-dd HH:mm:ss") or, in the seed, "daysAgo" plus "at" (HH:mm),
 * so that the seed always has records for today. Point series have one point per hour of a single
 * day (the request's single-day flag) or one per day of the range.
 */
public class ChartRoutes {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static void register(Backend b) {
        b.route("data-api/auth/getProjectByUser.htm", ChartRoutes::projects);
        b.route("data-api/auth/getMenuByUser.htm", req -> {
            JsonArray menus = new JsonArray();
            for (JsonObject m : req.store().find("dataMenus", "userCode", req.param("userCode", ""))) {
                menus.add(Reply.obj("name", Store.str(m, "name"), "id", Store.str(m, "code"),
                        "code", Store.str(m, "code"), "enable", m.get("enable").getAsBoolean()));
            }
            return Reply.code(menus);
        });
        b.route("data-api/appDataCenter/index.htm", ChartRoutes::index);

        b.route("data-api/save/risk.htm", req -> Reply.code(counts(req, "dataRisks")));
        b.route("data-api/save/crucial.htm", req -> Reply.code(counts(req, "dataCrucials")));
        b.route("data-api/voice/complaint.htm", req -> Reply.code(counts(req, "dataComplaints")));
        b.route("data-api/voice/report.htm", req -> Reply.code(taskLike(req, records(req, "dataReports"), "0")));

        b.route("data-api/pxun/deviceStatus.htm", req -> {
            List<JsonObject> devices = req.store().find("dataDevices", "projectCode", projectCode(req));
            return Reply.code(Reply.obj("totleEquipment", devices.size(),
                    "onlineEquipment", count(devices, "online"), "failEquipment", count(devices, "fail")));
        });
        b.route("data-api/pxun/alarmStatus.htm", req -> {
            List<JsonObject> alarms = records(req, "dataAlarms");
            int processed = count(alarms, "processed");
            JsonArray list = new JsonArray();
            for (Bucket bucket : buckets(req, "1")) {
                list.add(Reply.obj("time", bucket.label, "alarmNum", bucket.count(alarms, null)));
            }
            return Reply.code(Reply.obj("totleAlarm", alarms.size(), "processed", processed,
                    "unProcessed", alarms.size() - processed,
                    "processedPercent", String.valueOf(percent(processed, alarms.size())), "list", list));
        });
        b.route("data-api/pxun/patrolStatus.htm", req -> Reply.code(pxun(req, "patrol")));
        b.route("data-api/pxun/meterStatus.htm", req -> Reply.code(pxun(req, "meter")));
        b.route("data-api/pxun/maintenanceStatus.htm", req -> Reply.code(pxun(req, "maintenance")));

        b.route("data-api/task/taskInfo.htm", req -> Reply.code(taskLike(req, tasks(req, "work"), "0")));
        b.route("data-api/task/self.htm", req -> Reply.code(taskLike(req, tasks(req, "self"), "0")));
        b.route("data-api/task/spot.htm", req -> Reply.code(taskLike(req, tasks(req, "spot"), "0")));

        b.route("data-api/px/repairSurver.htm", req -> {
            List<JsonObject> orders = records(req, "dataWorkOrders");
            List<Bucket> buckets = buckets(req, "0", "type");
            int done = count(orders, "done");
            return Reply.code(Reply.obj("orderTotal", orders.size(), "endOrderTotal", done,
                    "notOrderTotal", orders.size() - done,
                    "orderList", series(buckets, orders, null),
                    "endOrderList", series(buckets, orders, o -> flag(o, "done")),
                    "notOrderList", series(buckets, orders, o -> !flag(o, "done"))));
        });
        b.route("data-api/px/orderType.htm", req -> {
            List<JsonObject> orders = records(req, "dataWorkOrders");
            List<Bucket> buckets = buckets(req, "0", "type");
            List<JsonObject> customer = where(orders, "orderType", "customer");
            List<JsonObject> common = where(orders, "orderType", "public");
            return Reply.code(Reply.obj("costomerOrder", customer.size(), "publicOrder", common.size(),
                    "costomerOrderList", series(buckets, customer, null), "publicOrderList", series(buckets, common, null)));
        });
        b.route("data-api/px/orderLevel.htm", req -> {
            List<JsonObject> orders = records(req, "dataWorkOrders");
            List<Bucket> buckets = buckets(req, "0", "type");
            List<JsonObject> commonly = where(orders, "level", "1");
            List<JsonObject> urgent = where(orders, "level", "2");
            List<JsonObject> crisis = where(orders, "level", "3");
            return Reply.code(Reply.obj("commonlyOrder", String.valueOf(commonly.size()),
                    "urgentOrder", String.valueOf(urgent.size()), "crisisOrder", String.valueOf(crisis.size()),
                    "commonlyOrderList", series(buckets, commonly, null), "urgentOrderList", series(buckets, urgent, null),
                    "crisisOrderList", series(buckets, crisis, null)));
        });
        b.route("data-api/px/repairType.htm", req -> {
            Map<String, Integer> byType = new LinkedHashMap<>();
            for (JsonObject o : records(req, "dataWorkOrders")) {
                String type = Store.str(o, "repairType");
                byType.put(type, byType.containsKey(type) ? byType.get(type) + 1 : 1);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : byType.entrySet()) {
                list.add(Reply.obj("x", e.getKey(), "y", e.getValue()));
            }
            return Reply.code(Reply.obj("repairTypeList", list));
        });
        b.route("data-api/px/unusualOrder.htm", req -> {
            List<JsonObject> orders = records(req, "dataWorkOrders");
            return Reply.code(Reply.obj("doorTimeoutNumber", count(orders, "doorTimeout"),
                    "orderTimeoutNumber", count(orders, "orderTimeout"),
                    "negativeCommentNumber", count(orders, "negativeComment")));
        });

        b.route("data-api/supplier/inOut.htm", req -> {
            List<JsonObject> suppliers = records(req, "dataSuppliers");
            int in = where(suppliers, "direction", "in").size();
            return Reply.code(Reply.obj("allNum", suppliers.size(), "done", in, "undone", suppliers.size() - in,
                    "coverageRate", percent(in, suppliers.size()), "dateTime", System.currentTimeMillis()));
        });
        b.route("data-api/supplier/cycle.htm", req -> {
            List<JsonObject> suppliers = records(req, "dataSuppliers");
            return Reply.code(Reply.obj("reviewed", where(suppliers, "review", "reviewed").size(),
                    "notReview", where(suppliers, "review", "notReview").size(),
                    "pendingReview", where(suppliers, "review", "pendingReview").size()));
        });
    }

    // ---- projects, menu and the dashboard ----

    private static Object projects(Request req) {
        String userCode = req.param("userCode", "");
        String name = req.param("projectName", "");
        int size = Math.max(1, req.intParam("pageSize", 20));
        int page = Math.max(1, req.intParam("currentPage", 1));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : req.store().list("dataProjects")) {
            if (userProjects(p, userCode) && Store.str(p, "name").contains(name)) {
                mine.add(p);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject p = mine.get(i);
            records.add(Reply.obj("id", p.get("id"), "code", Store.str(p, "code"), "name", Store.str(p, "name"),
                    "city", Store.str(p, "city"), "area", Store.str(p, "area")));
        }
        return Reply.code(Reply.obj("total", mine.size(), "size", size, "current", page,
                "pages", (mine.size() + size - 1) / size, "records", records));
    }

    private static boolean userProjects(JsonObject project, String userCode) {
        JsonElement users = project.get("userCodes");
        if (users == null || !users.isJsonArray()) {
            return false;
        }
        for (JsonElement u : users.getAsJsonArray()) {
            if (u.getAsString().equals(userCode)) {
                return true;
            }
        }
        return false;
    }

    /** Today's counts over every project of the user. */
    private static Object index(Request req) {
        Set<String> codes = new HashSet<>();
        for (JsonObject p : req.store().list("dataProjects")) {
            if (userProjects(p, req.param("userCode", ""))) {
                codes.add(Store.str(p, "code"));
            }
        }
        long[] range = range(req);
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject d : req.store().list("dataDevices")) {
            if (codes.contains(Store.str(d, "projectCode"))) {
                devices.add(d);
            }
        }
        List<JsonObject> alarms = inRange(req.store(), "dataAlarms", codes, range);
        List<JsonObject> tasks = inRange(req.store(), "dataTasks", codes, range);
        List<JsonObject> suppliers = inRange(req.store(), "dataSuppliers", codes, range);
        JsonObject data = Reply.obj(
                "crucialData", common(inRange(req.store(), "dataCrucials", codes, range), "done"),
                "unSaveData", common(inRange(req.store(), "dataRisks", codes, range), "done"),
                "reportData", common(inRange(req.store(), "dataReports", codes, range), "done"),
                "complaintData", common(inRange(req.store(), "dataComplaints", codes, range), "done"),
                "facilityData", Reply.obj("all", devices.size(), "done", alarms.size(),
                        "undone", alarms.size() - count(alarms, "processed")),
                "serviceData", common(inRange(req.store(), "dataWorkOrders", codes, range), "done"),
                "taskData", Reply.obj("inspection", where(tasks, "kind", "patrol").size(),
                        "table", where(tasks, "kind", "meter").size(),
                        "protect", where(tasks, "kind", "maintenance").size(),
                        "self", where(tasks, "kind", "self").size(), "spot", where(tasks, "kind", "spot").size(),
                        "work", where(tasks, "kind", "work").size()),
                "supplier", Reply.obj("input", where(suppliers, "direction", "in").size(),
                        "out", where(suppliers, "direction", "out").size()));
        return Reply.code(data);
    }

    private static JsonObject common(List<JsonObject> list, String doneField) {
        int done = count(list, doneField);
        return Reply.obj("all", list.size(), "done", done, "undone", list.size() - done);
    }

    // ---- per-project statistics ----

    private static JsonObject counts(Request req, String collection) {
        List<JsonObject> list = records(req, collection);
        int done = count(list, "done");
        return Reply.obj("allNum", list.size(), "done", done, "undone", list.size() - done,
                "dateTime", System.currentTimeMillis());
    }

    /** report, taskInfo, self, spot: {allVo, allData, doneData, unDoneData} with epoch-ms x. */
    private static JsonObject taskLike(Request req, List<JsonObject> list, String singleDay) {
        List<Bucket> buckets = buckets(req, singleDay);
        int done = count(list, "done");
        return Reply.obj("allVo", Reply.obj("allNum", list.size(), "done", done, "undone", list.size() - done,
                        "coverageRate", coverage(list), "dateTime", System.currentTimeMillis()),
                "allData", series(buckets, list, null),
                "doneData", series(buckets, list, o -> flag(o, "done")),
                "unDoneData", series(buckets, list, o -> !flag(o, "done")));
    }

    /** patrol, meter, maintenance: {total, done, undone, rates, totalList, doneList, undoneList}. */
    private static JsonObject pxun(Request req, String kind) {
        List<JsonObject> list = tasks(req, kind);
        int done = count(list, "done");
        JsonArray total = new JsonArray();
        JsonArray doneList = new JsonArray();
        JsonArray undoneList = new JsonArray();
        for (Bucket bucket : buckets(req, "1")) {
            total.add(Reply.obj("time", bucket.label, "value", bucket.count(list, null)));
            doneList.add(Reply.obj("time", bucket.label, "value", bucket.count(list, o -> flag(o, "done"))));
            undoneList.add(Reply.obj("time", bucket.label, "value", bucket.count(list, o -> !flag(o, "done"))));
        }
        return Reply.obj("total", list.size(), "done", done, "undone", list.size() - done,
                "totalCompletionRate", list.isEmpty() ? 0f : done * 100f / list.size(),
                "overlayRate", coverage(list), "totalList", total, "doneList", doneList, "undoneList", undoneList);
    }

    /** Percent of the addresses of the tasks that have a done task. */
    private static int coverage(List<JsonObject> list) {
        Set<String> all = new HashSet<>();
        Set<String> covered = new HashSet<>();
        for (JsonObject o : list) {
            String address = Store.str(o, "addressCode");
            if (address != null) {
                all.add(address);
                if (flag(o, "done")) {
                    covered.add(address);
                }
            }
        }
        return percent(covered.size(), all.size());
    }

    private static List<JsonObject> tasks(Request req, String kind) {
        return where(records(req, "dataTasks"), "kind", kind);
    }

    // ---- records of the request's project and range ----

    /** The request's projectCode; a request without one is refused, as the data center does. */
    private static String projectCode(Request req) {
        String code = req.param("projectCode", "");
        if (code.isEmpty()) {
            throw new Reply.Failure(Reply.codeFail("项目编号不能为空"));
        }
        return code;
    }

    private static List<JsonObject> records(Request req, String collection) {
        Set<String> codes = new HashSet<>();
        codes.add(projectCode(req));
        return inRange(req.store(), collection, codes, range(req));
    }

    private static List<JsonObject> inRange(Store store, String collection, Set<String> codes, long[] range) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject o : store.list(collection)) {
                long t = time(o);
                if (codes.contains(Store.str(o, "projectCode")) && t >= range[0] && t <= range[1]) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** [start, end] in ms from startTime/endTime "yyyy-MM-dd HH:mm:ss". */
    private static long[] range(Request req) {
        return new long[]{parse(req.param("startTime", "")), parse(req.param("endTime", ""))};
    }

    private static long parse(String text) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(text).getTime();
        } catch (ParseException e) {
            throw new Reply.Failure(Reply.codeFail("时间格式错误: " + text));
        }
    }

    /** A record's time: "time", else today minus "daysAgo" at "at" (HH:mm). */
    static long time(JsonObject o) {
        String time = Store.str(o, "time");
        if (time != null) {
            return parse(time);
        }
        Calendar c = Calendar.getInstance();
        String[] at = Store.str(o, "at") == null ? new String[]{"0", "0"} : Store.str(o, "at").split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(at[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(at[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -(o.has("daysAgo") ? o.get("daysAgo").getAsInt() : 0));
        return c.getTimeInMillis();
    }

    private static boolean flag(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    private static int count(List<JsonObject> list, String field) {
        int n = 0;
        for (JsonObject o : list) {
            if (flag(o, field)) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> where(List<JsonObject> list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (value.equals(Store.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : part * 100 / whole;
    }

    // ---- point series ----

    private interface Filter {
        boolean test(JsonObject o);
    }

    /** One hour of a single day, or one day of a range: [start, end), its epoch ms and label. */
    private static class Bucket {
        final long start;
        final long end;
        final String label;

        Bucket(long start, long end, String label) {
            this.start = start;
            this.end = end;
            this.label = label;
        }

        int count(List<JsonObject> list, Filter filter) {
            int n = 0;
            for (JsonObject o : list) {
                long t = time(o);
                if (t >= start && t < end && (filter == null || filter.test(o))) {
                    n++;
                }
            }
            return n;
        }
    }

    private static List<Bucket> buckets(Request req, String singleDay) {
        return buckets(req, singleDay, "timeType");
    }

    /** Hours when the request's flag says a single day, else the days of the range. */
    private static List<Bucket> buckets(Request req, String singleDay, String flagName) {
        long[] range = range(req);
        boolean hours = singleDay.equals(req.param(flagName, ""));
        List<Bucket> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(range[0]);
        int step = hours ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH;
        SimpleDateFormat label = new SimpleDateFormat(hours ? "HH:00" : "MM-dd");
        while (c.getTimeInMillis() <= range[1] && out.size() < 400) {
            long start = c.getTimeInMillis();
            c.add(step, 1);
            out.add(new Bucket(start, c.getTimeInMillis(), label.format(start)));
        }
        return out;
    }

    /** [{x: epoch ms of the bucket, y: count}] */
    private static JsonArray series(List<Bucket> buckets, List<JsonObject> list, Filter filter) {
        JsonArray points = new JsonArray();
        for (Bucket bucket : buckets) {
            points.add(Reply.obj("x", String.valueOf(bucket.start), "y", bucket.count(list, filter)));
        }
        return points;
    }
}

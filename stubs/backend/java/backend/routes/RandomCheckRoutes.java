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
import java.util.List;

/**
 * Stand-in for the random-check server (test code; the real server can't be had):
 * {@code examineRandomCheckAPP/*.htm} (JSON bodies, replies {code:"200", message, data}); the
 * photos go through the core upload, a problem's work-order progress through the week-check
 * stand-in's {@code inspect/mobile/selectDispose.do}. Data: randomOrders (one random check of an
 * address by a user on a day: the standards call opens it, or finds the one already open),
 * checkQuestions (problems; businessType "4" for random check, the others are check-back's),
 * checkStandards and checkAddresses (with check-back), randomParties (the companies a problem can
 * be put on, per project), workOrders (the progress steps of a problem's work order, by
 * questionId; status 15 = passed on).
 */
public class RandomCheckRoutes {

    public static void register(Backend b) {
        b.route("examineRandomCheckAPP/getRandomCheckStandard.htm", req -> {
            JsonObject a = CheckBackRoutes.address(req, "addressCode", "addressCode");
            return Reply.code(detail(req.store(), openOrder(req, a)));
        });
        b.route("examineRandomCheckAPP/randomOrderInfo.htm", req -> {
            JsonObject order = req.store().get("randomOrders", req.param("orderID", ""));
            if (order == null) {
                return Reply.codeFail("抽查记录不存在");
            }
            return Reply.code(detail(req.store(), order));
        });
        b.route("examineRandomCheckAPP/randomOrderList.htm", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : req.store().list("randomOrders")) {
                if (CheckBackRoutes.same(o, "userID", req.param("userId"))) {
                    found.add(order(o));
                }
            }
            Table.sortBy(found, "checkTime", true);
            return Reply.code(CheckBackRoutes.page(req, found));
        });
        b.route("examineRandomCheckAPP/randomQuestionList.htm", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : req.store().list("checkQuestions")) {
                if ("4".equals(Store.str(q, "businessType")) && CheckBackRoutes.same(q, "userId", req.param("userId"))
                        && CheckBackRoutes.same(q, "randomOrderID", req.param("randomOrderID"))) {
                    JsonObject r = q.deepCopy();
                    r.addProperty("submitTime", CheckBackRoutes.time(q, "submitTime"));
                    r.remove("standards");
                    found.add(r);
                }
            }
            Table.sortBy(found, "submitTime", true);
            return Reply.code(CheckBackRoutes.page(req, found));
        });
        b.route("examineRandomCheckAPP/randomQuestionInfo.htm", req -> {
            JsonObject q = req.store().get("checkQuestions", req.param("questionID", ""));
            if (q == null) {
                return Reply.codeFail("问题不存在");
            }
            JsonArray list = new JsonArray();
            if (q.has("standards")) {
                for (JsonElement e : q.getAsJsonArray("standards")) {
                    JsonObject s = e.getAsJsonObject();
                    list.add(Reply.obj("objectId", s.get("objectId"), "objectName", s.get("objectName"),
                            "objectPath", s.get("objectPath"), "servicePosition", s.get("servicePosition"),
                            "standardInfo", s.get("description")));
                }
            }
            return Reply.code(Reply.obj("questionDesc", q.get("questionDesc"), "imgUrl", q.get("imgUrl"), "list", list));
        });
        b.route("examineRandomCheckAPP/addRandomCheckException.htm", RandomCheckRoutes::addProblem);
    }

    /** The user's random check of the address opened today, or a new one. */
    private static JsonObject openOrder(Request req, JsonObject address) {
        Store store = req.store();
        String userId = req.param("userId", "");
        synchronized (store) {
            for (JsonObject o : store.find("randomOrders", "addressID", Store.str(address, "id"), "userID", userId)) {
                if (CheckBackRoutes.time(o, "checkTime") >= CheckBackRoutes.time(new JsonObject(), "checkTime")) {
                    return o;
                }
            }
            JsonObject user = store.get("users", userId);
            JsonObject o = new JsonObject();
            o.add("addressID", address.get("id"));
            o.add("addressName", address.get("addressName"));
            o.add("projectID", address.get("projectID"));
            o.add("serviceCodeAndName", address.get("serviceCodeAndName"));
            o.add("isImportant", address.get("isImportant"));
            o.addProperty("userID", userId);
            o.addProperty("userName", user == null ? null : Store.str(user, "userName"));
            o.addProperty("checkTime", System.currentTimeMillis());
            return store.insert("randomOrders", o);
        }
    }

    private static JsonObject order(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.addProperty("checkTime", CheckBackRoutes.time(o, "checkTime"));
        return r;
    }

    /** A random check with its address's standards, its problem count and the companies of its project. */
    private static JsonObject detail(Store store, JsonObject order) {
        JsonObject data = CheckBackRoutes.standards(store, Store.str(order, "addressID"));
        data.add("appRandomCheckOrder", order(order));
        data.addProperty("questionCount", String.valueOf(store.find("checkQuestions", "randomOrderID", Store.str(order, "id")).size()));
        JsonArray parties = new JsonArray();
        for (JsonObject p : store.find("randomParties", "projectID", Store.str(order, "projectID"))) {
            parties.add(Reply.obj("companyName", p.get("companyName"), "companyCode", p.get("companyCode")));
        }
        data.add("partyList", parties);
        return data;
    }

    /**
     * Stores a problem of a random check: the form (appQuestion: address, company, level,
     * description, service, photos, the unmet standards) with its checker, time, status 0 (new) and
     * score (minus the standards' scores).
     */
    private static Object addProblem(Request req) {
        JsonObject body = req.body();
        Store store = req.store();
        JsonObject order = store.get("randomOrders", req.param("randomOrderID", ""));
        if (body == null || !body.has("appQuestion") || order == null) {
            return Reply.codeFail("抽查记录不存在");
        }
        JsonObject form = body.getAsJsonObject("appQuestion");
        JsonArray standards = form.has("standards") ? form.getAsJsonArray("standards") : new JsonArray();
        if (standards.size() == 0) {
            return Reply.codeFail("请选择标准");
        }
        double score = 0;
        String serviceName = null;
        for (JsonElement e : standards) {
            String s = Store.str(e.getAsJsonObject(), "score");
            score -= s == null ? 0 : Double.parseDouble(s);
        }
        JsonObject standard = store.first("checkStandards", "addressID", Store.str(order, "addressID"),
                "serviceType", Store.str(form, "serviceType"));
        if (standard != null) {
            serviceName = Store.str(standard, "serviceName");
        }
        JsonObject user = store.get("users", req.param("userId", ""));
        synchronized (store) {
            JsonObject q = new JsonObject();
            q.addProperty("businessType", "4");
            q.addProperty("randomOrderID", Store.str(order, "id"));
            q.add("projectID", body.get("projectID"));
            q.add("addressID", form.get("addressId"));
            q.add("addressName", order.get("addressName"));
            q.add("companyCode", form.get("companyCode"));
            q.add("problemLevel", form.get("problemLevel"));
            q.add("questionDesc", form.get("questionDesc"));
            q.add("serviceType", form.get("serviceType"));
            q.addProperty("serviceName", serviceName);
            q.add("imgUrl", form.get("imageUrl"));
            q.add("standards", standards);
            q.addProperty("score", (int) Math.round(score));
            q.addProperty("status", "0");
            q.addProperty("submitTime", System.currentTimeMillis());
            q.addProperty("userId", req.param("userId", ""));
            q.addProperty("userName", user == null ? null : Store.str(user, "userName"));
            store.insert("checkQuestions", q);
        }
        return Reply.code(null);
    }
}

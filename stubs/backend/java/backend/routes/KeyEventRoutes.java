/*
 * Registers one handler per code on the shared Backend and starts ChatRelay first; each handler
 * reads and writes JSON rows in the request's Store, which is the only state the operations share.
 * Events move through scheduleType: save writes 0 (draft) or 1 (submitted), review moves a
 * submitted event to 2, 3 or 4, and closing the group sets 5 with isCreateGroup 2, while
 * createGroup sets isCreateGroup 1 and records the organiser. Save, review and close each append
 * an eventTimes row stamped with the current milliseconds, which the event list returns as the
 * time line. addMember runs its duplicate check and insert under a lock on the store, so the same
 * user is not added twice to one group. Handlers answer with Reply.base00 objects, or Reply.base01
 * with a message when a lookup or permission check fails.
 */
package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's server (test code): the key-event endpoints. Every call is
 * {@code POST mobile/events/getEventsInfo.do} with a JSON body whose {@code code} (01-20) names the
 * operation; the reply is BaseResponse-shaped with {@code msgCode "00"}. Data (seed-keyevent.json):
 * eventStaff (per user: pyName, group, organisation, menu), eventOrganizations, eventTypes,
 * eventTypeItems, events, eventTimes (the list's time line), eventMembers (the discussion group),
 * eventChats (the chat history the {@link ChatRelay} keeps), eventReads, eventTasks and
 * eventTaskOrders. Uploads and downloads are the core's (file/upload/appMultipleFile.do, GET of
 * the stored path).
 */
public class KeyEventRoutes {

    private static final String PATH = "mobile/events/getEventsInfo.do";
    /** Rows per page of the event list (03), the task list (17) and the chat history (06). */
    private static final int PAGE = 10;

    public static void register(Backend b) {
        ChatRelay.start(b);
        b.route(PATH + "?code=01", KeyEventRoutes::selectItems);
        b.route(PATH + "?code=02", KeyEventRoutes::saveEvent);
        b.route(PATH + "?code=03", KeyEventRoutes::events);
        b.route(PATH + "?code=04", KeyEventRoutes::eventDetail);
        b.route(PATH + "?code=06", KeyEventRoutes::history);
        b.route(PATH + "?code=07", KeyEventRoutes::groupMembers);
        b.route(PATH + "?code=08", KeyEventRoutes::staff);
        b.route(PATH + "?code=09", KeyEventRoutes::addPersons);
        b.route(PATH + "?code=10", req -> {
            req.store().delete("eventMembers", "id", req.param("personId"));
            return Reply.base00();
        });
        b.route(PATH + "?code=11", KeyEventRoutes::review);
        b.route(PATH + "?code=12", KeyEventRoutes::createGroup);
        b.route(PATH + "?code=13", KeyEventRoutes::files);
        b.route(PATH + "?code=14", KeyEventRoutes::closeGroup);
        b.route(PATH + "?code=15", KeyEventRoutes::readCounts);
        b.route(PATH + "?code=16", KeyEventRoutes::addTask);
        b.route(PATH + "?code=17", KeyEventRoutes::tasks);
        b.route(PATH + "?code=18", KeyEventRoutes::taskDetail);
        b.route(PATH + "?code=19", req -> {
            JsonObject r = Reply.base00();
            r.add("orderList", Reply.array(req.store().find("eventTaskOrders", "taskId", req.param("taskId"))));
            return r;
        });
        b.route(PATH + "?code=20", KeyEventRoutes::openTasks);
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                o.add(f, from.get(f));
            }
        }
        return o;
    }

    private static String userName(Store store, String userId) {
        JsonObject u = store.get("users", userId);
        return u == null ? "" : Store.str(u, "userName");
    }

    private static void addTime(Store store, String eventId, String type) {
        JsonObject t = new JsonObject();
        t.addProperty("eventId", Integer.parseInt(eventId));
        t.addProperty("type", type);
        t.addProperty("executeTime", String.valueOf(System.currentTimeMillis()));
        store.insert("eventTimes", t);
    }

    private static boolean isMember(Store store, String eventId, String userId) {
        return store.first("eventMembers", "eventId", eventId, "userId", userId) != null;
    }

    /** 01: the form's pickers (event types in two levels, organisations) and the user's own unit. */
    static Object selectItems(Request req) {
        Store store = req.store();
        JsonObject r = Reply.base00();
        r.add("typeList", store.array("eventTypes"));
        r.add("dataList", store.array("eventTypeItems"));
        r.add("organization", store.array("eventOrganizations"));
        JsonArray own = new JsonArray();
        JsonObject staff = store.first("eventStaff", "userId", req.param("userId"));
        if (staff != null) {
            JsonObject org = store.get("eventOrganizations", Store.str(staff, "orgId"));
            if (org != null) {
                own.add(pick(org, "id", "name"));
            }
        }
        r.add("ownOrg", own);
        return r;
    }

    /** 02: a new event (no id) or the declarer's edit; scheduleType 0 keeps a draft, 1 submits it. */
    static Object saveEvent(Request req) {
        Store store = req.store();
        JsonObject body = req.body().deepCopy();
        body.remove("code");
        String id = req.param("id");
        JsonObject org = store.get("eventOrganizations", req.param("organization"));
        if (org != null) {
            body.addProperty("organizationName", Store.str(org, "name"));
        }
        JsonObject event;
        synchronized (store) {
            if (id == null || id.isEmpty()) {
                body.addProperty("isCreateGroup", 0);
                body.addProperty("mark", "");
                body.addProperty("reason", "");
                event = store.insert("events", body);
            } else {
                event = store.get("events", id);
                if (event == null) {
                    return Reply.base01("事件不存在");
                }
                body.remove("id");
                store.update("events", id, body);
            }
        }
        addTime(store, Store.str(event, "id"), "1".equals(req.param("scheduleType")) ? "1" : "0");
        return Reply.base00();
    }

    /**
     * 03: one page of events for a tab (type 1 involved: declared, handled or in the group; 2
     * organised: the user handles it; 3 declared by the user; 4 all but other people's drafts),
     * newest first, with the user's flags and the events' time lines.
     */
    static Object events(Request req) {
        Store store = req.store();
        String userId = req.param("userId");
        String type = req.param("type", "4");
        int begin = Math.max(1, req.intParam("begin", 1));
        List<JsonObject> all = new ArrayList<>(store.list("events"));
        Collections.reverse(all);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject e : all) {
            String id = Store.str(e, "id");
            boolean declarer = userId.equals(Store.str(e, "declarerId"));
            boolean handler = userId.equals(Store.str(e, "acceptId"));
            boolean draft = "0".equals(Store.str(e, "scheduleType"));
            boolean in;
            switch (type) {
                case "1":
                    in = declarer || handler || isMember(store, id, userId);
                    break;
                case "2":
                    in = handler;
                    break;
                case "3":
                    in = declarer;
                    break;
                default:
                    in = declarer || !draft;
            }
            if (in) {
                chosen.add(e);
            }
        }
        JsonArray events = new JsonArray();
        JsonArray times = new JsonArray();
        for (int i = (begin - 1) * PAGE; i < chosen.size() && i < begin * PAGE; i++) {
            JsonObject e = chosen.get(i);
            String id = Store.str(e, "id");
            JsonObject row = pick(e, "id", "title", "declarerName", "declarerId", "acceptName", "organizationName", "scheduleType", "isCreateGroup");
            boolean member = isMember(store, id, userId);
            boolean declarer = userId.equals(Store.str(e, "declarerId"));
            boolean grouped = !"0".equals(Store.str(e, "isCreateGroup"));
            boolean takesPart = grouped ? member : declarer || userId.equals(Store.str(e, "acceptId"));
            row.addProperty("isChatPerson", takesPart ? 1 : 0);
            row.addProperty("isKnowPeople", member && !declarer ? "1" : "0");
            events.add(row);
            for (JsonObject t : store.find("eventTimes", "eventId", id)) {
                times.add(t.deepCopy());
            }
        }
        JsonObject r = Reply.base00();
        r.add("events", events);
        r.add("timeList", times);
        return r;
    }

    /** 04: one event with the user's menu (3: may review). */
    static Object eventDetail(Request req) {
        Store store = req.store();
        JsonObject e = store.get("events", req.param("eventId"));
        if (e == null) {
            return Reply.base01("事件不存在");
        }
        JsonObject r = Reply.base00();
        for (String k : e.keySet()) {
            if (!"declarerId".equals(k) && !"userId".equals(k)) {
                JsonElement v = e.get(k);
                // the detail's numbers the client reads as text
                boolean text = k.equals("id") || k.equals("scheduleType") || k.equals("organization") || k.equals("casualty")
                        || k.equals("companyLossMoney") || k.equals("aboutLossMoney") || k.equals("isCreateGroup");
                if (text && v.isJsonPrimitive()) {
                    r.addProperty(k, v.getAsString());
                } else {
                    r.add(k, v);
                }
            }
        }
        r.addProperty("declarerId", Store.str(e, "declarerId"));
        JsonObject staff = store.first("eventStaff", "userId", req.param("userId"));
        r.addProperty("userMenu", staff == null ? "" : Store.str(staff, "menu"));
        if (!r.has("isEligible")) {
            r.addProperty("isEligible", Store.str(e, "eventLevel") == null || "0".equals(Store.str(e, "eventLevel")) ? 0 : 1);
        }
        return r;
    }

    /** 06: a page of the chat, newest first, older than chatId when given; counts one read. */
    static Object history(Request req) {
        Store store = req.store();
        String eventId = req.param("eventId");
        String cursor = req.param("chatId", "");
        List<JsonObject> page = new ArrayList<>();
        synchronized (store) {
            List<JsonObject> chats = store.find("eventChats", "eventId", eventId);
            for (int i = chats.size() - 1; i >= 0 && page.size() < PAGE; i--) {
                JsonObject c = chats.get(i);
                if (cursor.isEmpty() || Long.parseLong(Store.str(c, "id")) < Long.parseLong(cursor)) {
                    page.add(ChatRelay.message(c));
                }
            }
            JsonObject read = new JsonObject();
            read.addProperty("eventId", Integer.parseInt(eventId));
            read.addProperty("userId", req.param("userId"));
            store.insert("eventReads", read);
        }
        JsonObject r = Reply.base00();
        JsonArray list = new JsonArray();
        for (JsonObject m : page) {
            list.add(m);
        }
        r.add("chatList", list);
        return r;
    }

    /** 07: the group's members (personId: the membership to remove) and its organiser. */
    static Object groupMembers(Request req) {
        Store store = req.store();
        JsonObject e = store.get("events", req.param("eventId"));
        JsonArray persons = new JsonArray();
        for (JsonObject m : store.find("eventMembers", "eventId", req.param("eventId"))) {
            JsonObject p = new JsonObject();
            String userId = Store.str(m, "userId");
            JsonObject u = store.get("users", userId);
            p.addProperty("userId", Integer.parseInt(userId));
            p.addProperty("personId", m.get("id").getAsInt());
            p.addProperty("userName", u == null ? "" : Store.str(u, "userName"));
            p.addProperty("avatar", u == null ? "" : Store.str(u, "avatar"));
            p.addProperty("type", Store.str(m, "type"));
            persons.add(p);
        }
        JsonObject organiser = new JsonObject();
        organiser.addProperty("userId", e == null || Store.str(e, "organiserId") == null ? 0 : e.get("organiserId").getAsInt());
        JsonObject r = Reply.base00();
        r.add("organiser", organiser);
        r.add("personList", persons);
        return r;
    }

    /** 08: the staff who can be chosen (handler, executor, new members), grouped by department. */
    static Object staff(Request req) {
        Store store = req.store();
        JsonArray list = new JsonArray();
        for (JsonObject s : store.list("eventStaff")) {
            JsonObject u = store.get("users", Store.str(s, "userId"));
            if (u == null) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", u.get("id").getAsInt());
            m.addProperty("name", Store.str(u, "userName"));
            m.addProperty("avatar", Store.str(u, "avatar"));
            m.addProperty("pyName", Store.str(s, "pyName"));
            m.addProperty("group", Store.str(s, "group"));
            m.addProperty("groupId", Store.str(s, "groupId"));
            m.addProperty("organizationName", Store.str(s, "organizationName"));
            list.add(m);
        }
        JsonObject r = Reply.base00();
        r.add("userList", list);
        return r;
    }

    /** 09: type 1 names the event's handler, type 2 adds members (personId "id[,id]") to the group. */
    static Object addPersons(Request req) {
        Store store = req.store();
        String eventId = req.param("eventId");
        if (store.get("events", eventId) == null) {
            return Reply.base01("事件不存在");
        }
        String[] ids = req.param("personId", "").split(",");
        if ("1".equals(req.param("type"))) {
            JsonObject changes = new JsonObject();
            changes.addProperty("acceptId", Integer.parseInt(ids[0].trim()));
            changes.addProperty("acceptName", userName(store, ids[0].trim()));
            store.update("events", eventId, changes);
        } else {
            for (String id : ids) {
                addMember(store, eventId, id.trim(), "2");
            }
        }
        return Reply.base00();
    }

    private static void addMember(Store store, String eventId, String userId, String type) {
        synchronized (store) {
            if (userId.isEmpty() || isMember(store, eventId, userId)) {
                return;
            }
            JsonObject m = new JsonObject();
            m.addProperty("eventId", Integer.parseInt(eventId));
            m.addProperty("userId", Integer.parseInt(userId));
            m.addProperty("type", type);
            store.insert("eventMembers", m);
        }
    }

    /** 11: the review: type 2 rejects (mark), 3 voids (reason), 5 passes to the named handler. */
    static Object review(Request req) {
        Store store = req.store();
        String eventId = req.param("eventId");
        JsonObject e = store.get("events", eventId);
        if (e == null || !"1".equals(Store.str(e, "scheduleType"))) {
            return Reply.base01("事件不在待审核状态");
        }
        String type = req.param("type");
        JsonObject changes = new JsonObject();
        changes.addProperty("scheduleType", "2".equals(type) ? 2 : "3".equals(type) ? 3 : 4);
        changes.addProperty("mark", req.param("mark", ""));
        changes.addProperty("reason", req.param("reason", ""));
        changes.addProperty("eventLevel", req.intParam("eventLevel", 0));
        changes.addProperty("isTimely", req.intParam("isTimely", 0));
        changes.addProperty("reviewerId", req.param("userId"));
        store.update("events", eventId, changes);
        addTime(store, eventId, type);
        return Reply.base00();
    }

    /** 12: the discussion group, organised by the user, with the declarer and the handler in it. */
    static Object createGroup(Request req) {
        Store store = req.store();
        String eventId = req.param("eventId");
        JsonObject e = store.get("events", eventId);
        if (e == null) {
            return Reply.base01("事件不存在");
        }
        String userId = req.param("userId");
        JsonObject changes = new JsonObject();
        changes.addProperty("isCreateGroup", 1);
        changes.addProperty("organiserId", Integer.parseInt(userId));
        store.update("events", eventId, changes);
        Set<String> ids = new LinkedHashSet<>();
        ids.add(userId);
        ids.add(Store.str(e, "declarerId"));
        if (Store.str(e, "acceptId") != null) {
            ids.add(Store.str(e, "acceptId"));
        }
        for (String id : ids) {
            addMember(store, eventId, id, id.equals(userId) ? "1" : "2");
        }
        return Reply.base00();
    }

    /** 13: the files and pictures sent to the event's chat. */
    static Object files(Request req) {
        Store store = req.store();
        JsonArray list = new JsonArray();
        for (JsonObject c : store.find("eventChats", "eventId", req.param("eventId"), "type", "1")) {
            JsonObject f = new JsonObject();
            String name = Store.str(c, "fileName");
            f.addProperty("fileName", name);
            f.addProperty("filePath", Store.str(c, "message"));
            f.addProperty("fileId", c.has("fileId") ? c.get("fileId").getAsInt() : 0);
            f.addProperty("pyName", name == null ? "" : name.toLowerCase());
            f.addProperty("chatTime", c.get("msecTime").getAsLong());
            f.addProperty("fileUser", Store.str(c, "userName"));
            list.add(f);
        }
        JsonObject r = Reply.base00();
        r.add("fielList", list);
        return r;
    }

    /** 14: the organiser closes the group; the event is done. */
    static Object closeGroup(Request req) {
        Store store = req.store();
        String eventId = req.param("eventId");
        JsonObject e = store.get("events", eventId);
        if (e == null || !req.param("userId", "").equals(Store.str(e, "organiserId"))) {
            return Reply.base01("只有组织者可以关闭讨论组");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("isCreateGroup", 2);
        changes.addProperty("scheduleType", 5);
        store.update("events", eventId, changes);
        addTime(store, eventId, "4");
        return Reply.base00();
    }

    /** 15: per member, how often they read the chat, spoke in it, and their tasks done and open. */
    static Object readCounts(Request req) {
        Store store = req.store();
        String eventId = req.param("eventId");
        JsonArray list = new JsonArray();
        for (JsonObject m : store.find("eventMembers", "eventId", eventId)) {
            String userId = Store.str(m, "userId");
            JsonObject staff = store.first("eventStaff", "userId", userId);
            int done = 0;
            int open = 0;
            for (JsonObject t : store.find("eventTasks", "eventId", eventId, "executeUserId", userId)) {
                if (t.get("closecaseTime").getAsLong() != 0) {
                    done++;
                } else {
                    open++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("userId", Integer.parseInt(userId));
            r.addProperty("userName", userName(store, userId));
            r.addProperty("pyName", staff == null ? "" : Store.str(staff, "pyName"));
            r.addProperty("readNum", store.find("eventReads", "eventId", eventId, "userId", userId).size());
            r.addProperty("chatNum", store.find("eventChats", "eventId", eventId, "userId", userId).size());
            r.addProperty("taskNum", done + open);
            r.addProperty("taskEndNum", done);
            r.addProperty("taskUnEndNum", open);
            list.add(r);
        }
        JsonObject r = Reply.base00();
        r.add("readList", list);
        return r;
    }

    /** 16: a task of the event, with the work order that carries it out. */
    static Object addTask(Request req) {
        Store store = req.store();
        JsonObject body = req.body().deepCopy();
        body.remove("code");
        body.remove("userId");
        body.addProperty("closecaseTime", 0);
        JsonObject task = store.insert("eventTasks", body);
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("taskId", task.get("id").getAsInt());
        order.addProperty("workOrderNumber", "RW" + (100000 + task.get("id").getAsInt()));
        order.addProperty("orderState", "2");
        order.addProperty("createTime", now);
        order.addProperty("insertTime", Store.str(body, "insertTime") == null ? now : body.get("insertTime").getAsLong());
        order.addProperty("assignTime", now);
        String creator = Store.str(body, "createUserId");
        String executor = Store.str(body, "executeUserId");
        JsonObject cu = store.get("users", creator);
        JsonObject eu = store.get("users", executor);
        order.addProperty("createUserName", Store.str(body, "createUserName"));
        order.addProperty("creatUserMobile", cu == null ? "" : Store.str(cu, "phoneNum"));
        order.addProperty("creatUserGroup", cu == null ? "" : Store.str(cu, "companyName"));
        order.addProperty("handlerId", executor);
        order.addProperty("handlerName", Store.str(body, "executeUserName"));
        order.addProperty("handlerMobile", eu == null ? "" : Store.str(eu, "phoneNum"));
        order.addProperty("handlerCompany", eu == null ? "" : Store.str(eu, "companyName"));
        order.addProperty("handlerGroup", eu == null ? "" : Store.str(eu, "positionName"));
        store.insert("eventTaskOrders", order);
        JsonObject r = Reply.base00();
        r.addProperty("id", task.get("id").getAsInt());
        return r;
    }

    /** 17: a page of the event's tasks, newest first; type: the user executes it. */
    static Object tasks(Request req) {
        Store store = req.store();
        String userId = req.param("userId");
        int begin = Math.max(1, req.intParam("begin", 1));
        List<JsonObject> all = new ArrayList<>(store.find("eventTasks", "eventId", req.param("eventId")));
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (int i = (begin - 1) * PAGE; i < all.size() && i < begin * PAGE; i++) {
            JsonObject t = all.get(i);
            JsonObject row = pick(t, "id", "title", "createUserName", "executeUserName", "description", "insertTime", "closecaseTime");
            row.addProperty("isMust", "1".equals(Store.str(t, "isMust")));
            row.addProperty("type", userId.equals(Store.str(t, "executeUserId")));
            list.add(row);
        }
        JsonObject r = Reply.base00();
        r.add("taskList", list);
        return r;
    }

    /** 18: a task with its work order's state and its pictures' paths. */
    static Object taskDetail(Request req) {
        Store store = req.store();
        JsonObject t = store.get("eventTasks", req.param("taskId"));
        if (t == null) {
            return Reply.base01("任务不存在");
        }
        JsonObject order = store.first("eventTaskOrders", "taskId", req.param("taskId"));
        JsonArray files = new JsonArray();
        String fileIds = Store.str(t, "fileId");
        if (fileIds != null) {
            for (String id : fileIds.split(",")) {
                JsonObject f = id.trim().isEmpty() ? null : store.get("files", id.trim());
                if (f != null) {
                    files.add(Store.str(f, "filePath"));
                }
            }
        }
        JsonObject r = Reply.base00();
        r.addProperty("id", t.get("id").getAsInt());
        r.addProperty("title", Store.str(t, "title"));
        r.addProperty("description", Store.str(t, "description"));
        r.addProperty("orderState", order == null ? "1" : Store.str(order, "orderState"));
        r.add("fileList", files);
        return r;
    }

    /** 20: how many mandatory and optional tasks of the event are still open. */
    static Object openTasks(Request req) {
        int must = 0;
        int optional = 0;
        for (JsonObject t : req.store().find("eventTasks", "eventId", req.param("eventId"), "closecaseTime", "0")) {
            if ("1".equals(Store.str(t, "isMust"))) {
                must++;
            } else {
                optional++;
            }
        }
        JsonObject r = Reply.base00();
        r.addProperty("isMust", String.valueOf(must));
        r.addProperty("unIsMust", String.valueOf(optional));
        return r;
    }
}

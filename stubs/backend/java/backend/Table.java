package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (test code): one row of the endpoint table, a generic handler
 * over one collection of the {@link Store}. Made by {@link Backend#table}; configure it fluently:
 * <pre>
 * b.table("examine/app/getTaskList.htm", "weekCheckTasks").list()
 *         .filter("userId", "taskTitle")          // request param = field of the same name
 *         .page("page", "pageSize").paged();      // data:{curPage, pageCount, total, data:[...]}
 * b.table("mobile/supervisionPlan.do?code=06", "problems").get().filter("problemId=id")
 *         .envelope(Reply.Envelope.BASE).dataKey("problemInfo");
 * b.table("hd-api/supervise/plan/deleteSupervisorMaterialByIds.htm", "materials").delete()
 *         .filter("ids=id").split();              // "1,2,3" matches any of them
 * </pre>
 * Filters: "param" or "param=field"; a param that the request lacks (or sends empty) doesn't
 * filter. GET/UPDATE/DELETE without filters use "id". INSERT stores every request parameter
 * (JSON body values keep their types) but the route's conditions, plus {@link #defaults}, and
 * answers the stored object;
 * UPDATE sets them on the matches. Answers go in the envelope (default CODE) under {@link #dataKey}
 * ("data"; null puts an object's fields at the top level).
 */
public class Table implements Handler {

    public enum Op { LIST, GET, INSERT, UPDATE, DELETE }

    /** Changes one answered item (a copy of the stored one). */
    public interface Each {
        void apply(Request req, JsonObject item);
    }

    /** Changes or replaces the finished reply. */
    public interface Then {
        Object apply(Request req, JsonObject reply);
    }

    private final Backend backend;
    private final String collection;
    private Op op = Op.LIST;
    private final Map<String, String> filters = new LinkedHashMap<>();
    private boolean split;
    private String pageParam;
    private String sizeParam;
    private boolean offset;
    private int defaultSize = 10;
    private boolean paged;
    private String sortField;
    private boolean sortDesc;
    private Reply.Envelope envelope = Reply.Envelope.CODE;
    private String dataKey = "data";
    private final JsonObject defaults = new JsonObject();
    private final List<Each> each = new ArrayList<>();
    private Then then;

    private final java.util.Set<String> routeParams;

    Table(Backend backend, String collection, java.util.Set<String> routeParams) {
        this.backend = backend;
        this.collection = collection;
        this.routeParams = routeParams;
    }

    public Table list() { op = Op.LIST; return this; }
    public Table get() { op = Op.GET; return this; }
    public Table insert() { op = Op.INSERT; return this; }
    public Table update() { op = Op.UPDATE; return this; }
    public Table delete() { op = Op.DELETE; return this; }

    /** Filter keys: "param" (field of the same name) or "param=field". */
    public Table filter(String... keys) {
        for (String k : keys) {
            int eq = k.indexOf('=');
            filters.put(eq < 0 ? k : k.substring(0, eq), eq < 0 ? k : k.substring(eq + 1));
        }
        return this;
    }

    /** Comma-joined filter values match any of their parts. */
    public Table split() { split = true; return this; }

    /** Pages by page number (1-based) and size parameters. */
    public Table page(String pageParam, String sizeParam) {
        this.pageParam = pageParam;
        this.sizeParam = sizeParam;
        this.offset = false;
        return this;
    }

    /** Pages by an offset (items to skip) and size parameters. */
    public Table offset(String beginParam, String sizeParam) {
        page(beginParam, sizeParam);
        this.offset = true;
        return this;
    }

    public Table pageSize(int size) { defaultSize = size; return this; }

    /** Answers a list as {curPage, pageCount, total, data:[...]} under the data key. */
    public Table paged() { paged = true; return this; }

    public Table sort(String field, boolean descending) {
        sortField = field;
        sortDesc = descending;
        return this;
    }

    public Table envelope(Reply.Envelope envelope) { this.envelope = envelope; return this; }

    /** Where the answer goes (default "data"); null: an object's fields at the top level. */
    public Table dataKey(String key) { dataKey = key; return this; }

    /** Field values an INSERT stores when the request lacks them. */
    public Table defaults(Object... fieldValues) {
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            defaults.add(String.valueOf(fieldValues[i]), Reply.tree(fieldValues[i + 1]));
        }
        return this;
    }

    public Table each(Each hook) { each.add(hook); return this; }

    public Table then(Then hook) { then = hook; return this; }

    @Override
    public Object handle(Request req) {
        Store store = backend.store();
        JsonElement data;
        synchronized (store) {
            switch (op) {
                case INSERT: {
                    JsonObject o = stored(req);
                    for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                        if (!o.has(d.getKey())) {
                            o.add(d.getKey(), d.getValue().deepCopy());
                        }
                    }
                    data = shape(req, store.insert(collection, o));
                    break;
                }
                case GET:
                case UPDATE: {
                    List<JsonObject> found = matches(req, store);
                    if (found.isEmpty()) {
                        return finish(req, Reply.fail(envelope, "记录不存在"));
                    }
                    if (op == Op.UPDATE) {
                        JsonObject changes = stored(req);
                        for (String param : keys().keySet()) {
                            changes.remove(param);
                        }
                        for (JsonObject o : found) {
                            Store.merge(o, changes);
                        }
                    }
                    data = shape(req, found.get(0));
                    break;
                }
                case DELETE: {
                    List<JsonObject> found = matches(req, store);
                    store.list(collection).removeAll(found);
                    data = null;
                    break;
                }
                default: {
                    List<JsonObject> found = matches(req, store);
                    if (sortField != null) {
                        sortBy(found, sortField, sortDesc);
                    }
                    int total = found.size();
                    int size = req.intParam(sizeParam == null ? "" : sizeParam, defaultSize);
                    int page = 1;
                    if (pageParam != null) {
                        if (offset) {
                            int begin = Math.max(0, req.intParam(pageParam, 0));
                            found = found.subList(Math.min(begin, total), Math.min(total, begin + size));
                            page = size > 0 ? begin / size + 1 : 1;
                        } else {
                            page = Math.max(1, req.intParam(pageParam, 1));
                            int from = (page - 1) * size;
                            found = found.subList(Math.min(from, total), Math.min(total, from + size));
                        }
                    }
                    JsonArray items = new JsonArray();
                    for (JsonObject o : found) {
                        items.add(shape(req, o));
                    }
                    if (paged) {
                        JsonObject p = new JsonObject();
                        p.addProperty("curPage", page);
                        p.addProperty("pageCount", size > 0 ? Math.max(1, (total + size - 1) / size) : 1);
                        p.addProperty("total", total);
                        p.add("data", items);
                        data = p;
                    } else {
                        data = items;
                    }
                }
            }
        }
        JsonElement reply = Reply.wrap(envelope, null);
        if (!reply.isJsonObject() || envelope == Reply.Envelope.NONE) {
            return data;
        }
        JsonObject r = reply.getAsJsonObject();
        if (data != null) {
            if (dataKey == null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    r.add(e.getKey(), e.getValue());
                }
            } else {
                r.add(dataKey == null ? "data" : dataKey, data);
            }
        }
        return finish(req, r);
    }

    /** The request's parameters without the route's conditions (e.g. the dispatch "code"). */
    private JsonObject stored(Request req) {
        JsonObject o = req.paramsObject();
        for (String p : routeParams) {
            o.remove(p);
        }
        return o;
    }

    private Object finish(Request req, JsonObject reply) {
        return then == null ? reply : then.apply(req, reply);
    }

    private JsonObject shape(Request req, JsonObject stored) {
        JsonObject copy = stored.deepCopy();
        for (Each hook : each) {
            hook.apply(req, copy);
        }
        return copy;
    }

    private Map<String, String> keys() {
        if (filters.isEmpty() && op != Op.LIST && op != Op.INSERT) {
            return Collections.singletonMap("id", "id");
        }
        return filters;
    }

    private List<JsonObject> matches(Request req, Store store) {
        List<JsonObject> out = new ArrayList<>();
        Map<String, String> keys = keys();
        boolean any = false;
        for (String param : keys.keySet()) {
            String v = req.param(param);
            any |= v != null && !v.isEmpty();
        }
        if (!any && op != Op.LIST) {
            return out; // GET/UPDATE/DELETE need a key
        }
        next:
        for (JsonObject o : store.list(collection)) {
            for (Map.Entry<String, String> k : keys.entrySet()) {
                String v = req.param(k.getKey());
                if (v == null || v.isEmpty()) {
                    continue;
                }
                String have = Store.str(o, k.getValue());
                List<String> wanted = split ? Arrays.asList(v.split(",")) : Collections.singletonList(v);
                if (have == null || !wanted.contains(have)) {
                    continue next;
                }
            }
            out.add(o);
        }
        return out;
    }

    /** Sorts by a field, numerically where both values are numbers. */
    public static void sortBy(List<JsonObject> list, final String field, boolean descending) {
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = Store.str(a, field);
                String y = Store.str(b, field);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                try {
                    return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    return x.compareTo(y);
                }
            }
        };
        Collections.sort(list, descending ? Collections.reverseOrder(c) : c);
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (test code): its data store. Named collections of JsonObjects,
 * seeded from classpath {@code backend/seed.json} and every {@code backend/seed-<module>.json} beside
 * it (each file is {@code {"collection": [ {...}, ... ], ...}}; collections of several files are
 * joined). Uploaded file contents are kept by path. Fields are matched by their string form, so
 * {@code 7} and {@code "7"} are equal. Objects returned are the stored ones (change them through
 * {@link #update}).
 */
public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();

    /** Empties the store and loads the seed files again. */
    public synchronized void reset() {
        collections.clear();
        files.clear();
        fileTypes.clear();
        for (String name : seedFiles()) {
            load(name);
        }
    }

    private static List<String> seedFiles() {
        List<String> names = new ArrayList<>();
        names.add("backend/seed.json");
        URL url = Store.class.getClassLoader().getResource("backend/seed.json");
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                File[] more = new File(url.toURI()).getParentFile().listFiles();
                if (more != null) {
                    Arrays.sort(more);
                    for (File f : more) {
                        if (f.getName().startsWith("seed-") && f.getName().endsWith(".json")) {
                            names.add("backend/" + f.getName());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("backend: can't list seed files", e);
            }
        }
        return names;
    }

    private void load(String resource) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            return;
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                for (JsonElement o : e.getValue().getAsJsonArray()) {
                    insert(e.getKey(), o.getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend: bad seed file " + resource, e);
        }
    }

    /** The collection itself (created empty if absent); hold the store's lock to iterate it from threads. */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    /** Objects whose fields equal the values: find("users", "phoneNum", "138...", "role", 1). */
    public synchronized List<JsonObject> find(String collection, Object... fieldValues) {
        Map<String, String> filter = new LinkedHashMap<>();
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            filter.put(String.valueOf(fieldValues[i]), fieldValues[i + 1] == null ? null : String.valueOf(fieldValues[i + 1]));
        }
        return find(collection, filter);
    }

    /** Objects whose fields equal every value of the filter (field name to value, by string form). */
    public synchronized List<JsonObject> find(String collection, Map<String, String> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (matches(o, filter)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first object whose fields equal the values, or null. */
    public synchronized JsonObject first(String collection, Object... fieldValues) {
        List<JsonObject> found = find(collection, fieldValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The object with this id, or null. */
    public synchronized JsonObject get(String collection, Object id) {
        return first(collection, "id", id);
    }

    public static boolean matches(JsonObject o, Map<String, String> filter) {
        for (Map.Entry<String, String> f : filter.entrySet()) {
            String v = str(o, f.getKey());
            if (f.getValue() == null ? v != null : !f.getValue().equals(v)) {
                return false;
            }
        }
        return true;
    }

    /** A field's string form (a number as written, an object or array as JSON), or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Adds the object and returns it. Without an "id" it gets the next one: a number, or a string
     * when the collection's ids are strings.
     */
    public synchronized JsonObject insert(String collection, JsonObject o) {
        List<JsonObject> list = list(collection);
        if (!o.has("id") || o.get("id").isJsonNull()) {
            long next = nextId(collection);
            boolean strings = !list.isEmpty() && list.get(list.size() - 1).get("id") != null
                    && list.get(list.size() - 1).get("id").isJsonPrimitive()
                    && list.get(list.size() - 1).get("id").getAsJsonPrimitive().isString();
            o.add("id", strings ? new JsonPrimitive(String.valueOf(next)) : new JsonPrimitive(next));
        }
        list.add(o);
        return o;
    }

    /** One more than the largest numeric id of the collection (1 when empty). */
    public synchronized long nextId(String collection) {
        long max = 0;
        for (JsonObject o : list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, "id")));
            } catch (Exception ignored) {
                // ids that are no numbers don't count
            }
        }
        return max + 1;
    }

    /** Sets the fields of changes on the object with this id; returns it, or null if absent. */
    public synchronized JsonObject update(String collection, Object id, JsonObject changes) {
        JsonObject o = get(collection, id);
        if (o != null) {
            merge(o, changes);
        }
        return o;
    }

    /** Sets the fields of changes on every object whose fields equal the filter; returns them. */
    public synchronized List<JsonObject> updateWhere(String collection, Map<String, String> filter, JsonObject changes) {
        List<JsonObject> found = find(collection, filter);
        for (JsonObject o : found) {
            merge(o, changes);
        }
        return found;
    }

    static void merge(JsonObject into, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!"id".equals(e.getKey())) {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Removes the objects whose fields equal the values; returns how many. */
    public synchronized int delete(String collection, Object... fieldValues) {
        List<JsonObject> found = find(collection, fieldValues);
        list(collection).removeAll(found);
        return found.size();
    }

    /** A copy of a collection as a JsonArray. */
    public synchronized JsonArray array(String collection) {
        return Reply.array(list(collection));
    }

    // ---- files (uploads, downloads) ----

    /** Keeps file bytes under a path (without leading slash), served back at GET /path. */
    public synchronized void putFile(String path, byte[] bytes, String contentType) {
        files.put(path, bytes);
        fileTypes.put(path, contentType);
    }

    /** The bytes kept under the path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    synchronized String fileType(String path) {
        return fileTypes.get(path);
    }

    /** Reads a file of the stand-in's resources (backend/files/...), or null. */
    static byte[] resourceFile(String path) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/files/" + path)) {
            if (in == null) {
                return null;
            }
            return readAll(in);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

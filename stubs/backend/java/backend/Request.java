package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (test code): one request as the handlers see it. Parameters come
 * from the query, a form body, multipart text parts and the top level of a JSON object body;
 * {@link #param} looks in that order.
 */
public class Request {

    /** One multipart part; filename is null for a text field. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    /** The path without the leading slash, e.g. "mob/account/login.json". */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public final byte[] body;
    /** The parsed JSON body, or null when the body is no JSON. */
    public final JsonElement json;
    private final Backend backend;

    Request(Backend backend, String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.body = body;
        for (Map.Entry<String, String> h : headers.entrySet()) {
            this.headers.put(h.getKey().toLowerCase(), h.getValue());
        }
        String cookie = header("cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
        String type = header("content-type") == null ? "" : header("content-type").toLowerCase();
        JsonElement parsed = null;
        if (type.startsWith("multipart/")) {
            parseMultipart(header("content-type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[") || type.contains("json")) {
                try {
                    parsed = JsonParser.parseString(text);
                } catch (Exception ignored) {
                    // not JSON after all
                }
            }
        }
        this.json = parsed;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The JSON body when it is an object, else null. */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    /** The JSON body when it is an array, else null. */
    public JsonArray bodyArray() {
        return json != null && json.isJsonArray() ? json.getAsJsonArray() : null;
    }

    /** A parameter from the query, form, multipart text or JSON body (an object or array as JSON text), or null. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        for (Part p : parts) {
            if (p.filename == null && name.equals(p.name)) {
                return p.text();
            }
        }
        JsonObject b = body();
        return b == null ? null : Store.str(b, name);
    }

    public String param(String name, String otherwise) {
        String v = param(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    public int intParam(String name, int otherwise) {
        try {
            return (int) Double.parseDouble(param(name));
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** Every parameter (query, form, multipart text, JSON body top level) by name. */
    public Map<String, String> params() {
        Map<String, String> all = new LinkedHashMap<>();
        JsonObject b = body();
        if (b != null) {
            for (String k : b.keySet()) {
                all.put(k, Store.str(b, k));
            }
        }
        for (Part p : parts) {
            if (p.filename == null) {
                all.put(p.name, p.text());
            }
        }
        all.putAll(form);
        all.putAll(query);
        return all;
    }

    /**
     * The request's parameters as a JsonObject: the JSON body object (values keep their JSON
     * types) with form, multipart text and query values added as strings.
     */
    public JsonObject paramsObject() {
        JsonObject o = body() == null ? new JsonObject() : body().deepCopy();
        for (Part p : parts) {
            if (p.filename == null) {
                o.addProperty(p.name, p.text());
            }
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    /** The multipart parts that carry a file. */
    public List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** The session id the app sent back (cookie JSESSIONID), or null. */
    public String sessionId() {
        return cookies.get(Backend.SESSION_COOKIE);
    }

    /** The user logged in with this request's session, or null. */
    public JsonObject user() {
        return backend.sessionUser(sessionId());
    }

    /** The logged-in user; without one the request is answered {code:"401", message} (BaseResponse_.checkCookie). */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) {
            throw new Reply.Failure(Reply.notLoggedIn());
        }
        return u;
    }

    public Backend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params();
    }

    // ---- parsing ----

    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return out;
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, contentStart, Math.max(0, contentEnd - contentStart));
            String name = null;
            String filename = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            parts.add(new Part(name, filename, type, content.toByteArray()));
            pos = next;
        }
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

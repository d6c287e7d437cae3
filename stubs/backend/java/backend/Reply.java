package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (test code): what a handler answers. A handler returns a
 * JsonElement, a {@code Reply} (status, headers, raw bytes), a String, byte[] or any object
 * (turned into JSON by Gson). The static helpers build the app's three envelopes:
 * <ul>
 * <li>{@link #base}: BaseResponse {status:"true", msg, msgCode:"200", data}</li>
 * <li>{@link #code}: BaseResponse_ {code:"200", message, data}</li>
 * <li>{@link #order}: BaseResponseOrder {state:0, msg, data}</li>
 * </ul>
 * Each returns a mutable JsonObject: add more top-level fields with {@code addProperty}/{@code add}.
 * A handler can also stop with {@code throw new Reply.Failure(Reply.codeFail("..."))}.
 */
public class Reply {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public int status = 200;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] bytes;
    public String contentType = "application/json; charset=utf-8";

    public static Reply bytes(byte[] bytes, String contentType) {
        Reply r = new Reply();
        r.bytes = bytes;
        r.contentType = contentType == null ? "application/octet-stream" : contentType;
        return r;
    }

    public static Reply json(Object value) {
        Reply r = new Reply();
        r.bytes = GSON.toJson(tree(value)).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    public static Reply status(int status, String text) {
        Reply r = bytes(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        r.status = status;
        return r;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** A JsonObject of field/value pairs: obj("id", 1, "name", "x", "list", someJsonArray). */
    public static JsonObject obj(Object... fieldValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            o.add(String.valueOf(fieldValues[i]), tree(fieldValues[i + 1]));
        }
        return o;
    }

    /** Any value as a JSON tree (null as JsonNull). */
    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    // ---- BaseResponse: status / msg / msgCode ----

    public static JsonObject base(Object data) {
        JsonObject o = envelope("true", "成功", "200");
        if (data != null) {
            o.add("data", tree(data));
        }
        return o;
    }

    public static JsonObject baseFail(String msg) {
        return envelope("false", msg, "500");
    }

    /** BaseResponse as the supervision and key-event endpoints answer: msgCode "00". */
    public static JsonObject base00() {
        return envelope("true", "成功", "00");
    }

    /** Their refusal: msgCode "01". */
    public static JsonObject base01(String msg) {
        return envelope("false", msg, "01");
    }

    private static JsonObject envelope(String status, String msg, String msgCode) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.addProperty("msgCode", msgCode);
        return o;
    }

    /** Copies of stored objects as a JsonArray. */
    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    // ---- BaseResponse_: code / message ----

    public static JsonObject code(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", "成功");
        if (data != null) {
            o.add("data", tree(data));
        }
        return o;
    }

    public static JsonObject codeFail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "500");
        o.addProperty("message", message);
        return o;
    }

    /** The answer to a call without a valid session: code "401" (BaseResponse_.checkCookie sends the user to login). */
    public static JsonObject notLoggedIn() {
        JsonObject o = codeFail("登录已失效，请重新登录");
        o.addProperty("code", "401");
        return o;
    }

    // ---- BaseResponseOrder: state / msg ----

    public static JsonObject order(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("msg", "成功");
        if (data != null) {
            o.add("data", tree(data));
        }
        return o;
    }

    public static JsonObject orderFail(int state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        return o;
    }

    /** The envelope of a kind around data (NONE: the data itself). */
    public static JsonElement wrap(Envelope envelope, Object data) {
        switch (envelope) {
            case BASE:
                return base(data);
            case CODE:
                return code(data);
            case ORDER:
                return order(data);
            default:
                return tree(data);
        }
    }

    /** The failure envelope of a kind (NONE: a code-style failure). */
    public static JsonObject fail(Envelope envelope, String message) {
        switch (envelope) {
            case BASE:
                return baseFail(message);
            case ORDER:
                return orderFail(1, message);
            default:
                return codeFail(message);
        }
    }

    /** The app's response base classes. */
    public enum Envelope { BASE, CODE, ORDER, NONE }

    /** Thrown by a handler to answer at once with this value. */
    public static class Failure extends RuntimeException {
        public final Object reply;

        public Failure(Object reply) {
            super(String.valueOf(reply));
            this.reply = reply;
        }
    }
}

package backend;

import backend.routes.ChartRoutes;
import backend.routes.CheckBackRoutes;
import backend.routes.CoreRoutes;
import backend.routes.KeyEventRoutes;
import backend.routes.StartRoutes;
import backend.routes.RandomCheckRoutes;
import backend.routes.WorkOrderRoutes;
import backend.routes.SupervisorRoutes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's server (test code; the real server can't be had). One HTTP server on
 * 127.0.0.1 answers every base URL of the app (api, dubbo/new, supervisor, file, environment list,
 * app log, chart data: no path repeats across them) from a {@link Store} seeded with
 * {@code backend/seed*.json}, through a table of endpoints: {@link #route} for a handler,
 * {@link #table} for a generic row over one collection. Each module registers its rows in
 * {@code backend.routes.<Module>Routes.register(Backend)}, listed once in {@link #registerRoutes}.
 * A path may carry conditions on request parameters ({@code "mobile/supervisionPlan.do?code=01"});
 * the route with the most conditions that all hold answers. A GET that no route takes serves a
 * stored file (uploads) or a resource under {@code backend/files/}.
 */
public class Backend {

    /** The session cookie's name (ApiRetrofit sends the saved session id back under it). */
    public static final String SESSION_COOKIE = "JSESSIONID";

    private static Backend running;

    private final Store store = new Store();
    private final Map<String, List<Route>> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<Request> calls = new ArrayList<>();
    private final AtomicInteger busy = new AtomicInteger();
    private HttpServer server;
    private ExecutorService executor;
    private String socketUrl;

    private static class Route {
        final Map<String, String> conditions;
        final Handler handler;

        Route(Map<String, String> conditions, Handler handler) {
            this.conditions = conditions;
            this.handler = handler;
        }
    }

    /** The running stand-in, started on a free port (or system property backend.port) if none runs. */
    public static synchronized Backend start() {
        return start(Integer.getInteger("backend.port", 0));
    }

    /** The running stand-in, started on this port (0: a free one) if none runs. */
    public static synchronized Backend start(int port) {
        if (running == null) {
            Backend b = new Backend();
            b.registerRoutes();
            b.store.reset();
            b.listen(port);
            running = b;
        }
        return running;
    }

    /** The running stand-in, or null. */
    public static synchronized Backend get() {
        return running;
    }

    /** Every module's endpoints: one line each. */
    private void registerRoutes() {
        CoreRoutes.register(this);
        backend.routes.WeekCheckRoutes.register(this);
        backend.routes.WeekCheckORoutes.register(this);
        WorkOrderRoutes.register(this);
        SupervisorRoutes.register(this);
        ChartRoutes.register(this);
        backend.routes.SafetyRoutes.register(this);
        backend.routes.SupervisorXRoutes.register(this);
        KeyEventRoutes.register(this);
        CheckBackRoutes.register(this);
        RandomCheckRoutes.register(this);
        StartRoutes.register(this);
    }

    private void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: can't listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Stops the server (the next {@link #start} makes a new one). */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** Back to the seed data: the store reloaded, sessions and the call log emptied. */
    public synchronized void reset() {
        store.reset();
        synchronized (sessions) {
            sessions.clear();
        }
        synchronized (calls) {
            calls.clear();
        }
    }

    /** "http://127.0.0.1:PORT/": every base URL of the app. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The chat (websocket) address the environment list and the test helpers give the app
     * (zhwuye_webservice): this server until the key-event module's relay sets its own.
     */
    public String socketUrl() {
        return socketUrl != null ? socketUrl : url();
    }

    public void setSocketUrl(String url) {
        socketUrl = url;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** True while no request is being answered. */
    public boolean idle() {
        return busy.get() == 0;
    }

    // ---- the endpoint table ----

    /** Registers a handler for a path (no leading slash), optionally "path?param=value&...". */
    public void route(String spec, Handler handler) {
        int q = spec.indexOf('?');
        String path = q < 0 ? spec : spec.substring(0, q);
        Map<String, String> conditions = Request.parseForm(q < 0 ? "" : spec.substring(q + 1));
        List<Route> list = routes.get(path);
        if (list == null) {
            list = new ArrayList<>();
            routes.put(path, list);
        }
        list.add(new Route(conditions, handler));
    }

    /** Registers a generic row over one collection of the store (see {@link Table}). */
    public Table table(String spec, String collection) {
        int q = spec.indexOf('?');
        Table t = new Table(this, collection, Request.parseForm(q < 0 ? "" : spec.substring(q + 1)).keySet());
        route(spec, t);
        return t;
    }

    // ---- sessions ----

    /** Opens a session for a stored user (by its "id"); returns the session id. */
    public String login(JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        synchronized (sessions) {
            sessions.put(sid, Store.str(user, "id"));
        }
        return sid;
    }

    public void logout(String sessionId) {
        synchronized (sessions) {
            sessions.remove(sessionId);
        }
    }

    /** The stored user of a session, or null. */
    public JsonObject sessionUser(String sessionId) {
        String id;
        synchronized (sessions) {
            id = sessionId == null ? null : sessions.get(sessionId);
        }
        return id == null ? null : store.get("users", id);
    }

    // ---- the call log ----

    /** The requests received for a path (no leading slash), oldest first; all when path is null. */
    public List<Request> calls(String path) {
        List<Request> out = new ArrayList<>();
        synchronized (calls) {
            for (Request r : calls) {
                if (path == null || path.equals(r.path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            byte[] body = Store.readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey(), String.join("; ", h.getValue()));
            }
            String path = ex.getRequestURI().getRawPath();
            path = java.net.URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
            Request req = new Request(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers, body);
            synchronized (calls) {
                calls.add(req);
                if (calls.size() > 1000) {
                    calls.remove(0);
                }
            }
            Reply reply = answer(req);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            byte[] bytes = reply.bytes == null ? new byte[0] : reply.bytes;
            ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    private Reply answer(Request req) {
        Handler handler = handlerFor(req);
        if (handler == null) {
            if ("GET".equals(req.method)) {
                byte[] file = store.file(req.path);
                String type = store.fileType(req.path);
                if (file == null) {
                    file = Store.resourceFile(req.path);
                }
                if (file != null) {
                    return Reply.bytes(file, type != null ? type : guessType(req.path));
                }
            }
            System.err.println("backend: no route for " + req);
            Reply r = Reply.json(Reply.codeFail("no route: " + req.path));
            r.status = 404;
            return r;
        }
        Object result;
        try {
            result = handler.handle(req);
        } catch (Reply.Failure f) {
            result = f.reply;
        } catch (Exception e) {
            System.err.println("backend: " + req + " failed");
            e.printStackTrace();
            Reply r = Reply.json(Reply.codeFail(String.valueOf(e)));
            r.status = 500;
            return r;
        }
        if (result instanceof Reply) {
            return (Reply) result;
        }
        if (result instanceof byte[]) {
            return Reply.bytes((byte[]) result, "application/octet-stream");
        }
        if (result instanceof String) {
            return Reply.bytes(((String) result).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
        return Reply.json(result instanceof JsonElement ? result : Reply.tree(result));
    }

    private Handler handlerFor(Request req) {
        List<Route> list = routes.get(req.path);
        if (list == null) {
            return null;
        }
        Route best = null;
        Map<String, String> params = req.params();
        for (Route r : list) {
            boolean holds = true;
            for (Map.Entry<String, String> c : r.conditions.entrySet()) {
                holds &= c.getValue().equals(params.get(c.getKey()));
            }
            if (holds && (best == null || r.conditions.size() > best.conditions.size())) {
                best = r;
            }
        }
        return best == null ? null : best.handler;
    }

    static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (p.endsWith(".json")) {
            return "application/json";
        }
        return "application/octet-stream";
    }
}

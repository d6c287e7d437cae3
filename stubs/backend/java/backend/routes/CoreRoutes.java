package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (test code): the core endpoints. The environment list (its
 * entries point every service at this server), login (phone and password checked against the
 * seeded "users"; a session cookie; a picture captcha after three wrong passwords), the file
 * uploads (bytes kept in the store, served back at GET /filePath).
 */
public class CoreRoutes {

    private static final Random RANDOM = new Random();

    public static void register(final Backend b) {
        // The environment list (sysArea base): each entry of "environments" with every api at this server.
        b.route("systemEnvironment/querySystemEnvironment.htm", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject env : b.store().list("environments")) {
                JsonObject e = env.deepCopy();
                if (!e.has("apis")) {
                    JsonArray apis = new JsonArray();
                    String[][] all = {
                            {"zhwuye_api", b.url()}, {"zhwuye_dubbo", b.url()}, {"zhwuye_supervisor", b.url()},
                            {"zhwuye_file", b.url()}, {"zhwuye_webservice", b.socketUrl()}, {"data_api", b.url()}};
                    for (String[] a : all) {
                        JsonObject api = new JsonObject();
                        api.addProperty("apiNo", a[0]);
                        api.addProperty("apiName", a[0]);
                        api.addProperty("apiUrl", a[1]);
                        api.addProperty("apiStatus", "1");
                        api.addProperty("environmentNo", Store.str(env, "environmentNo"));
                        apis.add(api);
                    }
                    e.add("apis", apis);
                }
                list.add(e);
            }
            return Reply.code(list);
        });

        // Login: GET with phoneNum, password, checkCode (the captcha the reply asked for), loginIp, platform, version.
        b.route("mob/account/login.json", CoreRoutes::login);

        // Generic upload (file base): parts named "file"; bus_type names the folder.
        b.route("file/upload/appMultipleFile.do", req -> {
            String folder = "uploadfiles/" + req.param("bus_type", "file") + "/";
            JsonArray files = new JsonArray();
            for (Request.Part p : req.files()) {
                files.add(upload(req, p, folder));
            }
            JsonObject r = Reply.base(files);
            r.addProperty("code", 200);
            r.addProperty("filePath", "/" + folder);
            return r;
        });

        // Week-check (O) question images: data maps each uploaded file's name to its stored path.
        b.route("inspect/mobile/fileUpload.do", req -> {
            JsonObject map = new JsonObject();
            for (Request.Part p : req.files()) {
                JsonObject f = upload(req, p, "uploadfiles/inspect/");
                map.addProperty(p.filename, Store.str(f, "filePath"));
            }
            return Reply.code(map);
        });
    }

    /**
     * Keeps one uploaded part: its bytes at folder + id + "/" + its file name (served at GET of that
     * path) and a record in "files" {id, fileId, fileName, filePath, size, fileType, userId}; returns
     * a copy of the record. Module routes that take files (feedback, avatar) use it too.
     */
    public static JsonObject upload(Request req, Request.Part part, String folder) {
        Store store = req.store();
        synchronized (store) {
            long id = store.nextId("files");
            String name = part.filename == null || part.filename.isEmpty() ? "file" + id : part.filename;
            String path = folder + id + "/" + name;
            store.putFile(path, part.bytes, part.contentType);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("fileId", id);
            f.addProperty("fileName", name);
            f.addProperty("filePath", path);
            f.addProperty("size", part.bytes.length);
            int dot = name.lastIndexOf('.');
            f.addProperty("fileType", dot < 0 ? "" : name.substring(dot + 1));
            JsonObject user = req.user();
            if (user != null) {
                f.addProperty("userId", Store.str(user, "id"));
            }
            return store.insert("files", f).deepCopy();
        }
    }

    private static Object login(Request req) throws Exception {
        Backend b = req.backend();
        Store store = b.store();
        String phone = req.param("phoneNum", "");
        String password = req.param("password", "");
        synchronized (store) {
            JsonObject user = store.first("users", "phoneNum", phone);
            if (user == null) {
                return Reply.baseFail("用户不存在");
            }
            JsonObject attempts = store.first("loginAttempts", "phoneNum", phone);
            if (attempts == null) {
                attempts = new JsonObject();
                attempts.addProperty("phoneNum", phone);
                attempts.addProperty("failed", 0);
                store.insert("loginAttempts", attempts);
            }
            String captcha = Store.str(attempts, "captcha");
            if (captcha != null && !captcha.equals(req.param("checkCode"))) {
                return captchaReply(Reply.baseFail("验证码错误"), attempts, b);
            }
            if (!password.equals(Store.str(user, "password"))) {
                int failed = attempts.get("failed").getAsInt() + 1;
                attempts.addProperty("failed", failed);
                JsonObject r = Reply.baseFail("密码错误");
                if (failed >= 3) {
                    newCaptcha(store, attempts);
                    return captchaReply(r, attempts, b);
                }
                return r;
            }
            attempts.addProperty("failed", 0);
            attempts.remove("captcha");
            attempts.remove("captchaPath");

            String sid = b.login(user);
            JsonObject data = user.deepCopy();
            data.remove("password");
            data.addProperty("userId", Store.str(user, "id"));
            data.addProperty("sessionId", sid);
            data.addProperty("JSONCOOKIE", Backend.SESSION_COOKIE + "=" + sid);
            JsonObject r = Reply.base(data);
            r.addProperty("sessionId", sid);
            return Reply.json(r).header("Set-Cookie", Backend.SESSION_COOKIE + "=" + sid + "; Path=/");
        }
    }

    private static JsonObject captchaReply(JsonObject reply, JsonObject attempts, Backend b) {
        JsonObject data = new JsonObject();
        data.addProperty("yzmPath", b.url() + Store.str(attempts, "captchaPath"));
        data.addProperty("yzmValue", Store.str(attempts, "captcha"));
        reply.add("data", data);
        return reply;
    }

    /** A new 4-digit captcha for the phone, its picture kept at captcha/<n>.png. */
    private static void newCaptcha(Store store, JsonObject attempts) throws Exception {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        String path = "captcha/" + store.nextId("captchas") + ".png";
        JsonObject c = new JsonObject();
        c.addProperty("path", path);
        store.insert("captchas", c);
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(code, 18, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        store.putFile(path, png.toByteArray(), "image/png");
        attempts.addProperty("captcha", code);
        attempts.addProperty("captchaPath", path);
    }
}

package backend.routes;

import backend.Backend;
import backend.Reply;
import backend.Request;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

/**
 * Stand-in for the app's server (test code): the start's endpoints. Register with its SMS code,
 * the password page's image code and SMS code, password reset (two services), logout, the version
 * check (the newest of "appVersions"; its APK is any file kept under its filePath), the avatar and
 * the feedback. The app log (WeekCheckRoutes), the supervision role (SupervisorXRoutes) and the
 * count of work orders waiting for the user (WorkOrderRoutes) are answered by those modules.
 * SMS codes are kept in "smsCodes" {phoneNum, code}, image codes in "imageCodes" {key, code}: a
 * test reads them from the store as a user would read the message or the picture.
 */
public class StartRoutes {

    private static final Random RANDOM = new Random();

    public static void register(final Backend b) {
        // SMS codes: register (sendcode), change password (sendcode2), find back password (sendMobileCode).
        b.route("common/sendcode.json", req -> {
            sendSms(req.store(), req.param("phoneNum", ""));
            return Reply.base(null);
        });
        b.route("common/sendcode2.json", req -> {
            sendSms(req.store(), req.param("phoneNum", ""));
            return Reply.base(null);
        });

        b.route("mob/account/regist.json", req -> {
            Store store = req.store();
            String phone = req.param("phoneNum", "");
            synchronized (store) {
                if (!smsOk(store, phone, req.param("yzm"))) {
                    return Reply.baseFail("验证码错误");
                }
                if (store.first("users", "phoneNum", phone) != null) {
                    return Reply.baseFail("该手机号已注册");
                }
                JsonObject user = Reply.obj("phoneNum", phone, "password", req.param("password", ""),
                        "userName", req.param("username", ""), "avatar", "", "role", 0);
                store.insert("users", user);
                user.addProperty("userCode", "U" + Store.str(user, "id"));
            }
            return Reply.base(null);
        });

        // Change password (ChangePasswordActivity): the SMS code of sendcode2.
        b.route("mob/account/resetpassword.json", req -> {
            Store store = req.store();
            String phone = req.param("phoneNum", "");
            synchronized (store) {
                JsonObject user = store.first("users", "phoneNum", phone);
                if (user == null) {
                    return Reply.baseFail("用户不存在");
                }
                if (!smsOk(store, phone, req.param("codeNumber"))) {
                    return Reply.baseFail("验证码错误");
                }
                user.addProperty("password", req.param("newpassword", ""));
            }
            return Reply.base(null);
        });

        b.route("mob/account/logout.json", req -> {
            req.backend().logout(req.sessionId());
            return Reply.base(null);
        });

        // Find back password (new service): image code for key=time, then SMS, verify, new password.
        b.route("index/user/getImageCode.htm", req -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            Store store = req.store();
            synchronized (store) {
                store.delete("imageCodes", "key", req.param("time", ""));
                store.insert("imageCodes", Reply.obj("key", req.param("time", ""), "code", code));
            }
            return Reply.bytes(CoreRoutes.codeImage(code), "image/png");
        });
        b.route("index/user/sendMobileCode.htm", req -> {
            Store store = req.store();
            synchronized (store) {
                JsonObject image = store.first("imageCodes", "key", req.param("key", ""));
                if (image == null || !Store.str(image, "code").equalsIgnoreCase(req.param("verifyCode", ""))) {
                    return Reply.codeFail("图片验证码错误");
                }
                if (store.first("users", "phoneNum", req.param("mobile", "")) == null) {
                    return Reply.codeFail("该手机号未注册");
                }
                sendSms(store, req.param("mobile", ""));
            }
            return Reply.code(null);
        });
        b.route("index/user/verifyCode.htm", req -> {
            return smsOk(req.store(), req.param("mobile", ""), req.param("code"))
                    ? Reply.code(null) : Reply.codeFail("短信验证码错误");
        });
        b.route("index/user/forgetPassword.htm", req -> {
            Store store = req.store();
            String phone = req.param("mobile", "");
            synchronized (store) {
                JsonObject user = store.first("users", "phoneNum", phone);
                if (user == null || !smsOk(store, phone, req.param("code"))) {
                    return Reply.codeFail("短信验证码错误");
                }
                user.addProperty("password", req.param("pwd", ""));
            }
            return Reply.code(null);
        });

        // The newest version (highest versionCode) of "appVersions".
        b.route("appUpgrade/getUpgradePackage.do", req -> {
            JsonObject newest = null;
            Store store = req.store();
            synchronized (store) {
                for (JsonObject v : store.list("appVersions")) {
                    if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                        newest = v;
                    }
                }
                return newest == null ? Reply.baseFail("暂无版本") : Reply.base(newest.deepCopy());
            }
        });

        // The avatar: the uploaded picture's path (PersonalSettingPresenter uploads it first).
        b.route("mob/account/setHeadImage.do", req -> {
            JsonObject user = req.requireUser();
            user.addProperty("avatar", req.param("avatar", ""));
            return Reply.base(null);
        });

        // Feedback: the text and who sent it in the query, photos as parts named "file".
        b.route("mob/Users/Advice/addAdvice.do", req -> {
            JsonArray files = new JsonArray();
            for (Request.Part p : req.files()) {
                files.add(Store.str(CoreRoutes.upload(req, p, "uploadfiles/advice/"), "filePath"));
            }
            JsonObject advice = Reply.obj("contents", req.param("contents"), "userId", req.param("id"),
                    "phone", req.param("phone"), "name", req.param("name"));
            advice.add("files", files);
            req.store().insert("advices", advice);
            return Reply.base(null);
        });
    }

    /** A new 6-digit SMS code for the phone (the newest one counts). */
    private static void sendSms(Store store, String phone) {
        synchronized (store) {
            store.delete("smsCodes", "phoneNum", phone);
            store.insert("smsCodes", Reply.obj("phoneNum", phone, "code", String.valueOf(100000 + RANDOM.nextInt(900000))));
        }
    }

    private static boolean smsOk(Store store, String phone, String code) {
        List<JsonObject> sent = store.find("smsCodes", "phoneNum", phone);
        return !sent.isEmpty() && Store.str(sent.get(0), "code").equals(code);
    }
}

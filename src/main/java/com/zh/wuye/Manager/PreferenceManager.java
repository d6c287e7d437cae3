/*
 * Persists the app's login session, user profile, server addresses and a few settings in one
 * private SharedPreferences file named "wuye". Each entry is reached through a static getter and
 * setter pair. Every method goes through getSharedPreferencs, which opens the file on first use
 * and caches it in a static field, so the first call needs the application context to be
 * available. saveUserData copies a User's fields in one commit, and clearData blanks the same
 * nineteen keys. Other entries are left in place, including phone, password, role, the domain
 * overrides and the int settings. Each setter commits on its own, so its value is written to the
 * file before it returns.
 */
package com.zh.wuye.Manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zh.wuye.WYApplication;
import com.zh.wuye.model.entity.main.User;

/**
 * Preference 管理
 */

public class PreferenceManager {
    /**
     * The static strings from here down to companyCode are the storage keys, and their text is the
     * key name. They are not final, so reassigning one would send later reads and writes to a
     * different entry while the data under the old key stays in the file.
     */
    static String areaId = "areaId";
    static String cityAreaId = "cityAreaId";
    static String proAreaId = "proAreaId";
    static String courAreaId = "courAreaId";
    static String proAreaName = "proAreaName";
    static String courAreaName = "courAreaName";
    static String cityAreaName = "cityAreaName";
    static String userType = "userType";
    static String bumenType = "bumenType";
    static String userCode = "userCode";
    static String userId = "userId";
    static String userName = "userName";
    static String avatar = "avatar";
    static String yzmPath = "yzmPath";
    static String yjbxLogin = "yjbxLogin";
    static String companyName = "companyName";
    static String sessionId = "sessionId";
    static String laseVersionCode = "laseVersionCode";
    //密码 和手机号
    static String pwd = "pwd";
    /**
     * The phone and pwd keys are written only by setPhone and setPWD. saveUserData and clearData
     * never touch them, so they keep their values after clearData runs.
     */
    static String phone = "phone";
    /**
     * This key holds a boolean, written by setWorkOrderOrle and read by getWorkOrderRole. The
     * other keys here hold strings or ints.
     */
    static String isAdmin = "isAdmin";
    static String role = "role";
    static String companyCode = "companyCode";

    // 以下域名字段同时用作存储键和默认值
    static String dataApi = "http://203.0.113.10:8031";
    /**
     * Each domain field is both the key and the default. getBaseDoman looks up the entry whose key
     * is this URL text and, if nothing was saved, returns that same text. Editing a literal
     * therefore changes the built-in default and the key together, so an address saved earlier
     * through the matching setter is no longer found.
     */
    static String baseDoman = "http://api.property-app.example/";
    static String imgDoman = "http://file.property-app.example/";
    static String socketDoman = "http://203.0.113.12:8026/";//Socket

    static String newUrlDoman = "http://203.0.113.11:9066/";//新版接口域名
    /**
     * This text must stay equal to the literal in getJsoncookie, because saveUserData and
     * clearData write through this field while the getter reads by literal.
     */
    static String JSONCOOKIE = "JSONCOOKIE";
    static String zhwuye_supervisor = "http://supervisor.property-app.example:6031/";
    /**
     * domenName follows the same key-equals-default scheme as the domain fields. It stores a label
     * rather than an address, and setDomenName overwrites it.
     */
    static String domenName = "官方环境";

    public static String getBaseDoman() {
        // Returns the override saved by setBaseDoman when one exists, otherwise the built-in
        // address held in the field.
        return getSharedPreferencs().getString(PreferenceManager.baseDoman, PreferenceManager.baseDoman);
    }

    public static String getImgDoman() {
        return getSharedPreferencs().getString(PreferenceManager.imgDoman, PreferenceManager.imgDoman);
    }

    public static String getSocketDoman() {
        return getSharedPreferencs().getString(PreferenceManager.socketDoman, PreferenceManager.socketDoman);
    }

    public static String getNewUrlDoman() {
        return getSharedPreferencs().getString(PreferenceManager.newUrlDoman, PreferenceManager.newUrlDoman);
    }

    public static String getDomenName() {
        return getSharedPreferencs().getString(PreferenceManager.domenName, PreferenceManager.domenName);
    }

    public static String getDataApi() {
        // Same lookup as getBaseDoman. With nothing saved, the dataApi field text comes back
        // unchanged.
        return getSharedPreferencs().getString(PreferenceManager.dataApi, PreferenceManager.dataApi);
    }

    public static String getSupervisorDoman() {
        // The supervisor address uses the zhwuye_supervisor field as key and default, so
        // setSupervisorDoman is the only way to change it at runtime.
        return getSharedPreferencs().getString(PreferenceManager.zhwuye_supervisor, PreferenceManager.zhwuye_supervisor);
    }

    /**
     * Stores an override for the base domain. Passing null makes SharedPreferences drop the entry,
     * after which getBaseDoman falls back to the built-in address.
     */
    public static void setBaseDoman(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.baseDoman, value);
        editor.commit();
    }

    public static void setImgDoman(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.imgDoman, value);
        editor.commit();
    }

    public static void setSocketDoman(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.socketDoman, value);
        editor.commit();
    }

    public static void setNewUrlDoman(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.newUrlDoman, value);
        editor.commit();
    }

    /**
     * Saving a label here does not change any address. The label and the domain overrides are
     * separate keys and must be set together by the caller if they are meant to match.
     */
    public static void setDomenName(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.domenName, value);
        editor.commit();
    }

    public static void setDataApi(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.dataApi, value);
        editor.commit();
    }

    public static void setSupervisorDoman(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.zhwuye_supervisor, value);
        editor.commit();
    }

    /**
     * All nineteen puts share one editor and one commit, so this call leaves the file with either
     * the whole profile or none of it. The user must be non-null, or reading its first field
     * throws NullPointerException. A null field in user removes that key, after which its getter
     * returns "".
     */
    public static void saveUserData(User user) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.cityAreaId, user.cityAreaId);
        editor.putString(PreferenceManager.yjbxLogin, user.yjbxLogin);
        editor.putString(PreferenceManager.companyName, user.companyName);
        editor.putString(PreferenceManager.avatar, user.avatar);
        editor.putString(PreferenceManager.cityAreaName, user.cityAreaName);
        editor.putString(PreferenceManager.userName, user.userName);
        editor.putString(PreferenceManager.userId, user.userId);
        editor.putString(PreferenceManager.courAreaName, user.courAreaName);
        editor.putString(PreferenceManager.bumenType, user.bumenType);
        editor.putString(PreferenceManager.courAreaId, user.courAreaId);
        editor.putString(PreferenceManager.areaId, user.areaId);
        editor.putString(PreferenceManager.proAreaName, user.proAreaName);
        editor.putString(PreferenceManager.yzmPath, user.yzmPath);
        editor.putString(PreferenceManager.userType, user.userType);
        editor.putString(PreferenceManager.proAreaId, user.proAreaId);
        editor.putString(PreferenceManager.sessionId, user.sessionId);
        editor.putString(PreferenceManager.userCode, user.userCode);
        editor.putString(PreferenceManager.JSONCOOKIE, user.JSONCOOKIE);
        editor.putString(PreferenceManager.companyCode, user.companyCode);
        editor.commit();
    }

    /**
     * Writes "" instead of removing the keys. Because every getter for these keys defaults to "",
     * callers see the same result as after a removal. The list must match saveUserData key for
     * key, or some profile entries would survive this call.
     */
    public static void clearData() {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.cityAreaId, "");
        editor.putString(PreferenceManager.yjbxLogin, "");
        editor.putString(PreferenceManager.companyName, "");
        editor.putString(PreferenceManager.avatar, "");
        editor.putString(PreferenceManager.cityAreaName, "");
        editor.putString(PreferenceManager.userName, "");
        editor.putString(PreferenceManager.userId, "");
        editor.putString(PreferenceManager.courAreaName, "");
        editor.putString(PreferenceManager.bumenType, "");
        editor.putString(PreferenceManager.courAreaId, "");
        editor.putString(PreferenceManager.areaId, "");
        editor.putString(PreferenceManager.proAreaName, "");
        editor.putString(PreferenceManager.yzmPath, "");
        editor.putString(PreferenceManager.userType, "");
        editor.putString(PreferenceManager.proAreaId, "");
        editor.putString(PreferenceManager.sessionId, "");
        editor.putString(PreferenceManager.userCode, "");
        editor.putString(PreferenceManager.JSONCOOKIE, "");
        editor.putString(PreferenceManager.companyCode, "");
        editor.commit();
    }

    /**
     * Cached store handle. It is null until the first getSharedPreferencs call and then shared by
     * every method in the class.
     */
    static SharedPreferences sharedPreferencs;

    private static SharedPreferences getSharedPreferencs() {
        if (sharedPreferencs == null) {
            // The file name "wuye" selects the store, and MODE_PRIVATE keeps it to this app. Using
            // another name would open an empty store, and every getter would return its default.
            sharedPreferencs = WYApplication.getContext().getSharedPreferences("wuye", Context.MODE_PRIVATE);

        }
        return sharedPreferencs;
    }

    public static String getSessionId() {
        // Returns "" both before any login and after clearData, so an empty result is the only
        // sign that no session is stored.
        return getSharedPreferencs().getString(PreferenceManager.sessionId, "");
    }

    public static String getCityAreaId() {
        return getSharedPreferencs().getString(PreferenceManager.cityAreaId, "");
    }

    public static String getYjbxLogin() {
        return getSharedPreferencs().getString(PreferenceManager.yjbxLogin, "");
    }

    public static String getCompanyName() {
        return getSharedPreferencs().getString(PreferenceManager.companyName, "");
    }

    /**
     * companyCode is saved and cleared with the profile, but unlike most profile keys it has no
     * individual setter here.
     */
    public static String getCompanyCode() {
        return getSharedPreferencs().getString(PreferenceManager.companyCode, "");
    }

    public static String getAvatar() {
        return getSharedPreferencs().getString(PreferenceManager.avatar, "");
    }

    public static String getCityAreaName() {
        return getSharedPreferencs().getString(PreferenceManager.cityAreaName, "");
    }

    public static String getUserName() {
        return getSharedPreferencs().getString(PreferenceManager.userName, "");
    }

    public static String getUserId() {
        return getSharedPreferencs().getString(PreferenceManager.userId, "");
    }

    public static String getUserCode() {
        return getSharedPreferencs().getString(PreferenceManager.userCode, "");
    }

    public static String getCourAreaName() {
        return getSharedPreferencs().getString(PreferenceManager.courAreaName, "");
    }

    public static String getBumenType() {
        return getSharedPreferencs().getString(PreferenceManager.bumenType, "");
    }

    public static String getCourAreaId() {
        return getSharedPreferencs().getString(PreferenceManager.courAreaId, "");
    }

    public static String getAreaId() {
        return getSharedPreferencs().getString(PreferenceManager.areaId, "");
    }

    public static String getProAreaName() {
        return getSharedPreferencs().getString(PreferenceManager.proAreaName, "");
    }

    public static String getYzmPath() {
        return getSharedPreferencs().getString(PreferenceManager.yzmPath, "");
    }

    public static String getUserType() {
        return getSharedPreferencs().getString(PreferenceManager.userType, "");
    }

    public static String getProAreaId() {
        return getSharedPreferencs().getString(PreferenceManager.proAreaId, "");
    }

    /**
     * The phone and password are read with an empty default and are unaffected by saveUserData, so
     * they reflect only the last setPhone and setPWD calls.
     */
    public static String getPhone() {
        return getSharedPreferencs().getString(PreferenceManager.phone, "");
    }

    public static String getPWD() {
        return getSharedPreferencs().getString(PreferenceManager.pwd, "");
    }

    /**
     * Each individual setter opens its own editor and commits. Setting several fields in a row
     * performs one synchronous write per call, unlike the single write in saveUserData.
     */
    public static void setCityAreaId(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.cityAreaId, value);
        editor.commit();
    }

    public static void setYjbxLogin(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.yjbxLogin, value);
        editor.commit();
    }

    public static void setCompanyName(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.companyName, value);
        editor.commit();
    }


    public static void setAvatar(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.avatar, value);
        editor.commit();
    }

    public static void setCityAreaName(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.cityAreaName, value);
        editor.commit();
    }

    public static void setUserName(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.userName, value);
        editor.commit();
    }

    public static void setUserId(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.userId, value);
        editor.commit();
    }

    public static void setCourAreaName(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.courAreaName, value);
        editor.commit();
    }

    public static void setBumenType(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.bumenType, value);
        editor.commit();
    }

    public static void setCourAreaId(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.courAreaId, value);
        editor.commit();
    }

    public static void setAreaId(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.areaId, value);
        editor.commit();
    }

    public static void setProAreaName(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.proAreaName, value);
        editor.commit();
    }

    public static void setYzmPath(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.yzmPath, value);
        editor.commit();
    }

    public static void setUserType(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.userType, value);
        editor.commit();
    }

    public static void setProAreaId(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.proAreaId, value);
        editor.commit();
    }

    /**
     * Stores the value exactly as passed under the pwd key, overwriting any earlier one. clearData
     * does not reset it.
     */
    public static void setPWD(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.pwd, value);
        editor.commit();
    }


    public static void setPhone(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.phone, value);
        editor.commit();
    }

    public static void setSessionId(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.sessionId, value);
        editor.commit();
    }

    /**
     * The "Organization" key is a literal used only by this setter and getSelectedOrganization, so
     * both must be changed together.
     */
    public static void setSelectedOrganization(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString("Organization", value);
        editor.commit();
    }

    public static String getSelectedOrganization() {
        return getSharedPreferencs().getString("Organization", "");
    }

    public static void setFuturePrices(int value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putInt("FuturePrices", value);
        editor.commit();
    }

    public static int getFuturePrices() {
        // FuturePrices defaults to 1, while EventLevel, HandleOk and IsTimely default to 0. For
        // example, getFuturePrices returns 1 before any setFuturePrices call, and again after
        // remove("FuturePrices").
        return getSharedPreferencs().getInt("FuturePrices", 1);
    }

    public static void setEventLevel(int value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putInt("EventLevel", value);
        editor.commit();
    }

    public static int getEventLevel() {
        return getSharedPreferencs().getInt("EventLevel", 0);
    }

    /**
     * Reads the cookie saved by saveUserData. It returns "" before login and after clearData.
     */
    public static String getJsoncookie() {
        return getSharedPreferencs().getString("JSONCOOKIE", "");
    }

    public static void setHandleOk(int value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putInt("HandleOk", value);
        editor.commit();
    }

    /**
     * HandleOk and IsTimely are plain ints with default 0. No method here limits their range, so
     * any int written is read back unchanged.
     */
    public static int getHandleOk() {
        return getSharedPreferencs().getInt("HandleOk", 0);
    }

    public static void setIsTimely(int value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putInt("IsTimely", value);
        editor.commit();
    }

    public static int getIsTimely() {
        return getSharedPreferencs().getInt("IsTimely", 0);
    }

    /**
     * The argument is used as the key to delete. For example, remove("Organization") makes
     * getSelectedOrganization return "", and remove on a domain field's text restores the built-in
     * address for that domain.
     */
    public static void remove(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.remove(value);
        editor.commit();
    }

    /**
     * Writes the boolean stored under the isAdmin key. Reading that key through getWorkOrderRole
     * returns false until this is called.
     */
    public static void setWorkOrderOrle(boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putBoolean(isAdmin, value);
        editor.commit();
    }

    public static boolean getWorkOrderRole() {
        return getSharedPreferencs().getBoolean(isAdmin, false);
    }

    /**
     * role is kept apart from the profile set, so clearData leaves it as it was.
     */
    public static void setRole(String value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putString(PreferenceManager.role, value);
        editor.commit();
    }

    public static String getRole() {
        return getSharedPreferencs().getString(PreferenceManager.role, "");
    }

    /**
     * Stores an int under laseVersionCode. getLaseVersionCode returns 0 until this setter has been
     * called at least once, and clearData does not reset it.
     */
    public static void setLaseVersionCode(int value) {
        SharedPreferences.Editor editor = getSharedPreferencs().edit();
        editor.putInt(PreferenceManager.laseVersionCode, value);
        editor.commit();
    }

    public static int getLaseVersionCode() {
        return getSharedPreferencs().getInt(PreferenceManager.laseVersionCode, 0);
    }
}

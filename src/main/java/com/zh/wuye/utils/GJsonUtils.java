package com.zh.wuye.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON through Gson.
 */
public class GJsonUtils {

    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * A JSON array as a raw list: objects become maps, numbers doubles, strings strings.
     */
    public static List jsonToList(String json) {
        return gson.fromJson(json, List.class);
    }

    public static Object jsonToBean(String json, Class clazz) {
        return gson.fromJson(json, clazz);
    }
}

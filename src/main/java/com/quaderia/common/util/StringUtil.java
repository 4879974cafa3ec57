package com.quaderia.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON helpers over one shared Gson.
 */
public class StringUtil {

    public static final Gson GSON = new Gson();

    /**
     * The object the JSON describes, or null for an empty string or JSON that does not parse.
     */
    public static <T> T json2Obj(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }
}

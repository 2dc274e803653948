/*
 * Converts JSON text to any given Type through one shared Gson instance.
 */
package com.garradex.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

}

/*
 * Wraps Gson to turn JSON text into objects, typed lists or lists of maps, and to parse a server
 * reply into a tree. Each method catches parse errors and returns a fallback instead of throwing.
 */
package com.evrivex.pandaski.gps;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    public static <T> T getGson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // Returns null when parsing throws.
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        return t;
    }

    public static <T> List<T> getGsons(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // The empty list stays only if parsing throws; otherwise Gson's result replaces it.
        List<T> t = new ArrayList<>();
        try {
            t = gson.fromJson(json, listOf(clazz));
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * Describes List<clazz> to Gson, so the elements are built as clazz rather than as generic
     * maps.
     */
    private static Type listOf(final Class<?> clazz) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{clazz};
            }

            @Override
            public Type getRawType() {
                return List.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    public static List<Map<String, Object>> listKeyMaps(String json) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Gson gson = new Gson();
        try {
            // Gson maps JSON numbers in these maps to Double, so 3 comes back as 3.0.
            items = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {
        }
        return items;
    }

    public static JsonElement parseResponse(String response) {
        JsonElement jsonElement = null;
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonTree = null;
            JsonArray jsonArr = null;

            // Each check parses the full text again, so a long reply is parsed up to three times.
            if (parser.parse(response).isJsonObject()) {
                jsonTree = parser.parse(response).getAsJsonObject();
            } else if (parser.parse(response).isJsonArray()) {
                jsonArr = parser.parse(response).getAsJsonArray();
            }

            // An object is preferred and an array is used otherwise; a primitive or JSON null
            // leaves the result null.
            if (null != jsonTree && !"null".equals(jsonTree) && !"".equals(jsonTree)) {
                jsonElement = jsonTree;
            } else if (null != jsonArr && !"null".equals(jsonArr) && !"".equals(jsonArr)) {
                jsonElement = jsonArr;
            }
        } catch (Exception ex) {
            // Malformed input is only logged, and null is returned.
            Log.e("BaseWeb->parseResponse", "Exception:" + ex);
        }

        return jsonElement;
    }
}

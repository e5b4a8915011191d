/*
 * Reads optional JSON fields with a fallback: an absent key or an explicit JSON null yields def,
 * e.g. {"a":null} with def true gives true.
 */
package com.selrorex.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class GsonUtils {
    private GsonUtils() {
    }

    public static boolean getAsBoolean(JsonObject json, String key, boolean def) {
        JsonElement value = json.get(key);
        // A present, non-null value is converted by Gson as it is, and def is not used for it.
        return value != null && !value.isJsonNull() ? value.getAsBoolean() : def;
    }

    public static long getAsLong(JsonObject json, String key, long def) {
        JsonElement value = json.get(key);
        return value != null && !value.isJsonNull() ? value.getAsLong() : def;
    }
}

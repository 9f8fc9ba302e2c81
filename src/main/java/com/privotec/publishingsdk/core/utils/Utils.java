package com.privotec.publishingsdk.core.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Utils {
    /**
     * The keys that both hold with different values. Values are compared by their JSON text, so
     * 10 and 10L are equal while 10 and "10" are not.
     */
    public static String[] getJsonsConflictKeysChanged(JSONObject local, JSONObject remote) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = local.keys(); it.hasNext(); ) {
            String key = it.next();
            if (remote.has(key) && !jsonText(local.opt(key)).equals(jsonText(remote.opt(key)))) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }

    /**
     * The keys that only one side holds: local's first, then remote's.
     */
    public static String[] getJsonsMutuallyExclusiveKeys(JSONObject local, JSONObject remote) {
        List<String> keys = new ArrayList<>();
        addKeysMissingFrom(local, remote, keys);
        addKeysMissingFrom(remote, local, keys);
        return keys.toArray(new String[0]);
    }

    /**
     * A new object with every key of both. A key that both hold takes local's value when
     * preferLocal is true, remote's otherwise.
     */
    public static JSONObject mergeJsons(JSONObject local, JSONObject remote, boolean preferLocal) throws JSONException {
        JSONObject merged = new JSONObject();
        // The preferred side is copied last, so its values overwrite the other side's.
        putAll(preferLocal ? remote : local, merged);
        putAll(preferLocal ? local : remote, merged);
        return merged;
    }

    private static void putAll(JSONObject from, JSONObject into) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            into.put(key, from.get(key));
        }
    }

    private static void addKeysMissingFrom(JSONObject from, JSONObject other, List<String> keys) {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!other.has(key)) {
                keys.add(key);
            }
        }
    }

    private static String jsonText(Object value) {
        return new JSONArray().put(value).toString();
    }
}

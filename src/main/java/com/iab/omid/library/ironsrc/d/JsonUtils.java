/*
 * Compares two JSON values by structure, recursing through sameValue. Objects match when their key
 * sets match and each key's values match, whatever the key order. Arrays match element by element,
 * in order. Any other values compare by equals.
 */
package com.iab.omid.library.ironsrc.d;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * True when both hold the same JSON, whatever the order of their keys; two nulls are the same.
     */
    public static boolean isSameJson(JSONObject first, JSONObject second) {
        return sameValue(first, second);
    }

    private static boolean sameValue(Object first, Object second) {
        if (first instanceof JSONObject && second instanceof JSONObject) {
            JSONObject one = (JSONObject) first, other = (JSONObject) second;
            // Equal lengths plus every key of one being found in the other means the key sets are
            // the same, so the keys of other need no second pass.
            if (one.length() != other.length()) return false;
            for (Iterator<String> keys = one.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!other.has(key) || !sameValue(one.opt(key), other.opt(key))) return false;
            }
            return true;
        }
        if (first instanceof JSONArray && second instanceof JSONArray) {
            JSONArray one = (JSONArray) first, other = (JSONArray) second;
            if (one.length() != other.length()) return false;
            for (int i = 0; i < one.length(); i++) {
                if (!sameValue(one.opt(i), other.opt(i))) return false;
            }
            return true;
        }
        // A non-container value compares by equals, so an Integer 1 and a Double 1.0 count as
        // different; a null matches only a null.
        return first == null ? second == null : first.equals(second);
    }
}

/*
 * Recursively converts an org.json object: toMap walks the keys, toList walks the indices, and
 * toValue decides per value whether to recurse. Primitives and JSONObject.NULL pass through
 * unchanged.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a push payload's JSON object into a map: nested objects become maps, arrays become lists.
 */
public class JsonToMapParser {

    /**
     * A new HashMap is made per call, so key order from the JSON is not kept; for example
     * {"a":{"b":[1]}} gives a map whose "a" holds a map whose "b" holds a list containing 1.
     */
    public Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    private Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }
}

/*
 * Turns an org.json JSONObject into plain Java collections, key by key. Arrays become ArrayLists
 * through convertArray and nested objects are handed to the inherited convert, at any depth.
 * Strings, numbers, booleans and other plain values are stored unchanged.
 */
package app.converters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mapping.ListMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectConverter extends ListMapper<JSONObject, Map<String, Object>> {

	@Override
	public Map<String, Object> map(JSONObject source) {
		Map<String, Object> result = new HashMap<>();
		try {
			Iterator<String> it = source.keys();
			while (it.hasNext()) {
				String key = it.next();
				Object value = source.get(key);
				if (value instanceof JSONArray) {
					value = convertArray((JSONArray) value);
				} else if (value instanceof JSONObject) {
					value = convert((JSONObject) value);
				}

				result.put(key, value);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Keeps element order and applies the same nesting rules as map, but lets JSONException reach
	 * the caller.
	 */
	public List<Object> convertArray(JSONArray source) throws JSONException {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < source.length(); i++) {
			Object value = source.get(i);
			if (value instanceof JSONArray) {
				value = convertArray((JSONArray) value);
			} else if (value instanceof JSONObject) {
				value = convert((JSONObject) value);
			}

			items.add(value);
		}

		return items;
	}
}

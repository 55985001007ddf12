/*
 * Converts one named value of a saved calculation to a JSON object with the keys "name" and
 * "value" and back; fromJson expects what toJson writes.
 */
package ru.torlenia.models.calc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One input of a saved calculation: the field's title and the value shown in it.
 */
public class CalcFieldState {

    private final String name;
    private final String value;

    public CalcFieldState(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("value", value);
        return json;
    }

    /**
     * getString throws JSONException when either key is absent.
     */
    public static CalcFieldState fromJson(JSONObject json) throws JSONException {
        return new CalcFieldState(json.getString("name"), json.getString("value"));
    }
}

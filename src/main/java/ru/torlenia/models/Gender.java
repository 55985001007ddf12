/*
 * Enumerates gender choices, each with a numeric id and a Russian display title, where NO_SELECTED
 * stands for an absent choice. Looking up an unknown id falls back to NO_SELECTED. The display
 * list and the JSON array both leave that placeholder out.
 */
package ru.torlenia.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum Gender implements TitledItem {
    NO_SELECTED(0, "Не указан"),
    MALE(1, "Мужской"),
    FEMALE(2, "Женский");

    private int id;
    private String title;

    Gender(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public static List<Gender> forShowing() {
        List<Gender> list = new ArrayList<>(Arrays.asList(Gender.values()));
        // Removes index 0, which works only while NO_SELECTED stays the first declared constant.
        list.remove(0);
        return list;
    }

    public static JSONArray generateGenderArray(Context context) {
        JSONArray array = new JSONArray();
        for (Gender gender : Gender.values()) {
            if (gender != NO_SELECTED) {
                try {
                    // A JSONException is printed and that gender is skipped, so the method returns
                    // a shorter array instead of failing.
                    array.put(gender.toJsonObject(context));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    public static Gender getById(int id) {
        for (Gender gender : Gender.values()) {
            if (gender.id == id) {
                return gender;
            }
        }
        // An unmatched id, such as 7, returns NO_SELECTED rather than null.
        return NO_SELECTED;
    }

    public int getId() {
        return id;
    }

    private JSONObject toJsonObject(Context context) throws JSONException {
        // Produces an object with the keys id and name, for example id 1 paired with the MALE
        // title.
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("name", title);
        return object;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

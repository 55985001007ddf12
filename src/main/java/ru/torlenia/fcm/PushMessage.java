/*
 * Turns a push payload JSON string into a message that holds the resolved action, the optional
 * "id" value and the whole payload as a map. PushPendingIntentFactory reads this message to build
 * the screen a tap opens.
 */
package ru.torlenia.fcm;

import android.text.TextUtils;

import app.converters.JsonObjectConverter;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON обработчик для PUSH уведомлений
 */
public class PushMessage {
    private static final String TAG = "e";

    private final NotificationAction action;
    private final String id;
    private final Map<String, Object> data;

    private PushMessage(String id, Map<String, Object> data, NotificationAction action) {
        this.id = id;
        this.data = data;
        this.action = action;
    }

    /**
     * Never returns null and never lets a JSONException escape: an empty or malformed string
     * yields BY_DEFAULTS, a null id and an empty map.
     */
    public static PushMessage parse(String jsonString, JsonObjectConverter jsonObjectConverter) {
        Map<String, Object> data = new HashMap<>();
        NotificationAction action = NotificationAction.BY_DEFAULTS;
        String id = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("type")) {
                    action = NotificationAction.getActionByName(jsonObject.getString("type"));
                }
                if (jsonObject.has("id")) {
                    id = jsonObject.getString("id");
                }
                // The map keeps every key, including type and id, so extra fields such as promo
                // can be read from it later.
                data = jsonObjectConverter.convert(jsonObject);
                Logger.t(TAG).d(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new PushMessage(id, data, action);
    }

    NotificationAction getAction() {
        return action;
    }

    /**
     * Returns -1 when the id is absent or not a decimal int: "42" gives 42, while "abc" or a
     * missing id give -1.
     */
    int getIdAsInt() {
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public Map<String, Object> getData() {
        return data;
    }

    String getId() {
        return id;
    }

    boolean hasId() {
        return id != null;
    }
}

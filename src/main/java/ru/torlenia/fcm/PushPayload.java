/*
 * Parses the JSON string from a push's "action" field into a PushActionType, an optional string
 * id, and the full object as a map. These are read by the messaging service and
 * NotificationIntentFactory.
 */
package ru.torlenia.fcm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import json.JsonToMapParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPayload
{
    private static final String TAG = "e";

    private final String id;
    private final Map<String, Object> data;
    private final PushActionType type;

    private PushPayload(@Nullable String pId, @NonNull Map<String, Object> pMap, @NonNull PushActionType pType) {
        id = pId;
        data = pMap;
        type = pType;
    }

    /**
     * Null or empty input gives BY_DEFAULTS, a null id and an empty map. Invalid JSON keeps those
     * defaults. If toMap throws, type and id are already set but the map stays empty. A numeric
     * JSON id such as 42 is read back as the string "42".
     */
    public static PushPayload parse(String pData, JsonToMapParser pParser)
    {
        Map<String, Object> map = new HashMap<>();
        String id = null;
        PushActionType type = PushActionType.BY_DEFAULTS;

        if(!TextUtils.isEmpty(pData)) {
            try {
                JSONObject o = new JSONObject(pData);

                if(o.has("type")) {
                    type = PushActionType.getActionByName(o.getString("type"));
                }

                if (o.has("id")) {
                    id = o.getString("id");
                }

                map = pParser.toMap(o);
                Logger.t(TAG).d(map.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return new PushPayload(id, map, type);
    }

    PushActionType getType() {
        return type;
    }

    /**
     * Returns -1 for any id that does not parse, including a null id, since Integer.valueOf(null)
     * throws NumberFormatException.
     */
    int getIdAsInt() {
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @NonNull
    public Map<String, Object> getData() {
        return data;
    }

    @Nullable
    String getId() {
        return id;
    }

    boolean hasId() {
        return null != id;
    }
}

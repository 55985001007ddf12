package ru.torlenia.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import json.JsonToMapParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushPayloadTest {

    /** The action JSON names the screen and its id; nested values come back as maps and lists. */
    @Test
    public void actionNamesTypeIdAndData() {
        PushPayload payload = PushPayload.parse("{\"type\":\"news\",\"id\":\"42\",\"extra\":{\"tags\":[1,2]}}", new JsonToMapParser());
        assertEquals(PushActionType.NEWS, payload.getType());
        assertEquals(42, payload.getIdAsInt());
        assertEquals(Arrays.asList(1, 2), ((Map<?, ?>) payload.getData().get("extra")).get("tags"));
    }

    /** A broken action still gives the default screen. */
    @Test
    public void brokenActionFallsBackToDefault() {
        PushPayload payload = PushPayload.parse("{not json", new JsonToMapParser());
        assertEquals(PushActionType.BY_DEFAULTS, payload.getType());
        assertNull(payload.getId());
    }
}

/*
 * Adapts a Facebook SDK GraphRequest callback to the app's own listener: getCallback wraps the
 * held IGetUserResponse so each graph response's JSON object is turned into a SocialPersonData and
 * reported.
 */
package ru.torlenia.network.facebook;

import com.facebook.GraphRequest;

import org.json.JSONObject;

import ru.torlenia.models.SocialPersonData;

/**
 * Turns the answer of {@link UserRequest} into a SocialPersonData; a missing answer gives null.
 */
public class GetUserCallback {

    public interface IGetUserResponse {
        void onCompleted(SocialPersonData person);
    }

    private final IGetUserResponse response;

    public GetUserCallback(IGetUserResponse response) {
        this.response = response;
    }

    public GraphRequest.Callback getCallback() {
        return graphResponse -> {
            JSONObject user = graphResponse.getJSONObject();
            // optString with a null fallback gives null for any absent key, so a partial profile
            // still yields a SocialPersonData.
            response.onCompleted(user == null ? null
                    : new SocialPersonData(user.optString("name", null), user.optString("id", null), user.optString("email", null)));
        };
    }
}

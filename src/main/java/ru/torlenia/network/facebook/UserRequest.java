package ru.torlenia.network.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class UserRequest {

    private static final String ME_ENDPOINT = "/me";

    /**
     * Requests the current user's picture, name, id, email and permissions.
     *
     * @param callback - the {@link com.facebook.GraphRequest.Callback} that gets the response from the server
     */
    public static void makeUserRequest(GraphRequest.Callback callback) {
        // The Graph API returns only the fields named here. The request runs asynchronously and
        // the callback receives the result later.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "picture,name,id,email,permissions");

        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                ME_ENDPOINT,
                parameters,
                HttpMethod.GET,
                callback).executeAsync();
    }
}

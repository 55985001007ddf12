package ru.torlenia.models;

import android.content.Context;

import app.core.AccountPreferences;
import data.AuthStorage;

import ru.torlenia.network.AccessToken;

/**
 * The signed-in user as the older request classes see it: the account's e-mail and the current
 * access token, read from where the account and the token are stored.
 */
public class UserPrefs {

    private static UserPrefs instance;

    public static synchronized UserPrefs getInstance(Context context) {
        if (instance == null) instance = new UserPrefs();
        return instance;
    }

    public String getEmail() {
        return AccountPreferences.getInstance().getAccountEmail();
    }

    public String getToken() {
        AccessToken token = AuthStorage.getInstance().getToken();
        return token == null ? null : token.getAccessToken();
    }
}

/*
 * Keeps the user's access token and its temporary flag in memory and in private SharedPreferences.
 * Both are loaded once when the singleton is built and written back after every change. A session
 * counts as authorized only when the token's access and refresh parts are both non-empty and the
 * token is not marked temporary.
 */
package ru.torlenia.network.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.network.AccessToken;

/**
 * Класс для работы с данными сесси пользователя
 */
@Deprecated
public class SessionManager {
    /**
     * Both values live in the private auth preferences file, with the token stored as Gson JSON.
     */
    private static final String PREFS_NAME = "auth";
    private static final String KEY_TOKEN_DATA = "access_token";
    private static final String KEY_IS_TOKEN_TEMP = "is_temporary";

    private static String TAG = SessionManager.class.getSimpleName();

    private SharedPreferences preferences;
    private Gson gson = new Gson();

    private AccessToken accessToken;
    private boolean isTokenTemporary;

    private SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        restoreSessionData();
    }

    public static SessionManager instance;

    /**
     * Built lazily on the first call, from the application instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            DoctorsHandbookApplication application = DoctorsHandbookApplication.getInstance();
            instance = new SessionManager(application);
        }

        return instance;
    }

    private void restoreSessionData() {
        isTokenTemporary = preferences.getBoolean(KEY_IS_TOKEN_TEMP, false);
        String json = preferences.getString(KEY_TOKEN_DATA, null);

        // With no saved JSON, accessToken stays null, so hasNonEmptyAccessToken returns false.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        accessToken = gson.fromJson(json, AccessToken.class);
    }

    private void saveSessionData() {
        final SharedPreferences.Editor editor = preferences.edit();

        // A null token is written as a null string, which SharedPreferences treats as removing the
        // key; apply writes asynchronously.
        final String json = accessToken != null ? gson.toJson(accessToken) : null;

        editor.putString(KEY_TOKEN_DATA, json);
        editor.putBoolean(KEY_IS_TOKEN_TEMP, isTokenTemporary);

        editor.apply();
    }

    public void clear() {
        this.accessToken = null;
        this.isTokenTemporary = false;

        saveSessionData();
    }

    /**
     * @return false если пользователь не авторизован
     */
    public boolean isAuthorized() {
        final boolean isTokenTemporary = isTokenTemporary();
        final boolean hasNonEmptyAccessToken = hasNonEmptyAccessToken();

        Logger
                .t(TAG)
                .d("isAuthorized() - Current AccessToken state: " +
                        "hasNonEmptyAccessToken " + hasNonEmptyAccessToken + ", " +
                        "isTokenTemporary " + isTokenTemporary);

        // A non-empty but temporary token is not authorized: hasNonEmpty true and temporary true
        // give false.
        return hasNonEmptyAccessToken && !isTokenTemporary;
    }

    public boolean isTokenTemporary() {
        return isTokenTemporary;
    }

    public AccessToken getAccessToken() {
        // Returns a new AccessToken built from the stored one instead of the cached instance.
        return accessToken == null ? null : new AccessToken(accessToken);
    }

    public void saveToken(AccessToken accessToken) {
        saveToken(accessToken, false);
    }

    public void setTokenTemporary(boolean isTemporary) {
        this.isTokenTemporary = isTemporary;
        saveSessionData();
        Logger
                .t(TAG)
                .d("AccessToken temporary flag set to " + isTokenTemporary);
    }

    public void saveToken(AccessToken accessToken, boolean isTemporary) {
        this.isTokenTemporary = isTemporary;
        this.accessToken = accessToken;

        saveSessionData();

        Logger
                .t(TAG)
                .d("New AccessToken saved: isTemporary =  " + isTemporary + ", " + accessToken.toString());
    }

    public boolean hasNonEmptyAccessToken() {
        // Requires both the access and the refresh parts to be non-empty.
        return accessToken != null && !accessToken.isTokenEmpty() && !accessToken.isRefreshTokenEmpty();
    }
}

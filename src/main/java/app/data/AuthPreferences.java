/*
 * Keeps the login token and a temporary-login flag in a private SharedPreferences file named
 * "auth", with the token stored as a Gson-serialized object through the inherited putObject and
 * getObject helpers. A token counts as valid only when it exists and both its access and refresh
 * parts are non-empty. The user counts as authorized only when the token is valid and the
 * temporary flag is unset. clear drops both keys in one edit.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.repository.LoginStatus;
import app.repository.PreferencesStorage;

import ru.torlenia.network.AccessToken;

public class AuthPreferences extends PreferencesStorage implements LoginStatus {

    private static AuthPreferences instance;

    protected AuthPreferences(SharedPreferences preferences, Gson gson) {
        super(preferences, gson);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls build one instance; the first call
     * needs the application instance to be available.
     */
    public static synchronized AuthPreferences getInstance() {
        if (instance == null) {
            SharedPreferences preferences = ru.torlenia.DoctorsHandbookApplication.getInstance().getSharedPreferences("auth", Context.MODE_PRIVATE);
            instance = new AuthPreferences(preferences, new Gson());
        }
        return instance;
    }

    @Override
    public void saveToken(AccessToken token) {
        putObject("access_token", token);
    }

    @Override
    public boolean hasValidToken() {
        AccessToken token = getToken();
        // A token with an empty refresh part is rejected even if its access part is set.
        return token != null && !token.isTokenEmpty()
                && !token.isRefreshTokenEmpty();
    }

    @Override
    public boolean isAuthorized() {
        // A valid token obtained while the temporary flag is on does not count as authorized.
        return hasValidToken() && !isTemporary();
    }

    @Override
    public AccessToken getToken() {
        return getObject("access_token", AccessToken.class);
    }

    @Override
    public void setTemporary(boolean temporary) {
        getPreferences().edit().putBoolean("is_temporary", temporary).apply();
    }

    public void clear() {
        getPreferences().edit()
                .remove("is_temporary")
                .remove("access_token")
                .apply();
    }

    public boolean isTemporary() {
        // Defaults to false when the flag was never written or after clear.
        return getPreferences().getBoolean("is_temporary", false);
    }
}

/*
 * Keeps the access token and a temporary-session flag in the private "auth" preferences file. The
 * token goes through PreferenceStorage's Gson-based putValue and getValue. hasToken needs both the
 * access and refresh parts to be non-empty; isAuthorized also needs the session not to be
 * temporary. One lazily created instance is shared.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.repository.PreferenceStorage;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.network.AccessToken;

public class AuthStorage extends PreferenceStorage implements TokenRepository {

    private static AuthStorage instance;


    protected AuthStorage(SharedPreferences prefs, Gson gson) {
        super(prefs, gson);
    }


    /**
     * Synchronized so that concurrent first calls build only one instance. The application
     * instance must already exist.
     */
    public static synchronized AuthStorage getInstance() {
        if (instance == null) {
            SharedPreferences prefs = DoctorsHandbookApplication.getInstance()
                    .getSharedPreferences("auth", Context.MODE_PRIVATE);
            instance = new AuthStorage(prefs, new Gson());
        }

        return instance;
    }


    @Override
    public void saveToken(AccessToken token) {
        putValue("access_token", token);
    }


    @Override
    public boolean hasToken() {
        AccessToken token = getToken();
        // For example, a token with an access part but an empty refresh part gives false.
        return token != null && !token.isTokenEmpty() && !token.isRefreshTokenEmpty();
    }


    @Override
    public boolean isAuthorized() {
        // A temporary session with a complete token is still not authorized.
        return hasToken() && !isTemporary();
    }


    @Override
    public AccessToken getToken() {
        return getValue("access_token", AccessToken.class);
    }


    @Override
    public void setTemporary(boolean isTemporary) {
        getPreferences().edit().putBoolean("is_temporary", isTemporary).apply();
    }


    /**
     * Removes only the two auth keys and applies asynchronously.
     */
    public void clear() {
        getPreferences().edit()
                .remove("is_temporary")
                .remove("access_token")
                .apply();
    }


    public boolean isTemporary() {
        // Defaults to false when the flag was never written.
        return getPreferences().getBoolean("is_temporary", false);
    }
}

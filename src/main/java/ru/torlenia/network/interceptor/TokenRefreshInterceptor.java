/*
 * Attaches an Authorization header from the token repository to each request and, on a 401 reply,
 * refreshes the token and retries once. The refresh runs synchronously through a separate OAuth
 * client inside a class-wide lock, so concurrent 401s are handled one at a time. A successful
 * refresh saves the new token before the retry rebuilds the header from the repository; a 401 from
 * the refresh endpoint logs the user out and opens the initial screen.
 */
package ru.torlenia.network.interceptor;

import app.core.AccountPreferences;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;

import data.TokenRepository;

import retrofit2.Call;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.OauthApiClient;

public class TokenRefreshInterceptor implements Interceptor {


    public static final String HEADER_ACCESS_TOKEN = "Authorization";

    private final TokenRepository tokenRepository;

    public TokenRefreshInterceptor(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    /**
     * The header value is the token type, a space, then the access token, so type Bearer and token
     * abc give "Bearer abc"; with no stored token the request goes out without the header.
     */
    private void addAuthHeader(Request.Builder requestBuilder) {
        if (tokenRepository.hasToken()) {
            AccessToken accessToken = tokenRepository.getToken();
            String token = accessToken.getTokenType() + " " + accessToken.getAccessToken();
            requestBuilder.header(HEADER_ACCESS_TOKEN, token);
        }
    }

    /**
     * Returns true only when the refresh call answers 200; a null stored token, any other status
     * code and an IO failure all return false, so the caller returns the original 401 response.
     */
    private boolean refreshToken() {
        AccessToken accessToken = tokenRepository.getToken();

        if (accessToken == null)
            return false;

        HashMap<String, String> options = new HashMap<>();
        options.put("grant_type", "refresh_token");
        options.put("refresh_token", accessToken.getRefreshToken());

        Call<AccessToken> accessTokenCall = OauthApiClient.getInstance()
                .getOauthTokenService()
                .getToken(options);

        try {
            retrofit2.Response<AccessToken> tokenResponse = accessTokenCall.execute();

            if (tokenResponse.code() == 200) {
                // get new AccessToken
                AccessToken newAccessToken = tokenResponse.body();
                // save token
                tokenRepository.saveToken(newAccessToken);
                // the caller repeats the request
                return true;
            } else if (tokenResponse.code() == 401) {
                // refresh token rejected: log out and return to the initial screen
                AccountPreferences.getInstance().logout();
                openInitialScreen();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void openInitialScreen() {
        Context context = DoctorsHandbookApplication.getInstance();
        Intent i = new Intent(context, InitActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task so the initial screen
        // becomes its root; NEW_TASK is required because the context is the application rather
        // than an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();
        addAuthHeader(builder);

        okhttp3.Response response = chain.proceed(builder
                .method(original.method(), original.body())
                .build());

        // The lock only orders refreshes: a thread that was waiting on it still calls refreshToken
        // itself once it enters.
        if (response.code() == 401) { // request was not authorized
            // synchronize token refresh requests
            synchronized (TokenRefreshInterceptor.class) {
                // receive new token and repeat request if success
                if (refreshToken()) {
                    // close current response
                    response.close();
                    // token refreshed successful, add new token to builder
                    addAuthHeader(builder);
                    // repeat original request
                    return chain.proceed(builder
                            .method(original.method(), original.body())
                            .build());
                }
            }
        }
        return response;
    }
}

/*
 * Parses a registration reply whose token fields sit at the top level and whose account sits under
 * data, then repackages both for callers.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import ru.torlenia.models.Account;
import ru.torlenia.network.AccessToken;

public class RegisterResponse {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("data")
    private AccountResponse accountResponse;

    /**
     * Throws NullPointerException if the reply had no data key, because accountResponse then stays
     * null.
     */
    public Account getAccount() {
        return accountResponse.getAccount();
    }

    /**
     * Builds a new AccessToken on each call from the five raw token fields.
     */
    public AccessToken getToken() {
        return new AccessToken(accessToken, tokenType, expiresIn, refreshToken, createdAt);
    }

}

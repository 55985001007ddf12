package ru.torlenia.network.response;

import h9.c_2;

import ru.torlenia.models.Account;
import ru.torlenia.network.AccessToken;

public class RegisterResponse {

    @c_2("access_token")
    private String accessToken;
    @c_2("token_type")
    private String tokenType;
    /**
     * Unset, this int stays 0 and is passed on as such.
     */
    @c_2("expires_in")
    private int expiresIn;
    @c_2("refresh_token")
    private String refreshToken;
    /**
     * Unset, this long stays 0 and is passed on as such.
     */
    @c_2("created_at")
    private long createdAt;

    @c_2("data")
    private AccountResponse accountResponse;

    /**
     * Throws NullPointerException when accountResponse was never assigned.
     */
    public Account getAccount() {
        return accountResponse.getAccount();
    }

    /**
     * Builds a new AccessToken per call; argument order must match its constructor.
     */
    public AccessToken getToken() {
        return new AccessToken(accessToken, tokenType, expiresIn, refreshToken, createdAt);
    }

}

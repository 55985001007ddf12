/*
 * Requests and revokes OAuth tokens by posting map bodies; both replies parse straight into
 * AccessToken without the data envelope.
 */
package ru.torlenia.network.service;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.torlenia.network.AccessToken;

public interface OauthTokenService {

    @POST("oauth/token")
    Call<AccessToken> getToken(@Body HashMap requestData);

    @POST("oauth/revoke")
    Call<AccessToken> revokeToken(@Body HashMap requestData);
}

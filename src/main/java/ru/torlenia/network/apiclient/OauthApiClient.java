/*
 * Builds OAuth token requests as string maps, sends them through the inherited event-bus call and
 * returns each EventBusCall handle. Password login, social-provider login and refresh all funnel
 * through createTokenCall, while revoke uses its own event and tag.
 */
package ru.torlenia.network.apiclient;

import java.util.HashMap;

import ru.torlenia.network.EventBusCall;
import ru.torlenia.network.events.RevokeTokenResponseEvent;
import ru.torlenia.network.events.TokenResponseEvent;
import ru.torlenia.network.service.OauthTokenService;

/**
 * Клиент для запроса и обновления токена доступа к API
 */
public class OauthApiClient extends EventBusApiClient<OauthTokenService> {
    /**
     * Both password login and provider login send the password grant; only refresh uses
     * refresh_token.
     */
    private static final String GRANT_TYPE_PASSWORD = "password";
    private static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static final String REQUEST_GET_TOKEN = "request_get_token";
    public static final String REQUEST_REFRESH_TOKEN = "request_refresh_token";
    public static final String REQUEST_REVOKE_TOKEN = "request_revoke_token";

    /**
     * Created on the first getInstance call rather than at class load.
     */
    private static OauthApiClient instance = null;

    private OauthApiClient() {
        // Same system property as MedApiClient but without the /api/v1/ suffix, and no interceptor
        // is passed.
        super(OauthTokenService.class, System.getProperty("ru.torlenia.api.url", "https://service.example"), null);
    }

    public static OauthApiClient getInstance() {
        if (instance == null) {
            instance = new OauthApiClient();
        }
        return instance;
    }

    public EventBusCall getToken(String username, String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put("grant_type", GRANT_TYPE_PASSWORD);
        body.put("username", username);
        body.put("password", password);
        return createTokenCall(body, false);
    }

        /**
         * Provider login: the external uid, token and token secret take the place of username and
         * password in the body.
         */
        public EventBusCall getToken(String provider, String providerUid, String providerAccessToken, String providerAccessTokenSecret) {
        HashMap<String, String> body = new HashMap<>();
        body.put("grant_type", GRANT_TYPE_PASSWORD);
        body.put("provider", provider);
        body.put("uid", providerUid);
        body.put("token", providerAccessToken);
        body.put("token_secret", providerAccessTokenSecret);
        return createTokenCall(body, false);
    }

    /**
     * Returns the inherited service instance itself.
     */
    public OauthTokenService getOauthTokenService() {
        return service;
    }

    public EventBusCall getToken(String refreshToken) {
        HashMap<String, String> body = new HashMap<>();
        body.put("grant_type", GRANT_TYPE_REFRESH_TOKEN);
        body.put("refresh_token", refreshToken);
        return createTokenCall(body, false);
    }

    public EventBusCall revokeToken(String accessToken) {
        HashMap<String, String> body = new HashMap<>();
        body.put("token", accessToken);
        return call(createEventBusRequest(service.revokeToken(body), new RevokeTokenResponseEvent(), false, REQUEST_REVOKE_TOKEN));
    }

    /**
     * Every caller passes sticky as false, and every token request, refresh included, is tagged
     * REQUEST_GET_TOKEN with a TokenResponseEvent.
     */
    private EventBusCall createTokenCall(HashMap<String, String> body, boolean sticky) {
        return call(createEventBusRequest(service.getToken(body), new TokenResponseEvent(), sticky, REQUEST_GET_TOKEN));
    }
}

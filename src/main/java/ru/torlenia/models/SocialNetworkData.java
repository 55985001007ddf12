/*
 * Stores the token and secret of a social network AccessToken together with the network type, as a
 * Serializable value.
 */
package ru.torlenia.models;

import android.text.TextUtils;

import app.common.SocialNetworkType;

import com.github.gorbin.asne.core.AccessToken;

import java.io.Serializable;

public class SocialNetworkData implements Serializable {

    private String token;
    private String secret;
    private SocialNetworkType socialNetwork;

    /**
     * Copies token and secret out of the AccessToken, so later reassignment of its fields does not
     * show here.
     */
    public SocialNetworkData(AccessToken accessToken, SocialNetworkType socialNetwork) {
        this.token = accessToken.token;
        this.secret = accessToken.secret;
        this.socialNetwork = socialNetwork;
    }

    public String getSecret() {
        return secret;
    }

    public SocialNetworkType getSocialNetwork() {
        return socialNetwork;
    }

    public String getToken() {
        return token;
    }

    /**
     * False for a null or an empty secret, since TextUtils.isEmpty covers both.
     */
    public boolean hasSecret() {
        return !TextUtils.isEmpty(secret);
    }

    @Override
    public String toString() {
        return "SocialNetworkData{" +
                "token='" + token + '\'' +
                ", secret='" + secret + '\'' +
                ", socialNetworkId='" + socialNetwork + '\'' +
                '}';
    }
}

// Stand-in for ASNE's AccessToken (token and secret of a social network).
package com.github.gorbin.asne.core;

public class AccessToken {

    public String token;
    public String secret;

    public AccessToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}

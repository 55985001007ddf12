// Stand-in for Google Sign-In's GoogleSignInAccount, read from the result intent's extras.
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

public class GoogleSignInAccount {

    /**
     * Every field comes from an intent extra rather than from a Play services account, and a
     * missing key gives null.
     */
    private final Bundle extras;

    GoogleSignInAccount(Bundle extras) {
        this.extras = extras;
    }

    public String getId() {
        return extras.getString("id");
    }

    public String getIdToken() {
        return extras.getString("id_token");
    }

    public String getGivenName() {
        return extras.getString("given_name");
    }

    public String getFamilyName() {
        return extras.getString("family_name");
    }

    public String getEmail() {
        return extras.getString("email");
    }
}

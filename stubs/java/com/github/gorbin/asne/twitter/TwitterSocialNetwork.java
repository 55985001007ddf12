// Stand-in for ASNE's TwitterSocialNetwork.
package com.github.gorbin.asne.twitter;

import androidx.fragment.app.Fragment;

import com.github.gorbin.asne.core.SocialNetwork;

public class TwitterSocialNetwork extends SocialNetwork {

    public static final int ID = 1;

    /**
     * The key, secret and redirect URL are ignored here, whereas the library needs them for
     * Twitter sign-in.
     */
    public TwitterSocialNetwork(Fragment fragment, String consumerKey, String consumerSecret, String redirectURL) {
        super(fragment);
    }

    @Override
    public int getID() {
        return ID;
    }

    @Override
    protected String getName() {
        return "Twitter";
    }
}

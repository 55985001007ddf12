// Stand-in for ASNE's SocialNetwork: the networks can't be reached here, so every request ends in onError.
package com.github.gorbin.asne.core;

import androidx.fragment.app.Fragment;

import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestAccessTokenCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestSocialPersonCompleteListener;

public abstract class SocialNetwork {

    protected final Fragment fragment;
    private OnLoginCompleteListener loginListener;
    private OnRequestAccessTokenCompleteListener tokenListener;

    protected SocialNetwork(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract int getID();

    protected abstract String getName();

    /**
     * This is always false here, whereas the library reports whether a session with the network is
     * open.
     */
    public boolean isConnected() {
        return false;
    }

    public void setOnLoginCompleteListener(OnLoginCompleteListener listener) {
        loginListener = listener;
    }

    public void setOnRequestAccessTokenCompleteListener(OnRequestAccessTokenCompleteListener listener) {
        tokenListener = listener;
    }

    /**
     * The listener is dropped, so only the one passed to requestCurrentPerson hears back.
     */
    public void setOnRequestSocialPersonCompleteListener(OnRequestSocialPersonCompleteListener listener) {
    }

    public void requestLogin() {
        if (loginListener != null) loginListener.onError(getID(), "SocialNetwork.REQUEST_LOGIN", unavailable(), null);
    }

    public void requestAccessToken() {
        if (tokenListener != null) tokenListener.onError(getID(), "SocialNetwork.REQUEST_ACCESS_TOKEN", unavailable(), null);
    }

    public void requestCurrentPerson(OnRequestSocialPersonCompleteListener listener) {
        listener.onError(getID(), "SocialNetwork.REQUEST_GET_CURRENT_PERSON", unavailable(), null);
    }

    public void logout() {
    }

    private String unavailable() {
        return getName() + " sign-in is not available";
    }
}

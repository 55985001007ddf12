// Stand-in for ASNE's SocialNetworkManager: a headless fragment holding the networks; they count as initialized once it is created.
package com.github.gorbin.asne.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworkManager extends Fragment {

    public interface OnInitializationCompleteListener {
        void onSocialNetworkManagerInitialized();
    }

    private final List<SocialNetwork> networks = new ArrayList<>();
    private boolean initialized;
    private OnInitializationCompleteListener listener;

    public void addSocialNetwork(SocialNetwork network) {
        networks.add(network);
    }

    public SocialNetwork getSocialNetwork(int id) {
        for (SocialNetwork network : networks) {
            if (network.getID() == id) return network;
        }
        return null;
    }

    public List<SocialNetwork> getInitializedSocialNetworks() {
        // The list is empty until onCreate runs. After that it is the live list of every added
        // network, though none of them can sign in.
        return initialized ? networks : new ArrayList<>();
    }

    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        if (listener != null) listener.onSocialNetworkManagerInitialized();
    }
}

// Stand-in for ASNE's VkSocialNetwork.
package com.github.gorbin.asne.vk;

import androidx.fragment.app.Fragment;

import com.github.gorbin.asne.core.SocialNetwork;

public class VkSocialNetwork extends SocialNetwork {

    public static final int ID = 5;

    /**
     * The key and permissions are ignored here, whereas the library uses them for VK sign-in.
     */
    public VkSocialNetwork(Fragment fragment, String key, String[] permissions) {
        super(fragment);
    }

    @Override
    public int getID() {
        return ID;
    }

    @Override
    protected String getName() {
        return "VK";
    }
}

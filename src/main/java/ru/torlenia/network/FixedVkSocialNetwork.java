package ru.torlenia.network;

import androidx.fragment.app.Fragment;

import com.github.gorbin.asne.vk.VkSocialNetwork;

/**
 * The VK network of the sign-in dialog.
 */
public class FixedVkSocialNetwork extends VkSocialNetwork {

    public FixedVkSocialNetwork(Fragment fragment, String key, String[] permissions) {
        super(fragment, key, permissions);
    }
}

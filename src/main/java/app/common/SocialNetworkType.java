package app.common;

import com.github.gorbin.asne.twitter.TwitterSocialNetwork;
import com.github.gorbin.asne.vk.VkSocialNetwork;

/**
 * The social networks the sign-in dialog offers. The id matches the ASNE network id where ASNE
 * handles the network; the name is the provider sent to the OAuth server.
 */
public enum SocialNetworkType {
    VK(VkSocialNetwork.ID, "vkontakte"),
    ODNOKLASSNIKI(6, "odnoklassniki"),
    GOOGLE(3, "google"),
    FACEBOOK(4, "facebook"),
    APPLE(8, "apple"),
    TWITTER(TwitterSocialNetwork.ID, "twitter");

    private final int id;
    private final String name;

    SocialNetworkType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

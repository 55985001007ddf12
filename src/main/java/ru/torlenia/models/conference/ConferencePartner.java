/*
 * Serializable holder for a partner's title and full image URL, filled by Conference.
 */
package ru.torlenia.models.conference;

import java.io.Serializable;

public final class ConferencePartner implements Serializable {

    public String title;
    public String imageUrl;

}

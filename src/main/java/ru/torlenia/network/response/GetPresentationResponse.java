/*
 * Gson places the presentation key's object here; getPresentation() returns null if the key is
 * missing.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.slides.Presentation;

public class GetPresentationResponse {

    @SerializedName("presentation")
    @Getter
    private Presentation presentation;

}

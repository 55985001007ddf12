package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.slides.Presentation;

public class GetPresentationResponse {

    /**
     * Only one Presentation is held; the getter is getPresentation().
     */
    @c_2("presentation")
    @Getter
    private Presentation presentation;

}

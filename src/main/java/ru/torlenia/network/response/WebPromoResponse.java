package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.WebPromo;

public class WebPromoResponse {

    /**
     * Field has no initializer, so it stays null until assigned.
     */
    @c_2("web_promo")
    @Getter
    private WebPromo webPromo;

}

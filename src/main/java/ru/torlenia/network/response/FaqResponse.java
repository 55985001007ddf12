package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.insurance.Faq;

public class FaqResponse {

    /**
     * Field has no initializer, so it stays null until assigned.
     */
    @c_2("faqs")
    @Getter
    private List<Faq> faqs;

}

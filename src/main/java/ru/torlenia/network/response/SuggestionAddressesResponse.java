package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.SuggestionAddress;

public class SuggestionAddressesResponse {

    /**
     * Key is "addresses"; the getter is getSuggestionAddresses().
     */
    @c_2("addresses")
    @Getter
    private List<SuggestionAddress> suggestionAddresses;

}

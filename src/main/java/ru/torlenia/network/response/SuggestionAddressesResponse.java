/*
 * Gson maps the addresses array to suggestion addresses, exposed by getSuggestionAddresses().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.SuggestionAddress;

public class SuggestionAddressesResponse {

    @SerializedName("addresses")
    @Getter
    private List<SuggestionAddress> suggestionAddresses;

}

/*
 * Holds the list Gson reads from the faqs key, exposed by getFaqs().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.insurance.Faq;

public class FaqResponse {

    @SerializedName("faqs")
    @Getter
    private List<Faq> faqs;

}

/*
 * Gson maps the reply's sections array into thesaurus sections, read back through
 * getThesaurusSections().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.ThesaurusSection;

public class ElsThesaurusSectionsResponse {

    @SerializedName("sections")
    @Getter
    private List<ThesaurusSection> thesaurusSections;

}

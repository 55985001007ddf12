/*
 * Holds one thesaurus article parsed from the article key, exposed by getThesaurusArticle().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.ThesaurusArticle;

public class ThesaurusArticleResponse {

    @SerializedName("article")
    @Getter
    private ThesaurusArticle thesaurusArticle;

}

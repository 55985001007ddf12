package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.ThesaurusArticle;

public class ThesaurusArticleResponse {

    /**
     * Key is "article"; the getter is getThesaurusArticle().
     */
    @c_2("article")
    @Getter
    private ThesaurusArticle thesaurusArticle;

}

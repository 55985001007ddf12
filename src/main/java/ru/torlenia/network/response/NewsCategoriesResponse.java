package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.news.NewsCategory;

public class NewsCategoriesResponse {

    @c_2("news_categories")
    @Getter
    private List<NewsCategory> newsCategories;

}

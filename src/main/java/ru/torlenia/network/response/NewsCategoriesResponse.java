/*
 * Gson maps the news_categories array into news category objects, read through
 * getNewsCategories().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.news.NewsCategory;

public class NewsCategoriesResponse {

    @SerializedName("news_categories")
    @Getter
    private List<NewsCategory> newsCategories;

}

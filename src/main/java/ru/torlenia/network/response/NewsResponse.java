/*
 * Holds a single news item read from the news key, exposed by getNewsData().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.news.NewsData;

public class NewsResponse {

    @SerializedName("news")
    @Getter
    NewsData newsData;

}

package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.news.NewsData;

public class NewsResponse {

    /**
     * Key "news" holds one item here; getter is getNewsData().
     */
    @c_2("news")
    @Getter
    NewsData newsData;

}

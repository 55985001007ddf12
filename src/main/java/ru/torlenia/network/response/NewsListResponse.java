package ru.torlenia.network.response;

import java.util.ArrayList;

import lombok.Getter;

import ru.torlenia.models.news.NewsData;

public class NewsListResponse {

  /**
   * No @SerializedName key here; the field name news stands alone.
   */
  @Getter
  ArrayList<NewsData> news;

}

package ru.torlenia.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PubMedApiService {

    @GET("esearch.fcgi?db=pubmed")
    Call<String> eSearch(@Query("term") String term, @Query("usehistory") String useHistory,
                         @Query("retmode") String retMode);

    /**
     * db, retmode and cmd are fixed in the path, and only id varies. The response comes back as a
     * String.
     */
    @GET("elink.fcgi?db=pubmed&retmode=xml&cmd=prlinks")
    Call<String> eLink(@Query("id") String id);

    /**
     * @param webEnv   is a web env
     * @param retStart is a start index
     * @param retMax   is a count publications id per page
     * @param retMode  is a type of response
     */
    @GET("efetch.fcgi?db=pubmed&query_key=1")
    Call<String> eFetch(@Query("webenv") String webEnv,
                        @Query("retstart") int retStart,
                        @Query("retmax") int retMax,
                        @Query("retmode") String retMode);

}

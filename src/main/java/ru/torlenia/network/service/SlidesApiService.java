/*
 * Fetches one presentation by its string id, which is URL-encoded into the path, and unwraps the
 * reply from the "data" envelope.
 */
package ru.torlenia.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.torlenia.network.response.GetPresentationResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public interface SlidesApiService {

    @GET("presentations/{id}")
    Call<DataWrapperResponse<GetPresentationResponse>> getPresentation(@Path("id") String id);
}

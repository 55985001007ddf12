/*
 * Endpoints for listing surveys, reading one survey, reading an overall status, and stepping
 * through questions. The next-question call and the answer post both return
 * SurveyQuestionResponse, so each answer reply has the same shape as a fetched question. All
 * replies are unwrapped from DataWrapperResponse.
 */
package ru.torlenia.network.service;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.torlenia.network.response.SurveyItemResponse;
import ru.torlenia.network.response.SurveyListResponse;
import ru.torlenia.network.response.SurveyQuestionResponse;
import ru.torlenia.network.response.SurveysStatusResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public interface SurveysApiService {

    /**
     * Null query, page or per values are left out of the URL rather than sent empty.
     */
    @GET("surveys")
    Call<DataWrapperResponse<SurveyListResponse>> getSurveys(@Query("q") String query,
                                                             @Query("page") Integer page,
                                                             @Query("per") Integer per);

    @GET("surveys/{id}")
    Call<DataWrapperResponse<SurveyItemResponse>> getSurvey(@Path("id") int surveyId);

    @GET("surveys/status")
    Call<DataWrapperResponse<SurveysStatusResponse>> getSurveysStatus();

    @GET("surveys/{id}/next_question")
    Call<DataWrapperResponse<SurveyQuestionResponse>> getSurveysNextQuestion(@Path("id") int surveyId);

    /**
     * The answer map is serialized as the JSON body, and its keys are not checked here.
     */
    @POST("surveys/{id}/answers")
    Call<DataWrapperResponse<SurveyQuestionResponse>> sendSurveyAnswer(@Path("id") int surveyId, @Body HashMap<String, Object> body);

}

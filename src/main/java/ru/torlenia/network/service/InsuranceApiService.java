/*
 * Retrofit endpoints for insurance calculators, thesaurus sections and articles, premium quotes
 * and policy requests, with every reply unwrapped from the "data" envelope of DataWrapperResponse.
 * The calculator and thesaurus calls are plain GETs. The premium and policy calls take the insurer
 * as a path segment and an untyped map body, so the field names sent are whatever keys the caller
 * puts in the map.
 */
package ru.torlenia.network.service;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.network.response.ElsTariffsResponse;
import ru.torlenia.network.response.ElsThesaurusSectionsResponse;
import ru.torlenia.network.response.InsurancePremiumResponse;
import ru.torlenia.network.response.InsuranceTariffsResponse;
import ru.torlenia.network.response.ThesaurusArticleResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public interface InsuranceApiService {

    @GET("insurance_policies/ingosstrakh/calculator")
    Call<DataWrapperResponse<InsuranceTariffsResponse>> getInsuranceTariffs();

    @GET("insurance_policies/els/calculator")
    Call<DataWrapperResponse<ElsTariffsResponse>> getElsTariffs();

    @GET("thesauruses/{id}")
    Call<DataWrapperResponse<ThesaurusArticleResponse>> getElsThesaurusArticle(@Path("id") int articleId);

    @GET("thesauruses/sections")
    Call<DataWrapperResponse<ElsThesaurusSectionsResponse>> getElsThesaurusSections();

    /**
     * The insurer string is URL-encoded into the path, so one method serves each insurer; the map
     * is serialized as-is by the configured converter, with no compile-time check of its keys.
     */
    @POST("insurance_policies/{insurer}/insurance_premium")
    Call<DataWrapperResponse<InsurancePremiumResponse>> calculatePremium(@Path("insurer") String insurer, @Body HashMap body);

    @POST("insurance_policies/{insurer}")
    Call<DataWrapperResponse<PaymentParamsResponse>> createInsuranceRequest(@Path("insurer") String insurer, @Body HashMap body);
}

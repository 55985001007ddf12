/*
 * Declares the main REST surface as Retrofit calls: account lifecycle, reference lists, address
 * suggestions, news, library recommendations, payments, FAQ, feedback tickets and documents. Most
 * replies arrive inside DataWrapperResponse and are read through getData(). createAccount,
 * sendNewsReaction and checkEmailConfirmation instead read unwrapped bodies, and finishPayment
 * uses a raw envelope. Relative paths resolve under the configured base URL, while paths starting
 * with a slash resolve from the host root. Many request bodies are untyped HashMaps, so the field
 * names sent depend on the caller.
 */
package ru.torlenia.network.service;

import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.torlenia.models.CheckPaymentStatusResponse;
import ru.torlenia.models.FaqType;
import ru.torlenia.models.FeedbackCategoriesResponse;
import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.SugesstionAddressWithInType;
import ru.torlenia.models.UploadDocumentsResponse;
import ru.torlenia.network.events.HighlightsResponse;
import ru.torlenia.network.response.AccountResponse;
import ru.torlenia.network.response.CitiesResponse;
import ru.torlenia.network.response.RalteRoGetCategoriesResponse;
import ru.torlenia.network.response.RalteRoGetContentResponse;
import ru.torlenia.network.response.RalteRoGetItemsResponse;
import ru.torlenia.network.response.DatabasesInfoResponse;
import ru.torlenia.network.response.FaqResponse;
import ru.torlenia.network.response.FavoriteCategoriesResponse;
import ru.torlenia.network.response.MessageResponse;
import ru.torlenia.network.response.NewsCategoriesResponse;
import ru.torlenia.network.response.NewsListResponse;
import ru.torlenia.network.response.NewsResponse;
import ru.torlenia.network.response.PartnershipProgramDocumentsResponse;
import ru.torlenia.network.response.ProfessionStatusResponse;
import ru.torlenia.network.response.RegionsResponse;
import ru.torlenia.network.response.RegisterResponse;
import ru.torlenia.network.response.SuggestionAddressesResponse;
import ru.torlenia.network.response.WebPromoResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public interface MedApiService {

    /**
     * Unlike most calls here, the reply is parsed directly into RegisterResponse rather than
     * through the data envelope.
     */
    @POST("accounts")
    Call<RegisterResponse> createAccount(@Body HashMap registerParams);

    @GET("accounts/me")
    Call<DataWrapperResponse<AccountResponse>> getAccount();

    /**
     * updateAccount, uploadAvatar, changeEmail and changePhone all PUT to the same accounts path;
     * only the body differs: a map here, a multipart part for the avatar.
     */
    @PUT("accounts")
    Call<DataWrapperResponse<AccountResponse>> updateAccount(@Body HashMap updateParams);

    /**
     * Sent as multipart/form-data; the part's name and headers come from the MultipartBody.Part
     * that the caller builds.
     */
    @PUT("accounts")
    @Multipart
    Call<DataWrapperResponse<AccountResponse>> uploadAvatar(@Part MultipartBody.Part file);

    @PUT("accounts/fcm_token")
    Call<DataWrapperResponse<MessageResponse>> updateFirebaseInstanceId(@Body HashMap body);


    @GET("specializations")
    Call<DataWrapperResponse<ProfessionStatusResponse>> getSpecializations();

    @GET("regions")
    Call<DataWrapperResponse<RegionsResponse>> getRegions();

    /**
     * Boxed Integer lets callers pass null, and Retrofit then omits that query parameter entirely;
     * a null q likewise drops the search term.
     */
    @GET("cities")
    Call<DataWrapperResponse<CitiesResponse>> getCities(@Query("q") String query,
                                                        @Query("page") Integer page,
                                                        @Query("per") Integer per);

    /**
     * count is a primitive, so it is always sent. withinType becomes text through Retrofit's
     * string conversion, which by default uses the enum's toString().
     */
    @GET("suggestions/addresses")
    Call<DataWrapperResponse<SuggestionAddressesResponse>> getSuggestionsAddresses(@Query("q") String query,
                                                                                   @Query("type") String type,
                                                                                   @Query("within") String within,
                                                                                   @Query("within_type") SugesstionAddressWithInType withinType,
                                                                                   @Query("count") int count);

    /**
     * category_ids is marked encoded, so Retrofit inserts the string without escaping and the
     * caller must pre-encode it; for example, ids joined as "3,7" go out exactly as written. Null
     * arguments are omitted.
     */
    @GET("news")
    Call<DataWrapperResponse<NewsListResponse>> getNewsList(@Query("q") String query,
                                                            @Query("page") Integer page,
                                                            @Query("per") Integer per,
                                                            @Query("padding") Integer padding,
                                                            @Query("with_teaser") Boolean withTeaser,
                                                            @Query(value = "category_ids", encoded = true) String categories);

    @GET("highlights")
    Call<DataWrapperResponse<HighlightsResponse>> getHighlights();

    @GET("news/{id}")
    Call<DataWrapperResponse<NewsResponse>> getNews(@Path("id") int id);

    @GET("news_categories")
    Call<DataWrapperResponse<NewsCategoriesResponse>> getNewsCategories();

    /**
     * Each filter is nullable and is dropped from the query when null. Passing only categoryId=5
     * therefore yields just category_id=5 in the query string.
     */
    @GET("library/recommendations")
    Call<DataWrapperResponse<RalteRoGetItemsResponse>> getRalteRoItems(@Query("q") String query,
                                                                               @Query("page") Integer page,
                                                                               @Query("per") Integer per,
                                                                               @Query("category_id") Integer categoryId,
                                                                               @Query("category_type") String categoryType,
                                                                               @Query("adult") Boolean isAdult,
                                                                               @Query("child") Boolean isChild);

    @GET("library/recommendations/{id}")
    Call<DataWrapperResponse<RalteRoGetContentResponse>> getRalteRoContent(@Path("id") int id);

    @GET("library/recommendations/categories")
    Call<DataWrapperResponse<RalteRoGetCategoriesResponse>> getRalteRoCategories();

    /**
     * id is boxed but still fills a path segment, and Retrofit throws when building the request if
     * a path value is null.
     */
    @POST("news/{id}/events")
    Call<DataWrapperResponse<JsonObject>> logNewsEvent(@Path("id") Integer id,
                                                                  @Body HashMap body);
    /**
     * Returns the raw JSON object rather than the data envelope, so callers read its fields
     * directly.
     */
    @POST("news/{id}/reactions")
    Call<JsonObject> sendNewsReaction(@Path("id") int id,
                                              @Body HashMap body);

    @PUT("accounts")
    Call<DataWrapperResponse<AccountResponse>> changeEmail(@Body HashMap body);

    @GET("web_promos/{id}")
    Call<DataWrapperResponse<WebPromoResponse>> getWebPromo(@Path("id") String id);

    @GET
    Call<DataWrapperResponse> finishPayment(@Url String url);

    /**
     * The leading slash makes this resolve from the host root, discarding any path in the base
     * URL; the same holds for every other path here that starts with /api/v1.
     */
    @POST("/api/v1/databases")
    Call<DataWrapperResponse<DatabasesInfoResponse>> getDatabasesInfo(@Body HashMap<String, Object> body);

    @GET("/api/v1/favorite_categories")
    Call<DataWrapperResponse<FavoriteCategoriesResponse>> getFavoriteCategories();
    @GET("accounts/resend_confirmation")
    Call<DataWrapperResponse<JsonObject>> resendEmailConfirmation();
    /**
     * Unlike resendEmailConfirmation, this reply is not wrapped and is read as a bare JSON object.
     */
    @GET("accounts/check_confirmation")
    Call<JsonObject> checkEmailConfirmation();


    /**
     * The enum becomes the path segment through Retrofit's string conversion and is then
     * URL-encoded.
     */
    @GET("/api/v1/faq/{faqType}")
    Call<DataWrapperResponse<FaqResponse>> getFaq(@Path("faqType") FaqType faqType);

    /**
     * paymentUid goes into the query string; a null value leaves it out.
     */
    @GET("/api/v1/payments/status")
    Call<DataWrapperResponse<CheckPaymentStatusResponse>> checkPaymentStatus(@Query("payment_uid") String paymentUid);

    @PUT("accounts")
    Call<DataWrapperResponse<AccountResponse>> changePhone(@Body HashMap body);

    @POST("accounts/password")
    Call<DataWrapperResponse<MessageResponse>> recoverAccountPassword(@Body HashMap body);

    @GET("/api/v1/tickets/meta")
    Call<DataWrapperResponse<FeedbackCategoriesResponse>> getFeedbackCategories();

    /**
     * FeedbackTicket is the only request body here that is not a map or a multipart part; the
     * converter serializes it from its fields.
     */
    @POST("tickets")
    Call<DataWrapperResponse<MessageResponse>> createFeedbackTicket(@Body FeedbackTicket request);

    /**
     * Both filters are Strings, and either can be null to leave it out of the query.
     */
    @GET("/api/v1/accounts/missing_documents")
    Call<DataWrapperResponse<PartnershipProgramDocumentsResponse>> getDocuments(@Query("entity_type") String entityType, @Query("entity_id") String entityId);

    @POST("/api/v1/accounts/documents")
    Call<DataWrapperResponse<UploadDocumentsResponse>> uploadDocuments(@Body HashMap<String, Object> body);

    @POST("accounts/delete")
    Call<DataWrapperResponse<AccountResponse>> deleteAccount();

}

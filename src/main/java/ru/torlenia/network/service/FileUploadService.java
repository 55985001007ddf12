/*
 * Retrofit declarations for sending attachments. sendFilesInfo posts file details to "attachments"
 * and gets back a wrapped list of PresignedUrl. sendFile posts one file as a multipart form to an
 * absolute URL given at call time. Each method returns an unstarted Retrofit Call.
 */
package ru.torlenia.network.service;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import ru.torlenia.models.PresignedUrl;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Attachment calls: presigned upload forms for files, then the upload of each file to its form.
 */
public interface FileUploadService {

    @Multipart
    @POST
    Call<ResponseBody> sendFile(@Url String url,
                                @Part MultipartBody.Part key,
                                @Part MultipartBody.Part policy,
                                @Part MultipartBody.Part xAmzCredential,
                                @Part MultipartBody.Part xAmzAlgorithm,
                                @Part MultipartBody.Part xAmzDate,
                                @Part MultipartBody.Part xAmzSignature,
                                @Part MultipartBody.Part file);

    @POST("attachments")
    Call<DataWrapperResponse<List<PresignedUrl>>> sendFilesInfo(@Body HashMap body);
}

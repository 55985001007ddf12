/*
 * Sends an SMS code and checks a submitted code. Both calls post untyped maps whose keys the
 * caller chooses and read the reply from the data envelope.
 */
package ru.torlenia.network.service;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.torlenia.models.sms.CheckSmsCodeResponse;
import ru.torlenia.models.sms.SmsCodeResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public interface SmsConfirmationApiService {

    @POST("sms_codes")
    Call<DataWrapperResponse<SmsCodeResponse>> sendSmsCode(@Body HashMap body);

    @POST("sms_codes/check")
    Call<DataWrapperResponse<CheckSmsCodeResponse>> checkSmsCode(@Body HashMap body);
}

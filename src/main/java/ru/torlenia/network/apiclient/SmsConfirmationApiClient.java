/*
 * Requests an SMS code and checks a received code through one eagerly created shared client. Each
 * method packs its arguments into a map and passes the service request, a fresh response event and
 * a fixed tag to the inherited call, returning nothing itself.
 */
package ru.torlenia.network.apiclient;

import java.util.HashMap;

import data.AuthStorage;

import ru.torlenia.ParamsMap;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.events.CheckSmsCodeResponseEvent;
import ru.torlenia.network.events.SmsCodeResponseEvent;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.SmsConfirmationApiService;

public class SmsConfirmationApiClient extends EventBusApiClient<SmsConfirmationApiService> {

    public static final String REQUEST_SMS_CODE = "request_sms_code";
    public static final String REQUEST_SMS_CODE_CHECK = "request_sms_code_check";

    private static final SmsConfirmationApiClient INSTANCE = new SmsConfirmationApiClient();

    public static SmsConfirmationApiClient getInstance() {
        return INSTANCE;
    }

    private SmsConfirmationApiClient() {
        super(
                SmsConfirmationApiService.class,
                System.getProperty("ru.torlenia.api.url", "https://service.example") + "/api/v1/",
                new TokenRefreshInterceptor(AuthStorage.getInstance())
        );
    }

    public void sendSmsCode(String phone,
                            String uuid,
                            SmsConfirmationSourceType type) {
        // phone_number is always put, type only when given and then as its name, and uuid through
        // putIfNotNull, so a null type sends no type key.
        ParamsMap<String, String> params = new ParamsMap<>();

        params.put("phone_number", phone);
        if (type != null) {
            params.put("type", type.getName());
        }
        params.putIfNotNull("uuid", uuid);

        call(
                service.sendSmsCode(params),
                new SmsCodeResponseEvent(),
                REQUEST_SMS_CODE
        );
    }

    public void checkSmsCode(String uuid, String phone, String code) {
        // Unlike sendSmsCode, all three keys are put unconditionally; HashMap accepts null values,
        // so null arguments are not filtered out here.
        HashMap<String, String> params = new HashMap<>();

        params.put("uuid", uuid);
        params.put("phone_number", phone);
        params.put("verification_code", code);

        call(
                service.checkSmsCode(params),
                new CheckSmsCodeResponseEvent(),
                REQUEST_SMS_CODE_CHECK
        );
    }
}

/*
 * Builds insurance backend requests for premium calculation, request creation, tariffs and ELS
 * thesaurus content through an InsuranceApiService that EventBusApiClient creates with a
 * token-refresh interceptor. Each public method fills a ParamsMap or passes an id, gets a Retrofit
 * Call and hands it to the inherited call method with a new event object and the caller's tag. The
 * methods return nothing, so outcomes are tied to the event and tag. The Insurer's toString value
 * selects the provider in the service calls.
 */
package ru.torlenia.network.apiclient;

import hirondelle.date4j.DateTime;

import java.util.List;

import retrofit2.Call;

import ru.torlenia.ParamsMap;
import ru.torlenia.models.Gender;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.insurance.Insurer;
import ru.torlenia.network.events.CreateInsuranceRequestEvent;
import ru.torlenia.network.events.ElsTariffsEvent;
import ru.torlenia.network.events.ElsThesaurusArticleEvent;
import ru.torlenia.network.events.ElsThesaurusSectionsEvent;
import ru.torlenia.network.events.InsuranceTariffsEvent;
import ru.torlenia.network.events.InsurerPremiumCalculatedEvent;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.InsuranceApiService;

import data.AuthStorage;

import app.core.FormatUtils;

public class InsuranceApiClient extends EventBusApiClient<InsuranceApiService> {
    /**
     * Tags that callers can pass as the tag argument to identify which request an event belongs
     * to.
     */
    public static final String REQUEST_ELS_CREATE = "REQUEST_ELS_CREATE";
    public static final String REQUEST_ElS_TARIFFS = "REQUEST_ElS_TARIFFS";
    public static final String REQUEST_ELS_THESAURUS_ARTICLE = "REQUEST_ELS_THESAURUS_ARTICLE";
    public static final String REQUEST_ELS_THESAURUS_SECTIONS = "REQUEST_ELS_THESAURUS_SECTIONS";

    public static final String REQUEST_ELS_PREMIUM = "REQUEST_ELS_PREMIUM";
    public static final String REQUEST_INSURANCE_PREMIUM = "REQUEST_INSURANCE_PREMIUM";
    public static final String REQUEST_INSURANCE_TARIFFS = "REQUEST_INSURANCE_TARIFFS";
    public static final String REQUEST_INSURANCE_CREATE = "REQUEST_INSURANCE_CREATE";

    public InsuranceApiClient() {
        super(InsuranceApiService.class, System.getProperty("ru.torlenia.api.url", "https://app-backend.example") + "/api/v1/", new TokenRefreshInterceptor(AuthStorage.getInstance()));
    }

    /**
     * Set lazily by getInstance; since the constructor is public, other instances can exist beside
     * this one.
     */
    public static InsuranceApiClient instance;

    public static InsuranceApiClient getInstance() {
        if (instance == null) {
            instance = new InsuranceApiClient();
        }
        return instance;
    }

    /**
     * For ELS the insurer is fixed. payment_schedule is always sent as "annually", because the
     * constant passed to putIfNotNull is never null, while promo_code is only added when given.
     */
    public void calculateElsPremium(String tag, int tariffId, String promoCode) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("tariff_id", tariffId);
        paramsMap.putIfNotNull("promo_code", promoCode);
        paramsMap.putIfNotNull("payment_schedule", "annually");
        Call call = service.calculatePremium(Insurer.ELS.toString(), paramsMap);
        call(call, new InsurerPremiumCalculatedEvent(), tag);
    }

    /**
     * The dates are sent as their DateTime.toString text. promo_code and option_ids are left out
     * when null, and the insurer comes from the caller.
     */
    public void calculateIngosstrakhPremium(String tag, Insurer insurer, DateTime dateFrom, DateTime dateTo,
                                            int tariffId, String promoCode, List<Integer> optionIds) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("start_date", dateFrom.toString());
        paramsMap.put("end_date", dateTo.toString());
        paramsMap.put("tariff_id", tariffId);
        paramsMap.putIfNotNull("promo_code", promoCode);
        paramsMap.putIfNotNull("option_ids", optionIds);
        Call call = service.calculatePremium(insurer.toString(), paramsMap);
        call(call, new InsurerPremiumCalculatedEvent(), tag);
    }

    /**
     * Always uses the ELS insurer and an annual payment schedule. Only promo_code is optional;
     * every other field is put unconditionally.
     */
    public void createElsRequest(String tag, String lastName, String firstName, String middleName,
                                 String email, String phone, String accountUuid, String promoCode, int tariffId) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("last_name", lastName);
        paramsMap.put("first_name", firstName);
        paramsMap.put("patronymic", middleName);
        paramsMap.put("email", email);
        // The phone is passed through FormatUtils before sending, not as typed.
        paramsMap.put("phone_number", FormatUtils.removeWhitespace(phone));
        paramsMap.put("uuid", accountUuid);
        paramsMap.putIfNotNull("promo_code", promoCode);
        paramsMap.put("payment_schedule", "annually");
        paramsMap.put("tariff_id", tariffId);
        Call call = service.createInsuranceRequest(Insurer.ELS.toString(), paramsMap);
        call(call, new CreateInsuranceRequestEvent(), tag);
    }

    /**
     * Both start and end dates and the birth and issue dates are sent as DateTime.toString text.
     * The series field comes from seriesAndNumber with whitespace removed, while number is sent as
     * given. The phone goes under mobile_phone here, not phone_number as in the ELS request.
     */
    public void createInsuranceRequest(String tag, Insurer insurer, DateTime dateFrom, DateTime dateTo, String fullName,
                                       DateTime birthDate, Gender gender, String seriesAndNumber, String policyNumber, DateTime policyIssueDate,
                                       String email, String phone, RegistrationAddress address, String promoCode, int tariffId, List<Integer> optionIds) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("start_date", dateFrom.toString());
        paramsMap.put("end_date", dateTo.toString());
        paramsMap.put("name", fullName);
        paramsMap.put("birth_date", birthDate.toString());
        // Gender is sent as its id, not as its name.
        paramsMap.put("gender", gender.getId());
        paramsMap.put("series", FormatUtils.removeWhitespace(seriesAndNumber));
        paramsMap.put("number", policyNumber);
        paramsMap.put("issue_date", policyIssueDate.toString());
        // Settlement and street are sent as the address's Kladr values. building, flat, promo_code
        // and option_ids are only added when not null.
        paramsMap.put("settlement", address.getSettlementKladr());
        paramsMap.put("street", address.getStreetKladr());
        paramsMap.put("house", address.getHouse());
        paramsMap.putIfNotNull("building", address.getBuilding());
        paramsMap.putIfNotNull("flat", address.getFlat());
        paramsMap.put("email", email);
        paramsMap.put("mobile_phone", FormatUtils.removeWhitespace(phone));
        paramsMap.putIfNotNull("promo_code", promoCode);
        paramsMap.put("tariff_id", tariffId);
        paramsMap.putIfNotNull("option_ids", optionIds);
        Call call = service.createInsuranceRequest(insurer.toString(), paramsMap);
        call(call, new CreateInsuranceRequestEvent(), tag);
    }

    public void getElsTariffs(String tag) {
        Call call = service.getElsTariffs();
        call(call, new ElsTariffsEvent(), tag);
    }

    public void getInsuranceTariffs(String tag) {
        Call call = service.getInsuranceTariffs();
        call(call, new InsuranceTariffsEvent(), tag);
    }

    public void getElsThesaurusSections(String tag) {
        Call call = service.getElsThesaurusSections();
        call(call, new ElsThesaurusSectionsEvent(), tag);
    }

    /**
     * The section id selects which thesaurus article the service returns.
     */
    public void getElsThesaurusArticle(String tag, int sectionId) {
        Call call = service.getElsThesaurusArticle(sectionId);
        call(call, new ElsThesaurusArticleEvent(), tag);
    }
}

/*
 * Turns app-level requests (account, news, documents, payments, address suggestions, FAQ and more)
 * into calls on MedApiService and hands each one to the inherited event-bus machinery. Most
 * methods build the service call, sometimes after filling a HashMap body. They pass it to call
 * together with a new response event object and a request tag, which is either the caller's or one
 * of the constants below. A few methods instead use createEventBusRequest(...).call() and return
 * the EventBusCall handle, which is what cancel takes back. One shared instance, built at class
 * load, holds the service configured with the base URL and a TokenRefreshInterceptor.
 */
package ru.torlenia.network.apiclient;

import app.core.CollectionJoiner;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import covid.CovidNewsCategories;

import ru.torlenia.ConditionalMap;
import ru.torlenia.models.AccountDataRequest;
import ru.torlenia.models.FaqType;
import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.SugesstionAddressWithInType;
import ru.torlenia.models.news.StatisticsNewsEventType;
import ru.torlenia.models.personaldata.BasePersonalData;
import ru.torlenia.models.vidal.DbVersion;
import ru.torlenia.network.EventBusCall;
import ru.torlenia.network.events.AccountResponseEvent;
import ru.torlenia.network.events.AccountUploadAvatarEvent;
import ru.torlenia.network.events.CarouselNewsListResponseEvent;
import ru.torlenia.network.events.ChangePhoneResponseEvent;
import ru.torlenia.network.events.CheckPaymentStatusEvent;
import ru.torlenia.network.events.CitiesResponseEvent;
import ru.torlenia.network.events.RalteRoGetCategoriesEvent;
import ru.torlenia.network.events.RalteRoGetContentEvent;
import ru.torlenia.network.events.RalteRoGetItemsEvent;
import ru.torlenia.network.events.CovidNewsPreviewListEvent;
import ru.torlenia.network.events.CreateFeedbackTicketResponseEvent;
import ru.torlenia.network.events.DatabasesInfoEvent;
import ru.torlenia.network.events.FaqEvent;
import ru.torlenia.network.events.FeedbackTicketCategoryEvent;
import ru.torlenia.network.events.FirebaseInstanceIdResponseEvent;
import ru.torlenia.network.events.HighlightsResponseEvent;
import ru.torlenia.network.events.NewsCategoriesEvent;
import ru.torlenia.network.events.NewsListResponseEvent;
import ru.torlenia.network.events.NewsResponseEvent;
import ru.torlenia.network.events.PartnershipProgramDocumentsEvent;
import ru.torlenia.network.events.PaymentFinishedEvent;
import ru.torlenia.network.events.ProfessionStatusResponseEvent;
import ru.torlenia.network.events.RecoverAccountResponseEvent;
import ru.torlenia.network.events.RegionsEvent;
import ru.torlenia.network.events.RegisterResponseEvent;
import ru.torlenia.network.events.ResendEmailConfirmationResponseEvent;
import ru.torlenia.network.events.SuggestionAddressesEvent;
import ru.torlenia.network.events.UploadDocumentsEvent;
import ru.torlenia.network.events.WebPromoResponseEvent;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.MedApiService;

import data.AuthStorage;

/**
 * The constructor is private, so getInstance is the only way in; service, call,
 * createEventBusRequest and cancelCall come from EventBusApiClient.
 */
public class MedApiClient extends EventBusApiClient<MedApiService> {
    /**
     * Request tags handed to call alongside each event; the values mix lower-case and upper-case
     * forms, so compare through these constants rather than retyped strings.
     */
    public static final String REQUEST_CAROUSEL_NEWS_LIST = "request_carousel_news_list";
    public static final String REQUEST_CREATE_ACCOUNT = "request_create_account";
    public static final String REQUEST_UPDATE_AVATAR = "request_update_avatar";
    public static final String REQUEST_UPDATE_ACCOUNT = "request_update_account";
    public static final String REQUEST_GET_ACCOUNT = "request_get_account";
    public static final String REQUEST_SPECIALIZATIONS = "request_specializations";
    public static final String REQUEST_DATABASES = "request_databases";
    public static final String REQUEST_CLINICAL_REC_SEARCH = "request_clinical_rec_search";
    public static final String REQUEST_CLINICAL_REC_ITEMS = "request_clinical_rec_items";
    public static final String REQUEST_CLINICAL_REC_CONTENT = "request_clinical_rec_content";
    public static final String REQUEST_CLINICAL_REC_CATEGORIES = "request_clinical_rec_categories";
    public static final String REQUEST_RECOVER_ACCOUNT_PASSWORD = "request_recover_account_password";
    public static final String REQUEST_SEND_FEEDBACK = "request_send_feedback";
    public static final String REQUEST_TAG_DELETE_ACCOUNT = "request_delete_account";
    public static final String REQUEST_FEEDBACK_CATEGORIES = "REQUEST_FEEDBACK_CATEGORIES";
    public static final String REQUEST_REGIONS = "REQUEST_REGIONS";
    public static final String REQUEST_CITIES = "request_cities";
    public static final String REQUEST_DOCUMENTS = "REQUEST_DOCUMENTS";
    public static final String REQUEST_UPLOAD_DOCUMENTS = "REQUEST_UPLOAD_DOCUMENTS";
    public static final String REQUEST_UPDATE_FIREBASE_INSTANCE_ID = "REQUEST_UPDATE_FIREBASE_INSTANCE_ID";
    public static final String REQUEST_PAYMENT_STATUS = "REQUEST_PAYMENT_STATUS";
    public static final String REQUEST_WEB_PROMO = "REQUEST_WEB_PROMO";
    public static final String REQUEST_FINISH_PAYMENT = "REQUEST_FINISH_PAYMENT";
    public static final String REQUEST_HIGHLIGHTS = "REQUEST_HIGHLIGHTS";
    public static final String REQUEST_NEWS = "request_news";
    public static final String REQUEST_NEWS_LIST = "request_news_list";
    public static final String REQUEST_NEWS_CATEGORIES = "REQUEST_NEWS_CATEGORIES";
    /**
     * Private, unlike the other tags, so code outside this class cannot name the tag that getFaq
     * uses.
     */
    private static final String REQUEST_FAQ = "request_faq";
    public static final String REQUEST_COVID_NEWS = "REQUEST_COVID_NEWS";
    public static final String REQUEST_RESEND_EMAIl_CONFIRMATION = "REQUEST_RESEND_EMAIl_CONFIRMATION";
    public static final String REQUEST_SEND_FEEDBACK_ORDER = "request_send_feedback_order";
    public static final String REQUEST_SUGGESTIONS_ADDRESSES_SETTLEMENT = "request_suggestions_addresses_settlement";
    public static final String REQUEST_SUGGESTIONS_ADDRESSES_STREET = "request_suggestions_addresses_street";
    public static final String REQUEST_LOG_NEWS_EVENT = "request_log_news_event";
    public static final String REQUEST_CLINICAL_REC_CHECK_UPDATE = "request_clinical_rec_check_update";
    public static final String REQUEST_CHANGE_PHONE = "REQUEST_CHANGE_PHONE";

    /**
     * Created eagerly when the class is initialized, so the system property read in the
     * constructor is taken once; later changes to it have no effect on this client.
     */
    private static final MedApiClient INSTANCE = new MedApiClient();

    private MedApiClient() {
        // The base URL is the ru.torlenia.api.url system property, or a built-in default when
        // unset, followed by /api/v1/; OauthApiClient reads the same property without that suffix.
        // The interceptor is built over the shared AuthStorage instance.
        super(
                MedApiService.class,
                System.getProperty("ru.torlenia.api.url", "https://service.example") + "/api/v1/",
                new TokenRefreshInterceptor(AuthStorage.getInstance())
        );
    }

    public static MedApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * getAccount and deleteAccount both pair their call with AccountResponseEvent, so only the tag
     * separates their results.
     */
    public void getAccount(String requestTag) {
        call(service.getAccount(), new AccountResponseEvent(), requestTag);
    }

    public void checkEmailConfirmation() {
        // Like sendNewsReaction, this takes no tag from the caller and pairs the call with a plain
        // BaseResponseEvent and an empty-string tag.
        call(service.checkEmailConfirmation(), new BaseResponseEvent(), "");
    }

    public void changeEmail(String email, String password) {
        // The password key is left out entirely when null rather than put with a null value, while
        // email is always put, even if null. The result is tagged REQUEST_UPDATE_ACCOUNT with an
        // AccountResponseEvent, the same pairing updateAccount uses.
        HashMap<String, Object> data = new HashMap<>();
        if (password != null) {
            data.put("password", password);
        }
        data.put("email", email);
        call(service.changeEmail(data), new AccountResponseEvent(), REQUEST_UPDATE_ACCOUNT);
    }

    public void getCarouselNewsList(String type, Integer page, Integer perPage, Integer offset, Boolean featured, String requestTag) {
        // Uses the same news-list endpoint as getNewsList but with no category filter and a
        // CarouselNewsListResponseEvent, so carousel results differ from ordinary list results by
        // event class.
        call(service.getNewsList(
                        type,
                        page,
                        perPage,
                        offset,
                        featured,
                        null
                ),
                new CarouselNewsListResponseEvent(),
                requestTag
        );
    }

    public void getNews(String requestTag, int id) {
        call(service.getNews(id), new NewsResponseEvent(), requestTag);
    }

    public void getNewsList(String requestTag, String type, Integer page, Integer perPage, Integer offset, Boolean featured, Set<Integer> categories) {
        // The category set is collapsed into one parameter by CollectionJoiner.join before the
        // call; the paging and filter arguments go through unchanged, nulls included.
        call(service.getNewsList(
                        type,
                        page,
                        perPage,
                        offset,
                        featured,
                        CollectionJoiner.join(categories)
                ),
                new NewsListResponseEvent(),
                requestTag
        );
    }

    public void logNewsEvent(Integer newsId, StatisticsNewsEventType event, String additional) {
        // event must be non-null because getServerKey is called on it; additional is always put,
        // so a null value is stored under its key rather than omitted.
        HashMap<String, Object> data = new HashMap<>();
        data.put("event", event.getServerKey());
        data.put("additional", additional);
        call(service.logNewsEvent(newsId, data), new BaseResponseEvent(), REQUEST_LOG_NEWS_EVENT);
    }

    public void createAccount(AccountDataRequest doctorRequest, String email, String password, String fcmToken) {
        // email, password and doctor are always present in the body; fcm_token is added only when
        // a token is given.
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("password", password);
        if (fcmToken != null) {
            data.put("fcm_token", fcmToken);
        }
        data.put("doctor", doctorRequest);
        call(service.createAccount(data), new RegisterResponseEvent(), REQUEST_CREATE_ACCOUNT);
    }

    public void updateAccount(AccountDataRequest doctorRequest, String email, String fcmToken) {
        // Same body shape as createAccount minus the password, with fcm_token again optional.
        HashMap<String, Object> data = new HashMap<>();
        if (fcmToken != null) {
            data.put("fcm_token", fcmToken);
        }
        data.put("email", email);
        data.put("doctor", doctorRequest);
        call(service.updateAccount(data), new AccountResponseEvent(), REQUEST_UPDATE_ACCOUNT);
    }

    public void getSpecializations(String requestTag) {
        call(service.getSpecializations(), new ProfessionStatusResponseEvent(), requestTag);
    }

    public void resendEmailConfirmation(String requestTag) {
        call(service.resendEmailConfirmation(), new ResendEmailConfirmationResponseEvent(), requestTag);
    }

    public void getFeedbackCategories(String requestTag) {
        call(service.getFeedbackCategories(), new FeedbackTicketCategoryEvent(), requestTag);
    }

    public void createFeedbackTicket(String requestTag, FeedbackTicket feedbackTicket) {
        // The ticket is passed both to the service and to the event constructor.
        call(service.createFeedbackTicket(feedbackTicket), new CreateFeedbackTicketResponseEvent(feedbackTicket), requestTag);
    }

    public void getDocuments(String requestTag, String prefs, String entityId) {
        call(service.getDocuments(prefs, entityId), new PartnershipProgramDocumentsEvent(), requestTag);
    }

    public void uploadDocuments(String requestTag, List<BasePersonalData> documents, String entityType, String entityId) {
        // An empty documents list leaves documentsMap empty before putIfNotEmptyMap, and a null
        // list throws NullPointerException at the loop. Each document adds one entry keyed by
        // getKey.
        ConditionalMap<String, Object> params = new ConditionalMap<>();
        AbstractMap<String, Object> documentsMap = new ConditionalMap<>();
        for (BasePersonalData d : documents) {
            documentsMap.put(d.getKey(), d.getValue());
        }
        params.putIfNotEmptyMap("documents", documentsMap);
        params.put("entity_type", entityType);
        params.put("entity_id", entityId);
        call(service.uploadDocuments(params), new UploadDocumentsEvent(), requestTag);
    }

    public void uploadAvatar(File avatar) {
        // The media type is fixed to image/jpeg whatever the file holds; okhttp reads the file
        // only when the body is written, so it must still exist when the request goes out.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), avatar);
        // The form field name doctor[image] and the file's own name are set on the multipart part.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("doctor[image]", avatar.getName(), fileBody);
        call(service.uploadAvatar(filePart), new AccountUploadAvatarEvent(), REQUEST_UPDATE_AVATAR);
    }

    public void updateFirebaseInstanceId(String requestTag, String fcmToke) {
        // The token is put in the body under fcm_token and is also handed to the event
        // constructor.
        HashMap<String, String> body = new HashMap<>();
        body.put("fcm_token", fcmToke);

        call(service.updateFirebaseInstanceId(body),
                new FirebaseInstanceIdResponseEvent(fcmToke),
                requestTag);
    }

    /**
     * Search and item listing share one endpoint with type fixed to "icd". Search passes a query
     * and a null group, while getRalteRoItems does the reverse.
     */
    public void getRalteRoSearch(String query, Integer sub, Integer page, Boolean forbidden, Boolean needSubgroup, String requestTag) {
        final String type = "icd";
        call(service.getRalteRoItems(query, sub, page, null, type, forbidden, needSubgroup), new RalteRoGetItemsEvent(), requestTag);
    }

    public void getRalteRoItems(Integer sub, Integer page, Integer group, Boolean forbidden, Boolean needSubgroup, String requestTag) {
        final String type = "icd";
        call(service.getRalteRoItems(null, sub, page, group, type, forbidden, needSubgroup), new RalteRoGetItemsEvent(), requestTag);
    }

    public void getRalteRoCategories(String requestTag) {
        call(service.getRalteRoCategories(), new RalteRoGetCategoriesEvent(), requestTag);
    }

    public void getRalteRoContent(int id, String requestTag) {
        call(service.getRalteRoContent(id), new RalteRoGetContentEvent(), requestTag);
    }

    /**
     * Sends exactly the same request and event type as getRalteRoContent. Only the caller's
     * tag marks the result as an update check.
     */
    public void checkRalteRoForUpdate(int docId, String requestTag) {
        call(service.getRalteRoContent(docId), new RalteRoGetContentEvent(), requestTag);
    }

    public void getWebPromo(String requestTag, String entityId) {
        call(service.getWebPromo(entityId), new WebPromoResponseEvent(), requestTag);
    }

    public void getHighlights(final String requestTag) {
        call(service.getHighlights(), new HighlightsResponseEvent(), requestTag);
    }

    public void getDatabasesInfo(ArrayList<DbVersion> databaseVersions) {
        HashMap<String, Object> body = new HashMap<>();
        // The whole version list goes in under versions, and the result always carries the
        // REQUEST_DATABASES tag, so callers cannot choose their own.
        body.put("versions", databaseVersions);
        call(service.getDatabasesInfo(body), new DatabasesInfoEvent(), REQUEST_DATABASES);
    }

    public void deleteAccount(String requestTag) {
        call(service.deleteAccount(), new AccountResponseEvent(), requestTag);
    }

    public void recoverAccountPassword(String email) {
        HashMap<String, Object> body = new HashMap<>();
        // The email is put under the key uid, not email.
        body.put("uid", email);
        call(service.recoverAccountPassword(body), new RecoverAccountResponseEvent(), REQUEST_RECOVER_ACCOUNT_PASSWORD);
    }

    public void getRegions(String requestTag) {
        call(service.getRegions(), new RegionsEvent(), requestTag);
    }

    public EventBusCall getCities(String requestTag, Integer offset, Integer limit) {
        // Unlike the void methods, this builds the request with the sticky flag false (the flag
        // OauthApiClient's createTokenCall names) and returns the EventBusCall handle, which can
        // later be handed to cancel. requestTag is passed to service.getCities as its first
        // argument, while the event tag is fixed to REQUEST_CITIES.
        return createEventBusRequest(service.getCities(requestTag, offset, limit), new CitiesResponseEvent(), false, REQUEST_CITIES).call();
    }

    public void cancel(EventBusCall call) {
        // Takes a handle returned by getCities or either suggestion method and delegates to the
        // inherited cancelCall.
        cancelCall(call);
    }

    /**
     * checkPaymentStatus and finishPayment each pass one string to the service and differ only in
     * event class.
     */
    public void checkPaymentStatus(String requestTag, String orderId) {
        call(service.checkPaymentStatus(orderId), new CheckPaymentStatusEvent(), requestTag);
    }

    public void finishPayment(String requestTag, String tranResultCode) {
        call(service.finishPayment(tranResultCode), new PaymentFinishedEvent(), requestTag);
    }

    public void getNewsCategories(String requestTag) {
        call(service.getNewsCategories(), new NewsCategoriesEvent(), requestTag);
    }

    public void getCovidNewsPreviewList(String requestTag) {
        // Asks for page 1, 3 items per page, offset 0, no type or featured filter, and only the
        // categories listed in CovidNewsCategories, so the first three matching news are
        // requested.
        call(service.getNewsList(null, 1, 3, 0, null, CollectionJoiner.join(CovidNewsCategories.categories)),
                new CovidNewsPreviewListEvent(), requestTag);
    }

    public EventBusCall getSuggestionsAddressesSettlement(String query, String parentGuid,
                                                          SugesstionAddressWithInType withInType, int limit) {
        // Settlement and street lookups share one endpoint, differing only in the level string and
        // their tags, so a listener can tell the two results apart; the returned handle can be
        // passed to cancel.
        return createEventBusRequest(
                service.getSuggestionsAddresses(query, "settlement", parentGuid, withInType, limit),
                new SuggestionAddressesEvent(),
                false,
                REQUEST_SUGGESTIONS_ADDRESSES_SETTLEMENT
        ).call();
    }

    public EventBusCall getSuggestionsAddressesStreet(String query, String parentGuid,
                                                      SugesstionAddressWithInType withInType, int limit) {
        return createEventBusRequest(
                service.getSuggestionsAddresses(query, "street", parentGuid, withInType, limit),
                new SuggestionAddressesEvent(),
                false,
                REQUEST_SUGGESTIONS_ADDRESSES_STREET
        ).call();
    }

    public void getFaq(FaqType faqType) {
        // The FaqType goes to the service as is, and the call is tagged with the private
        // REQUEST_FAQ.
        call(service.getFaq(faqType), new FaqEvent(), REQUEST_FAQ);
    }

    public void sendNewsReaction(int newsId, int reactionType) {
        // reactionType is boxed into an Integer under reaction_type, and the call is tagged with
        // an empty string instead of a caller tag.
        HashMap<String, Object> body = new HashMap<>();
        body.put("reaction_type", reactionType);
        call(service.sendNewsReaction(newsId, body),
                new BaseResponseEvent(), "");
    }

    public void changePhone(String requestTag, String phoneNumber, String smsUuid) {
        // Both values are put even when null; the call is paired with ChangePhoneResponseEvent
        // under the caller's tag.
        final HashMap<String, Object> body = new HashMap<>();
        body.put("phone_number", phoneNumber);
        body.put("sms_uuid", smsUuid);
        call(service.changePhone(body),
                new ChangePhoneResponseEvent(),
                requestTag);
    }

}

/*
 * Sends app analytics events to three backends (Firebase Analytics, Flurry and Yandex Metrica)
 * through one shared instance reached by getInstance. Most public log methods build a
 * string-to-string parameter map with keys such as id, name, from, url or time_sec and pass it to
 * sendEvent, which forwards the event to every backend and then writes a debug log line. The
 * companion ties Flurry sessions to the stored doctor id. updateUserProperties and
 * clearUserProperties set or wipe the user id and specialization properties. FromType supplies the
 * lowercase value that many events send under the "from" key.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger
import com.yandex.metrica.YandexMetrica
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import ru.torlenia.DoctorsHandbookApplication
import ru.torlenia.models.Specialization
import ru.torlenia.models.calc.model.surveycalc.ResultNode
import ru.torlenia.models.news.NewsData

/**
 * The constructor is private, so the only instance is the one made by instanceLazy, and every
 * caller shares its dateFormat.
 */
class AnalyticsHelper private constructor() {
    /**
     * Formats the create_at timestamps sent by the genetic-disease methods. Because init sets the
     * zone to UTC, the Z part of the pattern always renders as +0000.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    init {
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Joins the ids and the titles of the nodes in the same order, so the n-th entry of item_id
     * matches the n-th entry of item_name. Example: nodes (7, "A\nB") and (9, null) give item_id
     * "7,9" and item_name "A B,". A null title becomes an empty string so the positions stay
     * aligned. Calling with no nodes still sends the event, with both values empty.
     */
    private fun logNodeResult(event: String, vararg nodeList: ResultNode) {
        val ids = nodeList.joinToString(",") { it.id.toString() }
        val names = nodeList.joinToString(",") { it.title?.replace("\n", " ").orEmpty() }

        val params = mapOf(
                "item_id" to ids,
                "item_name" to names
        )
        sendEvent(event, params)
    }

    companion object Holder {
        @JvmStatic
        fun getInstance(): AnalyticsHelper {
            return instanceLazy.value
        }

        /**
         * SYNCHRONIZED means that when the first getInstance calls race across threads, all of
         * them still receive a single instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnalyticsHelper() }

        private fun readUserId(accountPreferences: AccountPreferences): String? {
            return accountPreferences.doctorId
        }

        /**
         * Flurry receives an empty string when no doctor id is stored. clearUserProperties uses
         * the same empty string to reset it.
         */
        private fun setUserId(userId: String?) {
            FlurryAgent.setUserId(userId.orEmpty())
        }

        /**
         * Sets the Flurry user id before onStartSession, so the session is attributed to the
         * current doctor id. A null context throws NullPointerException at the !! operator.
         */
        @JvmStatic
        fun startSession(context: Context?) {
            val accountPreferences = AccountPreferences.getInstance()

            val userId = readUserId(accountPreferences)
            setUserId(userId)
            FlurryAgent.onStartSession(context!!)
        }

        @JvmStatic
        fun endSession(context: Context?) {
            FlurryAgent.onEndSession(context!!);
        }
    }

    /**
     * Pushes the same user id to Firebase and Flurry, then sets three Firebase user properties.
     * Each property is null when the preference or its id is absent, and Firebase clears a
     * property given a null value. The key names must stay in step with clearUserProperties.
     */
    fun updateUserProperties() {
        val mAccountPreferences = AccountPreferences.getInstance()

        val firebaseAnalytics = FirebaseAnalytics.getInstance(DoctorsHandbookApplication.getInstance())

        // The companion's private readUserId is reachable here because the companion belongs to
        // this class.
        val userId = AnalyticsHelper.readUserId(mAccountPreferences)
        firebaseAnalytics.setUserId(userId)
        setUserId(userId)

        val mainSpec = mAccountPreferences.mainSpecialization?.id?.toString()
        firebaseAnalytics.setUserProperty("main_spec_id",  mainSpec)

        val professionId = mAccountPreferences.professionStatus?.id?.toString()
        firebaseAnalytics.setUserProperty("profession_id", professionId)

        val specIds = joinSpecializationIds(mAccountPreferences.specializations)
        firebaseAnalytics.setUserProperty("additional_specs_id", specIds)
        Logger.t("AnalyticsHelper").d(String.format("Analytics properties updated: id=%s, profession_id=%s, main_spec_id=%s, additional_specs_id=%s ", userId, professionId, mainSpec, specIds))
    }

    /**
     * Pads each id to at least three digits and joins them with commas. For example, ids 5 and 42
     * give "005,042", and 1234 stays "1234". Both a null list and an empty list give "".
     */
    private fun joinSpecializationIds(list: List<Specialization>?): String {
        return list?.joinToString(",") { String.format("%03d", it.id) } ?: ""
    }

    /**
     * With null params, Firebase gets a null bundle and the other two backends get the event name
     * only. With params, Firebase gets a Bundle copy, Flurry gets the map itself, and Yandex gets
     * a new HashMap typed as Map<String, Any?>. The length check after this block only changes the
     * debug log text. The event has already been sent to all three backends either way.
     */
    fun sendEvent(event: String, params: Map<String, String?>? = null) {
        FirebaseAnalytics.getInstance(DoctorsHandbookApplication.getInstance())
            .also { firebaseAnalytics ->
                when {
                    params == null -> {
                        FlurryAgent.logEvent(event)
                        firebaseAnalytics.logEvent(event, null)
                        YandexMetrica.reportEvent(event)
                    }
                    else -> {
                        firebaseAnalytics.logEvent(event, params.toBundle())
                        FlurryAgent.logEvent(event, params)
                        YandexMetrica.reportEvent(event, HashMap<String, Any?>(params))
                    }
                }
            }

        // An event name over 40 characters, or any value over 100 characters (a null counts as
        // empty), gets a "Check" log line instead of the parameter dump. Example:
        // "genetic_disease_get_results_diagnosis_pr" is exactly 40 characters, so it is logged
        // normally.
        if (event.length > 40 || params?.values?.any { (it ?: "").length > 100 } == true) {
            Logger.t("AnalyticsHelper").d("Check event or params $event")
        } else {
            Logger.t("AnalyticsHelper").d("event: " + event + " params: " + (params?.toString()
                    ?: " none"))
        }
    }

    /**
     * Every entry is stored with putString, so a null value is still present in the Bundle as a
     * null string.
     */
    private fun Map<String, String?>.toBundle(): Bundle {
        return Bundle().also {
            for (entry in entries) {
                it.putString(entry.key, entry.value)
            }
        }
    }

    /*
        Events
     */
    fun logClickUrl(prefixName: String?, contentId: String?, url: String?) {
        // The event name is the prefix followed by "_click_url". With a null prefix, String.format
        // writes "null" in its place.
        sendEvent(
                String.format("%s_click_url", prefixName),
                hashMapOf(
                        "id" to contentId,
                        "url" to url
                )
        )
    }

    fun logCalculatorOpen(id: Int, title: String?, from: FromType) {
        sendEvent(
                "calculator_open",
                hashMapOf(
                        "id" to id.toString(),
                        "name" to title,
                        "from" to from.toString()
                )
        )
    }

    fun logCalculatorGetResults(id: Int, title: String?) {
        logEventWithIdAndName("calculator_get_results", id, title)
    }

    fun logCalculatorSaveResult(id: Int, title: String?) {
        logEventWithIdAndName("calculator_save_result", id, title)
    }

    fun logCalculatorShareResult(id: Int, title: String?) {
        logEventWithIdAndName("calculator_share_result", id, title)
    }

    fun logCovidInfoPageOpen(fromType: FromType) {
        logOpenFrom("covid_info_page_open", fromType)
    }

    fun logTerafluCalculatorResults(nodes: List<ResultNode>?) {
        // A null list is sent as an empty node list, which gives empty item_id and item_name
        // values.
        logNodeResult("teraflu_calculator_result", *(nodes ?: emptyList()).toTypedArray())
    }

    fun logTerafluCalculatorResult(node: ResultNode) {
        logNodeResult("teraflu_calculator_result", node)
    }

    fun logTerafluProductItemOpen(resultNode: ResultNode) {
        logNodeResult("teraflu_product_item_open", resultNode)
    }

    fun logEvent(event: String) {
        sendEvent(event)
    }

    /**
     * Sends two events from one mutable map. The first carries user_id, create_at and
     * diagnosis_programm. The map then swaps diagnosis_programm for diagnosis, so the second event
     * has the same user_id and timestamp. The first send must come before the swap. Both lists
     * must be non-null, or the !! operator throws.
     */
    fun logFenneTraDiagnosis(userId: String?, uniqueNames: List<String>?, names: List<String>?) {
        val params = hashMapOf(
                "user_id" to userId,
                "diagnosis_programm" to TextUtils.join(",", uniqueNames!!),
                "create_at" to dateFormat.format(Date())
        )

        sendEvent("genetic_disease_get_results_diagnosis_pr", params)
        params.remove("diagnosis_programm")
        params["diagnosis"] = TextUtils.join(",", names!!)

        sendEvent(
            "genetic_disease_get_results_diagnosis",
            params
        )
    }

    /**
     * Sends one event per symptom, then a summary event with all symptoms joined by commas. An
     * empty list sends only the summary, with symptoms "".
     */
    fun logFenneTraSymptoms(userId: String?, symptoms: List<String>) {
        for (name in symptoms) {
            sendEvent(
                "genetic_disease_get_results_symptom",
                mapOf(
                    "name" to name
                )
            )
        }

        val params = hashMapOf(
                        "user_id" to userId,
                        "symptoms" to TextUtils.join(",", symptoms),
                        "create_at" to dateFormat.format(Date())
        )

        sendEvent("genetic_disease_get_results_symptoms", params)
    }

    fun logNestleCalculatorResult(node: ResultNode) {
        logNodeResult("nestle_calculator_result", node)
    }

    fun logNestleCalculatorTextResult(text: String) {
        // Uses the text's hashCode as the node id, so the same text always reports the same
        // item_id, and the text itself as item_name.
        logNodeResult("nestle_calculator_result", ResultNode(text.hashCode(), 0, text))
    }

    fun logNestleCalculatorResults(nodes: List<ResultNode>?) {
        logNodeResult("nestle_calculator_result", *(nodes ?: emptyList()).toTypedArray())
    }

    fun logNestleProductItemOpen(resultNode: ResultNode) {
        logNodeResult("nestle_product_item_open", resultNode)
    }

    fun logGedeonCalculatorResult(id: Int, title: String?) {
        // Wraps the id and title in a ResultNode so the event gets the same item_id and item_name
        // shape as the node-based events.
        logNodeResult("gedeon_calculator_result", ResultNode(id, 0, title))
    }

    fun logGedeonProductItemOpen(id: Int, title: String?) {
        logNodeResult("gedeon_product_item_open", ResultNode(id, 0, title))
    }

    fun logHighlightRead(id: String?) {
        logEventWithId("highlight_read", id)
    }

    fun logInAppUpdateStarted() {
        sendEvent("in_app_update_started")
    }

    fun logUpdateDialogShown() {
        sendEvent("update_dialog_shown")
    }

    fun logMedServicesOpen(fromType: FromType) {
        logOpenFrom("med_services_open", fromType)
    }

    fun logNewsReadToEnd(news: NewsData) {
        sendEvent(
                "news_read_to_end",
                hashMapOf(
                        "id" to news.id.toString(),
                        "name" to news.title.toString()
                )
        )
    }

    fun logNewsReadingTime(news: NewsData, readTime: Float) {
        sendEvent(
                "news_reading_time",
                hashMapOf(
                        "id" to news.id.toString(),
                        "name" to news.title.toString(),
                        "time_sec" to readTime.toString()
                )
        )
    }

    fun logNewsCarouselShown(id: Int, title: String?) {
        sendEvent("news_corusel_showed",
                hashMapOf(
                        "id" to id.toString(),
                        "name" to title
                ))
    }

    fun logNewsItemOpen(news: NewsData, from: FromType) {
        sendEvent(
                "news_item_open",
                hashMapOf(
                        "id" to news.id.toString(),
                        "name" to (news.title ?: ""),
                        "from" to from.toString()
                )
        )
    }

    fun logNewsOpenSource(news: NewsData) {
        sendEvent(
                "news_open_source",
                hashMapOf(
                        "id" to news.id.toString(),
                        "name" to news.title
                )
        )
    }

    fun logNewsSearch(query: String?) {
        sendEvent(
                "news_search",
                hashMapOf("query" to query)
        )
    }

    fun logNewsItemShared(news: NewsData) {
        sendEvent("news_item_shared",
                hashMapOf(
                        "id" to news.id.toString(),
                        "name" to news.title
                ))
    }

    fun logOpCodeOpen(fromType: FromType) {
        logOpenFrom("op_code_open", fromType)
    }

    /**
     * The event name is the prefix followed by "_open", with the content id as the only parameter.
     */
    fun logOpen(prefixName: String?, contentId: String?) {
        sendEvent(
                String.format("%s_open", prefixName),
                mapOf("id" to contentId)
        )
    }

    fun logPartnershipsContactsConfirmOpen() {
        sendEvent("partnerships_contacts_confirm_open")
    }

    fun logPartnershipsContractTermsOpen() {
        sendEvent("partnerships_contract_terms_open")
    }

    fun logPartnershipsOpen(fromType: FromType) {
        logOpenFrom("partnerships_open", fromType)
    }

    fun logPartnershipsProgramOpen(programId: String, fromType: FromType) {
        sendEvent(
                "partnerships_program_open",
                hashMapOf(
                        "id" to programId,
                        "from" to fromType.toString()
                )
        )
    }

    fun logPartnershipsProgramRequestOpen(title: String?, programId: String) {
        sendEvent("partnerships_program_request_open",
                hashMapOf(
                        "id" to programId,
                        "name" to title
                )
        )
    }

    fun logPartnershipsDocumentsUploadOpen() {
        sendEvent("partnerships_documents_upload_open")
    }

    /**
     * The event name is the prefix followed by "_read_time". The seconds value is sent as text
     * under time_sec.
     */
    fun logReadTime(prefixName: String?, contentId: String?, seconds: Int) {
        sendEvent(
                String.format("%s_read_time", prefixName),
                hashMapOf(
                        "id" to contentId,
                        "time_sec" to seconds.toString()
                )
        )
    }

    fun logWebPromoClickUrl(contentId: String?, url: String?) {
        val params = hashMapOf(
                        "id" to contentId,
                        "url" to url
        )

        sendEvent("web_promo_click_url", params)
    }

    fun logWebPromoOpen(contentId: String?, from: FromType) {
        val params = hashMapOf(
                "id" to contentId,
                "from" to from.toString())

        sendEvent("web_promo_open", params)
    }

    fun logWebPromoReadTime(contentId: String?, seconds: Int) {
        val params = hashMapOf(
                "id" to contentId,
                "time_sec" to seconds.toString())

        sendEvent("web_promo_read_time", params)
    }

    /**
     * Converts the Int id to text and sends the event with the single "id" parameter.
     */
    fun logEventId(event: String, id: Int) {
        logEventWithId(event, id.toString())
    }

    fun logEventWithId(event: String, id: String?) {
        sendEvent(
                event,
                hashMapOf("id" to id)
        )
    }

    /**
     * Shared by the calculator events and others that report only an id and a name.
     */
    fun logEventWithIdAndName(event: String, id: Int, name: String?) {
        sendEvent(
                event,
                hashMapOf(
                        "id" to (id.toString()),
                        "name" to name
                )
        )
    }

    fun logEventWithName(event: String, name: String?) {
        sendEvent(
                event,
                hashMapOf("name" to name)
        )
    }

    fun logEventWithType(event: String, type: String?) {
        sendEvent(
                event,
                hashMapOf("type" to type)
        )
    }

    /**
     * Shared by the analyzes and smp item events, which report id, name and the opening source.
     */
    fun logEventWithIdNameFrom(event: String, id: Int, name: String?, fromType: FromType) {
        sendEvent(
                event,
                hashMapOf(
                        "id" to (id.toString()),
                        "name" to name,
                        "from" to fromType.toString()
                )
        )
    }

    /**
     * Shared by the screen-open events that report only where the screen was opened from.
     */
    fun logOpenFrom(event: String, from: FromType) {
        sendEvent(
                event,
                hashMapOf("from" to from.toString())
        )
    }

    fun logAnalyzesOpen(fromType: FromType) {
        logOpenFrom("analyzes_open", fromType)
    }

    fun logAnalyzesItemOpen(id: Int, title: String?, fromType: FromType) {
        logEventWithIdNameFrom("analyzes_item_open", id, title, fromType)
    }

    fun logAnalyzesCitilabOpen(fromType: FromType) {
        logOpenFrom("analyzes_citilab_open", fromType)
    }

    fun logAnalyzesCitilabItemOpen(id: Int, title: String?, fromType: FromType) {
        logEventWithIdNameFrom("analyzes_citilab_item_open", id, title, fromType)
    }

    /**
     * The name key is left out entirely when title is null or "", because TextUtils.isEmpty is
     * true for both. It is not sent as an empty value.
     */
    fun logSurveyOpen(id: Int, title: String?, fromType: FromType) {
        val params = hashMapOf<String, String?>(
                "from" to fromType.toString(),
                "id" to id.toString()
        )

        if (!TextUtils.isEmpty(title)) {
            params["name"] = title
        }

        sendEvent("survey_open", params)
    }

    fun logNewsAddEvent(news: NewsData, fullDay: Boolean) {
        // fullDay selects the type value: "all_days" when true, "some_part" otherwise.
        sendEvent("news_add_event",
                hashMapOf(
                        "id" to news.id.toString(),
                        "name" to news.title,
                        "type" to if (fullDay) "all_days" else "some_part"
                ))
    }

    /**
     * Clears the same user id and the same three property keys that updateUserProperties sets.
     * Flurry gets an empty string, matching setUserId(null).
     */
    fun clearUserProperties() {
        FirebaseAnalytics.getInstance(
                DoctorsHandbookApplication.getInstance()).also {
                    FlurryAgent.setUserId("")
                    it.setUserId(null)
                    it.setUserProperty("profession_id", null)
                    it.setUserProperty("main_spec_id", null)
                    it.setUserProperty("additional_specs_id", null)
                }
        Logger.t("AnalyticsHelper").d("Analytics properties cleared")
    }

    fun logSmpOpen(fromType: FromType) {
        logOpenFrom("smp_open", fromType)
    }

    fun logSmpSectionOpen(id: Int, title: String?, fromType: FromType) {
        logEventWithIdNameFrom("smp_section_open", id, title, fromType)
    }

    fun logSmpAlgorithmOpen(id: Int, title: String?, fromType: FromType) {
        logEventWithIdNameFrom("smp_algorithm_open", id, title, fromType)
    }

    fun logSmpAppendixOpen(id: Int, title: String?, fromType: FromType) {
        logEventWithIdNameFrom("smp_appendix_open", id, title, fromType)
    }

    fun logContentLinkOpen(title: String?, fromType: FromType) {
        sendEvent(
                "content_link_open",
                hashMapOf(
                        "name" to title,
                        "from" to fromType.toString()
                )
        )
    }

    /**
     * Names the place from which content was opened. Its toString gives the value sent under
     * "from", so renaming a constant changes the reported value.
     */
    enum class FromType {
        ALGORITHM,
        ANALOGS,
        BOOKMARKS,
        CALCULATOR,
        CALENDAR_DAY_LIST,
        CAROUSEL,
        COVID_19_PAGE,
        DESCRIPTION,
        DIET_MINZDRAV,
        DIRECT,
        DIRECT_FROM_LIST,
        DYNAMIC_LINK,
        FAVORITE,
        FMES,
        GROUPS,
        HANDBOOKS,
        HIGHLIGHTS,
        INGOSSTRAKH,
        ELS,
        INSTRUCTIONS,
        INSTRUMENTS,
        LIBRARY,
        MAIN_MENU,
        MAIN_PAGE,
        MES,
        NEWS,
        MAIN_INFO_DIALOG,
        NOTIFICATION,
        OPEN_FROM_MAIN_LIST,
        RECOMMENDED,
        SEARCH,
        SMP,
        SPOTLIGHT,
        URI,
        WEB_PROMO,
        ASSOCIATIONS;

        override fun toString(): String {
            // Lowercases the constant name, for example MAIN_PAGE becomes "main_page".
            return name.lowercase(Locale.getDefault())
        }

        companion object {
            @JvmStatic
            @Suppress("SameParameterValue")
            fun valueOf(fromType: String?, defaultValue: FromType): FromType {
                return fromType?.let {
                    try {
                        // The bare return exits valueOf at once on a match. On failure the catch
                        // yields null, and the elvis then picks defaultValue.
                        return FromType.valueOf(fromType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: defaultValue
            }
        }
    }
}

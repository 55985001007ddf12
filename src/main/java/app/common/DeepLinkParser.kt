/*
 * Turns app deep-link URIs into navigation destinations, and adds an analytics source to outgoing
 * links. parseDeepLink reads the query string once through getQueryParams and picks a target
 * activity by substring matches on the URI path. It uses getIntParam to turn id values into
 * integers, giving -1 for ones that are absent or not numeric.
 */
package app.common

import android.net.Uri
import javax.inject.Inject
import navigation.NavigationDestination
import ru.torlenia.activities.CalculatorActivity
import ru.torlenia.ui.activity.MainActivity
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity

class DeepLinkParser @Inject constructor() {

    companion object {
        private const val DEEP_LINK_QUERY_FROM = "from"
        private const val DEEP_LINK_QUERY_ID = "id"
        private const val DEEP_LINK_QUERY_SYSTEM_ID = "system_id"
        private const val DEEP_LINK_QUERY_CATEGORY_ID = "category_id"
        private const val DEEP_LINK_PARAM_CALCULATORS = "calculators"
        private const val DEEP_LINK_PARAM_MAIN = "main"
        private const val DEEP_LINK_PARAM_CLINICAL_GUIDELINES = "clinical_guidelines"
    }

    // Returns -1 when the parameter is missing or not a number.
    private fun getIntParam(params: Map<String, String?>, key: String?): Int {
        return try {
            val id = params[key]
            if (id != null) id.toInt() else -1
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Adds the source's name as the "from" query parameter; with a null source the URI is returned
     * unchanged.
     */
    fun appendFromParameter(uri: Uri, from: Analytics.AnalyticsSource?): Uri? =
        if (from != null) uri.buildUpon()
            .appendQueryParameter(DEEP_LINK_QUERY_FROM, from.name)
            .build() else uri

    /**
     * Returns null for an opaque URI, a missing path, or a path that contains none of the three
     * keywords.
     */
    fun parseDeepLink(deepLink: Uri): NavigationDestination.ActivityDestination? {
        if (deepLink.isHierarchical) {
            val path = deepLink.path
            if (path == null) {
                return null
            }

            val params = getQueryParams(deepLink)
            val from = params[DEEP_LINK_QUERY_FROM]
            val categoryId = getIntParam(params, DEEP_LINK_QUERY_CATEGORY_ID)
            // Keywords are tested in this order with contains, so a path holding both
            // "calculators" and "main" opens the calculator; reordering the branches changes
            // routing.
            if (path.contains(DEEP_LINK_PARAM_CALCULATORS)) {
                // category_id is passed on under the system_id key only when it parsed to
                // something other than -1: category_id=7 gives system_id 7, while a missing or
                // non-numeric value adds no extra.
                val systemExtra = if (categoryId != -1) arrayOf(DEEP_LINK_QUERY_SYSTEM_ID to categoryId) else arrayOf()
                return NavigationDestination.ActivityWithParams(
                    CalculatorActivity::class.java,
                    id = getIntParam(params, DEEP_LINK_QUERY_ID),
                    from = from,
                    extras = *systemExtra
                )
            } else if (path.contains(DEEP_LINK_PARAM_CLINICAL_GUIDELINES)) {
                return NavigationDestination.ActivityWithParams(
                    ClinicalRecommendationsContainerActivity::class.java,
                    id = getIntParam(params, DEEP_LINK_QUERY_ID),
                    from = from
                )
            } else if (path.contains(DEEP_LINK_PARAM_MAIN)) {
                // The main screen gets no id and no from value, and asks for the current activity
                // to be finished.
                return NavigationDestination.ActivityWithParams(
                    MainActivity::class.java,
                    finishCurrentActivity = true
                )
            }
        }

        return null
    }

    fun getQueryParams(
        uri: Uri
    ): Map<String, String?> {
        // LinkedHashMap keeps parameters in the order queryParameterNames yields them; for a
        // repeated key, getQueryParameter returns its first value.
        val result: MutableMap<String, String?> = LinkedHashMap()
        for (key in uri.queryParameterNames) {
            result[key] = uri.getQueryParameter(key)
        }
        return result
    }

    /**
     * The comparison is exact, so a null scheme or a scheme in different letter case yields false.
     */
    fun isAppScheme(uri: Uri) = uri.scheme == "ru.torlenia"
}

/*
 * Turns hierarchical deep-link URIs into activity destinations: parseDeepLink reads the query into
 * a map via queryParams, parses integer ids with parseIntParam and picks the calculator or
 * clinical-guidelines screen by a substring of the path. addSourceParam tags an outgoing URI with
 * a from parameter, which parseDeepLink later passes on as the source name.
 */
package app.core

import android.net.Uri
import javax.inject.Inject
import navigation.NavigationDestination
import ru.torlenia.activities.CalculatorActivity
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity

class DeepLinkParser @Inject constructor() {
    /**
     * Gives -1 when the key is absent, its value is null or it is not an integer, so -1 also means
     * no id; for example id=abc gives -1.
     */
    private fun parseIntParam(params: Map<String, String?>, key: String): Int {
        return params[key]?.let {
            try {
                Integer.valueOf(it)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                -1
            }
        } ?: -1
    }

    fun addSourceParam(uri: Uri, fromType: AnalyticsHelper.FromType?): Uri {
        var uri = uri
        if (fromType != null) {
            uri = uri.buildUpon().appendQueryParameter("from", fromType.name).build()
        }
        return uri
    }

    fun parseDeepLink(deepLink: Uri): NavigationDestination.ActivityDestination? {
        if (!deepLink.isHierarchical) return null
        val path = deepLink.path ?: return null

        val params = queryParams(deepLink)
        val fromName = params["from"]
        val categoryId = parseIntParam(params, "category_id")

        // Path checks are substring matches in this order, so a path holding both calculators and
        // clinical_guidelines opens the calculator screen.
        if (path.contains("calculators")) {
            val extras = if (categoryId != -1) arrayOf(
                Pair(
                    "system_id",
                    categoryId
                )
            ) else arrayOf()

            return NavigationDestination.ActivityWithParams(
                CalculatorActivity::class.java,
                parseIntParam(params, "id"),
                fromName,
                additionalParams = *extras
            )
        } else if (path.contains("clinical_guidelines")) {
            val id = parseIntParam(params, "id")

            return NavigationDestination.ActivityWithParams(
                ClinicalRecommendationsContainerActivity::class.java,
                id,
                fromName
            )
        }
        return null
    }

    fun queryParams(uri: Uri): Map<String, String?> {
        val params = LinkedHashMap<String, String?>()
        // A repeated key keeps only the value that getQueryParameter returns, which is its first
        // one.
        for (key in uri.queryParameterNames) {
            params[key] = uri.getQueryParameter(key)
        }
        return params
    }

    fun isAppScheme(uri: Uri): Boolean {
        return uri.scheme == "ru.torlenia"
    }

    companion object
}

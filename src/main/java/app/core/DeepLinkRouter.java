/*
 * Turns an incoming link into an Intent for the screen it names, or returns null when nothing
 * fits. buildIntent tests the whole link text for a series of section words in a fixed order. It
 * takes an id from the path segment after that word or from a query parameter and puts it in an
 * extra. Query parsing and news intents are handed to AppLinkRouter. Every intent returned is
 * tagged as started from a dynamic link.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.insurance.activities.IngosstrakhMainActivity;
import ru.torlenia.ui.activity.Covid19InfoContainerActivity;
import ru.torlenia.ui.activity.ElsContainerActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;
import ru.torlenia.ui.activity.WebPromoActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramContainerActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixContainerActivity;
import ru.torlenia.ui.activity.slides.SlidesViewContainerActivity;
import ru.torlenia.ui.activity.surveys.SurveyContainerActivity;

public class DeepLinkRouter {
    public static final String TAG = "a0";

    /**
     * Returns the segment right after the first segment equal to section, as an Integer, or null
     * when no segment equals section or it is the last one. For example, "…/calculators/42" with
     * "calculators" gives 42. A non-numeric segment throws NumberFormatException from
     * Integer.valueOf.
     */
    private static Integer parseIdSegment(String uri, String section) {
        List<String> segments = Arrays.asList(uri.split("/"));

        if (CollectionUtils.isNotEmpty(segments)) {
            int index = segments.indexOf(section);
            if (index >= 0 && index < (segments.size() - 1)) {
                return Integer.valueOf(segments.get(index + 1));
            }
        }
        return null;
    }

    /**
     * Like parseIdSegment, but returns text taken from the following segment; null when no segment
     * equals section or it is the last one.
     */
    private static String parseStringSegment(String uri, String section) {
        List<String> segments = Arrays.asList(uri.split("/"));

        if (CollectionUtils.isNotEmpty(segments)) {
            int index = segments.indexOf(section);
            if (index >= 0 && index < (segments.size() - 1)) {
                String str = segments.get(index + 1);
                // An id written as a query on this segment wins: "program?id=7" yields "7", while
                // a segment without "?id=" is returned whole.
                return str.contains("?id=") ? str.substring(str.lastIndexOf("?id=") + "?id=".length()) : str;
            }
        }
        return null;
    }

    public static Intent buildIntent(Context context, Uri uri) {
        Logger.t(TAG).d("create intent for uri: " + uri);
        Intent intent = null;

        if (uri != null) {
            String uriStr = uri.toString();

            // Branches test plain substrings of the whole link in this order and the first match
            // wins, so a link containing both "calculators" and "news" opens the calculator.
            if (uriStr.contains("calculators")) {
                Integer id = parseIdSegment(uriStr, "calculators");
                // Without a number after "calculators" no intent is built and null is returned.
                if (id != null) {
                    intent = new Intent(context, CalculatorActivity.class);
                    intent.putExtra("extra:id", id);
                }
            } else if (uriStr.contains("news") || uriStr.contains("novosti")) {
                // Prefers "news" as the section word when both spellings appear; a missing id
                // becomes -1 and the news intent is still built.
                Integer newsId = parseIdSegment(uriStr, uriStr.contains("news") ? "news" : "novosti");
                List<Integer> categoryIds = AppLinkRouter.getIntegerListParam(uri, ",", "category_ids");
                intent = AppLinkRouter.createNewsIntent(context, newsId != null ? newsId : -1, categoryIds);
            } else if (uriStr.contains("surveys")) {
                Integer surveyId = parseIdSegment(uriStr, "surveys");
                if (surveyId != null) {
                    intent = new Intent(context, SurveyContainerActivity.class);
                    intent.putExtra("PARAM_SURVEY_ID", surveyId);
                }
            } else if (uriStr.contains("ingosstrakh")) {
                if (uri.toString().contains("ingosstrakh")) {
                    intent = new Intent(context, IngosstrakhMainActivity.class);
                    intent.putExtra("KEY_PROMO_CODE", AppLinkRouter.parseQueryParams(uri).get("promo"));
                }
            } else if (uriStr.contains("els")) {
                if (uri.toString().contains("els")) {
                    intent = new Intent(context, ElsContainerActivity.class);
                    intent.putExtra("KEY_PROMO_CODE", AppLinkRouter.parseQueryParams(uri).get("promo"));
                }
            } else if (uriStr.contains("partnership_programs")) {
                // Only the program subpath opens a single program, with the id taken from the
                // segment after "partnership_programs"; any other such link opens
                // TelvaTixContainerActivity with no extra.
                if (uriStr.contains("partnership_programs/program")) {
                    String id = parseStringSegment(uriStr, "partnership_programs");
                    if (id != null) {
                        intent = new Intent(context, PartnershipProgramContainerActivity.class);
                        intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", id);
                    }
                } else {
                    intent = new Intent(context, TelvaTixContainerActivity.class);
                }
            } else if (uriStr.contains("presentations")) {
                String id = parseStringSegment(uriStr, "presentations");
                // An empty or missing id builds no intent.
                if (!TextUtils.isEmpty(id)) {
                    intent = new Intent(context, SlidesViewContainerActivity.class);
                    intent.putExtra("EXTRA_PRESENTATION_ID", id);
                }
            } else if (uriStr.contains("vidal")) {
                Integer id = parseIdSegment(uriStr, "vidal");
                // Opens even without an id; the product extra is added only when one is parsed.
                intent = new Intent(context, VidalContainerActivity.class);
                if (id != null) {
                    intent.putExtra("KEY_PRODUCT_ID", id);
                }
            } else if (uriStr.contains("web_promo")) {
                String id = AppLinkRouter.parseQueryParams(uri).get("id");
                // A blank or missing "id" query parameter builds no intent.
                if (StringUtils.isNotBlank(id)) {
                    intent = new Intent(context, WebPromoActivity.class);
                    intent.putExtra("KEY_ID", id);
                }
            } else if (uriStr.contains("covid19")) {
                intent = new SingleTopIntent(context, Covid19InfoContainerActivity.class);
            }
        }

        if (intent != null) {
            // Only a built intent gets the start source, so callers still receive null for
            // unmatched links.
            intent.putExtra("extra:start_from", AnalyticsHelper.FromType.DYNAMIC_LINK.name());
        }
        return intent;
    }
}

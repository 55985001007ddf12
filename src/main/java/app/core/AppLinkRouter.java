/*
 * Turns in-app links and saved favorites into Intents that open the matching screen, and builds
 * and reads those links. createIntentForUri parses the query once with parseQueryParams, picks a
 * branch by substring tests on the path, and hands parsed values to the private create* helpers.
 * It then copies the raw "from" parameter into the "extra:start_from" extra, the same parameter
 * that buildAppUri and appendFromParam write. createFavoriteIntent does the same for a Favorite's
 * AppLink, switching on its type. The helpers share one rule: an id of -1 means none was given.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.AnalyzesActivity;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.CalculatorListActivity;
import ru.torlenia.activities.DietActivity;
import ru.torlenia.activities.EstPeriodsActivity;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.activities.MESActivity;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.activities.SmpStationCodeActivity;
import ru.torlenia.activities.TNMActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesDiagnosticsActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesFeedbackOrderActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesMainActivity;
import ru.torlenia.insurance.activities.IngosstrakhMainActivity;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.favorite.Favorite;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.ui.activity.AnalysesFlowActivity;
import ru.torlenia.ui.activity.AnalysisFlowActivity;
import ru.torlenia.ui.activity.ContactUsActivity;
import ru.torlenia.ui.activity.Covid19InfoContainerActivity;
import ru.torlenia.ui.activity.ElsContainerActivity;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.NewsListActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;
import ru.torlenia.ui.activity.WebPromoActivity;
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramContainerActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixContainerActivity;
import ru.torlenia.ui.activity.slides.SlidesViewContainerActivity;
import ru.torlenia.ui.activity.surveys.SurveyContainerActivity;

public class AppLinkRouter {

    /**
     * A null source returns the Uri unchanged. Otherwise the enum name is written, which
     * parseIdAndSource turns back with valueOf. appendQueryParameter adds rather than replaces, so
     * a Uri that already has "from" gets a second one, and parseQueryParams keeps only the first.
     */
    public static Uri appendFromParam(Uri uri, @Nullable AnalyticsHelper.FromType from) {
        if (from != null) {
            return uri.buildUpon()
                    .appendQueryParameter("from", from.name())
                    .build();
        }

        return uri;
    }

    /**
     * -1 is what getIntParam returns for a missing or non-numeric "id", so such a link lands on
     * the list screen.
     */
    private static Intent createAnalysisIntent(Context context, int id) {
        Intent intent;
        if (id != -1) {
            intent = new Intent(context, AnalysisFlowActivity.class);
            intent.putExtra("KEY_ANALYSIS_ID", id);
        }
        else {
            intent = new Intent(context, AnalysesFlowActivity.class);
        }

        return intent;
    }

    /**
     * A real calculator id wins over the category: id=7 with systemId=2 opens calculator 7 and
     * drops systemId. Only when id is -1 does the list open, filtered by "system_id" if systemId
     * is not -1.
     */
    private static Intent createCalculatorIntent(Context context, int id, int systemId) {
        Intent intent;
        if (id != -1) {
            intent = new Intent(context, CalculatorActivity.class);
            intent.putExtra("extra:id", id);
        }
        else {
            intent = new Intent(context, CalculatorListActivity.class);
            if (systemId != -1) {
                intent.putExtra("system_id", systemId);
            }
        }

        return intent;
    }

    private static Intent createClinicalRecommendationsIntent(Context context, int id) {
        Intent intent = new Intent(context, ClinicalRecommendationsContainerActivity.class);

        if (id != -1) {
            intent.putExtra("extra:id", id);
        }

        return intent;
    }

    /**
     * Only null is filtered here; blank strings are passed on, unlike in createVidalIntent.
     */
    private static Intent createElsIntent(Context context, @Nullable String promo) {
        Intent intent = new Intent(context, ElsContainerActivity.class);

        if (promo != null) {
            intent.putExtra("KEY_PROMO_CODE", promo);
        }

        return intent;
    }

    /**
     * Unlike the other helpers, this one passes the id on even when it is -1, together with an
     * empty list and the raw "from" string.
     */
    private static Intent createGeneticDiagnosticsIntent(Context context, int id, @Nullable String from) {
        return GeneticDiseasesDiagnosticsActivity.Companion.createIntent(context, id, new ArrayList<>(), from);
    }

    /**
     * "extra:start_from" is written even when from is null. createIntentForUri later writes the
     * same key again only for a non-null value, so the stored value does not change.
     */
    private static Intent createGeneticFeedbackIntent(Context context, int id, @Nullable String from) {
        Intent intent = new Intent(context, GeneticDiseasesFeedbackOrderActivity.class);

        if (id != -1) {
            intent.putExtra("param.disease_id", id);
        }

        intent.putExtra("extra:start_from", from);

        return intent;
    }

    private static Intent createIngosstrakhIntent(Context context, @Nullable String promo) {
        Intent intent = new Intent(context, IngosstrakhMainActivity.class);

        if (promo != null) {
            intent.putExtra("KEY_PROMO_CODE", promo);
        }

        return intent;
    }

    /**
     * A real id opens the details screen with a NewsData built from the id alone, and categories
     * are then ignored. With -1 the list opens with the given categories preselected. The extra
     * needs an ArrayList<Integer>, which is why the List goes through CollectionUtils.copyOf.
     */
    public static Intent createNewsIntent(Context context, int newsId, @Nullable List<Integer> categories) {
        Intent intent;
        if (newsId != -1) {
            NewsData news = new NewsData(newsId);
            intent = new Intent(context, NewsDetailsActivity.class);
            intent.putExtra("PARAM_NEWS", news);
        }
        else {
            intent = new Intent(context, NewsListActivity.class);
            if (categories != null) {
                intent.putIntegerArrayListExtra("KEY_PRESELECTED_CATEGORIES_IDS", CollectionUtils.copyOf(categories));
            }

        }
        return intent;
    }

    /**
     * The id is the raw query string, never parsed as a number, so non-numeric program ids pass
     * through.
     */
    private static Intent createPartnershipProgramIntent(Context context, String id) {
        Intent intent = new Intent(context, PartnershipProgramContainerActivity.class);

        if (id != null) {
            intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", id);
        }

        return intent;
    }

    /**
     * presentationId is stored even when null, so a link without "id" still opens the slides
     * screen.
     */
    private static Intent createSlidesIntent(Context context, String presentationId) {
        Intent intent = new Intent(context, SlidesViewContainerActivity.class);

        intent.putExtra("EXTRA_PRESENTATION_ID", presentationId);

        return intent;
    }

    /**
     * Without a survey id, the main screen opens with the surveys menu item preselected.
     */
    private static Intent createSurveyIntent(Context context, int surveyId) {
        Intent intent;
        if (surveyId != -1) {
            intent = new Intent(context, SurveyContainerActivity.class);
            intent.putExtra("PARAM_SURVEY_ID", surveyId);
        }
        else {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE", NavigationMenuItemType.SURVEYS);
        }
        return intent;
    }

    /**
     * Each input is optional and added on its own. Text values go on only when
     * StringUtils.isNotBlank, so "searchText=%20" (a decoded space) adds nothing.
     */
    private static Intent createVidalIntent(Context context, int id, @Nullable String searchText, @Nullable String filterType) {
        Intent intent = new Intent(context, VidalContainerActivity.class);

        if (id != -1) {
            intent.putExtra("KEY_PRODUCT_ID", id);
        }

        if (StringUtils.isNotBlank(searchText)) {
            intent.putExtra("KEY_DEFAULT_QUERY", searchText);
        }

        if (StringUtils.isNotBlank(filterType)) {
            intent.putExtra("KEY_DEFAULT_SEARCH_MODE", filterType);
        }

        return intent;
    }

    /**
     * Splits the value with the regular expression regex and keeps each piece that parses as an
     * int; the rest are printed and skipped. For example, "1,x,3" with "," gives [1, 3]. Returns
     * null for a missing or blank parameter, and an empty list when no piece parses. Regex
     * metacharacters such as "|" must be escaped by the caller.
     */
    @Nullable
    public static List<Integer> getIntegerListParam(Uri appUri, String regex, String paramName) {
        HashMap<String, String> params = parseQueryParams(appUri);

        String value = params.get(paramName);

        if (StringUtils.isNotBlank(value)) {
            String items[] = value.split(regex);
            List<Integer> result = new ArrayList<>();
            for (String item : items) {
                try {
                    result.add(Integer.parseInt(item));
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        return null;
    }

    /**
     * path is appended to the fixed base as given, so a leading slash produces a double slash.
     * "from" is added exactly as appendFromParam does it.
     */
    public static Uri buildAppUri(String path, @Nullable AnalyticsHelper.FromType source) {
        Uri uri = Uri.parse("app://app-links.example/" + path);
        if (source != null) {
            uri = uri.buildUpon()
                    .appendQueryParameter("from", source.name())
                    .build();
        }

        return uri;
    }

    /**
     * A missing or non-numeric id gives -1. A "from" that is missing, or is not the exact,
     * case-sensitive name of a FromType constant, gives a null source. Parse errors are only
     * printed, never thrown.
     */
    public static Pair<Integer, AnalyticsHelper.FromType> parseIdAndSource(Uri appUri) {
        HashMap<String, String> params = parseQueryParams(appUri);

        String idString = params.get("id");

        int id = -1;
        if (idString != null) {
            try {
                id = Integer.parseInt(idString);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        String fromString = params.get("from");

        AnalyticsHelper.FromType source = null;
        if (fromString != null) {
            try {
                source = AnalyticsHelper.FromType.valueOf(fromString);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return Pair.create(id, source);
    }

    /**
     * For example, "id=abc" yields -1, which sends a calculators link to the list screen.
     */
    private static int getIntParam(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Returns null for non-hierarchical URIs, a null path, a null host, or when no branch produces
     * an Intent, so callers must check.
     */
    public static Intent createIntentForUri(Context context, Uri appUri) {
        if (!appUri.isHierarchical()) {
            return null;
        }

        String path = appUri.getPath();

        if (path == null) {
            return null;
        }

        Intent intent = null;

        // Parsed once and shared by every branch below. "category_id" is read up front although
        // only the calculators branch uses it.
        Map<String, String> params = AppLinkRouter.parseQueryParams(appUri);

        String from = params.get("from");

        int systemId = AppLinkRouter.getIntParam(params, "category_id");

        // Tests use contains, not equality, and the first match wins, so order matters. The longer
        // "genetic_diseases/..." and "partnership_programs/program" tests must stay ahead of their
        // bare prefixes. For example, "/genetic_diseases/research_order?id=12" fails the first
        // three tests and opens the feedback screen with disease id 12.
        if (path.contains("calculators")) {
            intent = AppLinkRouter.createCalculatorIntent(context, AppLinkRouter.getIntParam(params, "id"), systemId);
        }
        else if (path.contains("surveys")) {
            intent = AppLinkRouter.createSurveyIntent(context, AppLinkRouter.getIntParam(params, "id"));
        }
        else if (path.contains("genetic_diseases/instructions")) {
            intent = createGeneticDiagnosticsIntent(context, AppLinkRouter.getIntParam(params, "id"), from);
        }
        else if (path.contains("genetic_diseases/research_order")) {
            intent = createGeneticFeedbackIntent(context, getIntParam(params, "id"), from);
        }
        else if (path.contains("genetic_diseases")) {
            intent = new Intent(context, GeneticDiseasesMainActivity.class);
        }
        else if (path.contains("clinical_guidelines")) {
            intent = createClinicalRecommendationsIntent(context, getIntParam(params, "id"));
        }
        else if (path.contains("ingosstrakh")) {
            String promo = getStringParam(params, "promo");
            intent = createIngosstrakhIntent(context, promo);
        }
        else if (path.contains("els")) {
            String promo = getStringParam(params, "promo");
            intent = createElsIntent(context, promo);
        }
        else if (path.contains("vidal")) {
            int productId = getIntParam(params, "id");
            String searchText = getStringParam(params, "searchText");
            String fType = getStringParam(params, "filterType");
            intent = createVidalIntent(context, productId, searchText, fType);
        }
        else if (path.contains("analyzes_citilab")) {
            intent = createAnalysisIntent(context, getIntParam(params, "id"));
        }
        else if (path.contains("partnership_programs/program")) {
            String id = getStringParam(params, "id");
            intent = createPartnershipProgramIntent(context, id);
        }
        else if (path.contains("partnership_programs")) {
            intent = new Intent(context, TelvaTixContainerActivity.class);
        }
        else if (path.contains("presentations")) {
            String presentationId = params.get("id");
            intent = createSlidesIntent(context, presentationId);
        }
        else if (path.contains("covid19")) {
            intent = new SingleTopIntent(context, Covid19InfoContainerActivity.class);
        }
        else if (path.contains("web_promo")) {
            // A blank or missing id leaves intent null, which falls through to the host check
            // below.
            String id = params.get("id");
            if (StringUtils.isNotBlank(id)) {
                intent = new Intent(context, WebPromoActivity.class);
                intent.putExtra("KEY_ID", id);
            }
        }
        else if (path.contains("news") || path.contains("novosti")) {
            // Category ids are comma separated, e.g. "category_ids=3,5".
            List<Integer> ids = getIntegerListParam(appUri, ",", "category_ids");
            intent = createNewsIntent(context, getIntParam(params, "id"), ids);
        }

        // Reached only when no path branch produced an Intent. A host containing "feedback" then
        // opens the contact screen, whatever the path.
        if (intent == null) {
            String host = appUri.getHost();
            if (host == null) {
                return null;
            }

            if (host.contains("feedback")) {
                intent = new Intent(context, ContactUsActivity.class);
            }
        }

        // The raw string is forwarded without checking it against FromType; createFavoriteIntent
        // writes an enum name to the same key.
        if (intent != null && from != null) {
            intent.putExtra("extra:start_from", from);
        }

        return intent;
    }

    /**
     * Returns null when the favorite has no link or its type has no case here. link.getId() must
     * be numeric, since Integer.parseInt otherwise throws NumberFormatException to the caller. The
     * id's extra key differs per screen.
     */
    public static Intent createFavoriteIntent(Context context, Favorite favorite, @Nullable AnalyticsHelper.FromType from) {
        AppLink link = favorite.getLink();
        if (link == null) {
            return null;
        }

        int id = Integer.parseInt(link.getId());
        Intent intent;
        switch (link.getType()) {
            case icd:
                intent = new Intent(context, ICDActivity.class);
                intent.putExtra("KEY_ITEM_ID", id);
                break;
            case mes:
                intent = new Intent(context, MESActivity.class);
                intent.putExtra("fav_id", id);
                break;
            case vidal:
                intent = new Intent(context, VidalContainerActivity.class);
                intent.putExtra("KEY_PRODUCT_ID", id);
                break;
            // smp and fmes, like calculators, carry isCatrgoryLink alongside the id.
            case smp:
                intent = new Intent(context, SmpActivity.class);
                intent.putExtra("favorite_id", id);
                intent.putExtra("favorite_is_category", link.isCatrgoryLink());
                break;
            case tnm:
                intent = new Intent(context, TNMActivity.class);
                intent.putExtra("favorite_id", id);
                break;
            case diet:
                intent = new Intent(context, DietActivity.class);
                intent.putExtra("favorite_id", id);
                break;
            case fmes:
                intent = new Intent(context, FmesActivity.class);
                intent.putExtra("favorite_id", id);
                intent.putExtra("favorite_is_category", link.isCatrgoryLink());
                break;
            // Only this case also passes the favorite's title.
            case analyses_citilab:
                intent = new Intent(context, AnalysisFlowActivity.class);
                intent.putExtra("KEY_ANALYSIS_ID", id);
                intent.putExtra("KEY_ANALYSIS_NAME", favorite.getTitle());
                break;
            case analyzes:
                intent = new Intent(context, AnalyzesActivity.class);
                intent.putExtra("analyzes_id", id);
                break;
            // The same numeric id means either a category, sent to the list as "system_id", or a
            // single calculator, chosen by isCatrgoryLink.
            case calculators:
                if (link.isCatrgoryLink()) {
                    intent = new Intent(context, CalculatorListActivity.class);
                    intent.putExtra("system_id", id);
                } else {
                    intent = new Intent(context, CalculatorActivity.class);
                    intent.putExtra("extra:id", id);
                }
                break;
            case est_periods:
                intent = new Intent(context, EstPeriodsActivity.class);
                intent.putExtra("favorite_id", id);
                break;
            case smp_station_code:
                intent = new Intent(context, SmpStationCodeActivity.class);
                intent.putExtra("favorite_id", id);
                break;
            default:
                return null;
        }

        if (from != null) {
            intent.putExtra("extra:start_from", from.name());
        }

        return intent;
    }

    /**
     * getQueryParameter returns the first decoded value, so "a=1&a=2" yields a=1.
     * getQueryParameterNames throws UnsupportedOperationException on non-hierarchical URIs, which
     * is why createIntentForUri tests isHierarchical first.
     */
    public static HashMap<String, String> parseQueryParams(Uri uri) {
        final HashMap<String, String> res = new HashMap<>();
        for (final String key : uri.getQueryParameterNames()) {
            res.put(key, uri.getQueryParameter(key));
        }
        return res;
    }

    private static String getStringParam(Map<String, String> params, String key) {
        return params.get(key);
    }

    /**
     * The literal is on the left, so a Uri without a scheme gives false instead of throwing.
     */
    public static boolean isAppScheme(Uri uri) {
        return "ru.torlenia".equals(uri.getScheme());
    }
}

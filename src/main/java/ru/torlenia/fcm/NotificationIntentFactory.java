/*
 * Turns a parsed PushPayload into the PendingIntent that fires when a notification is tapped.
 * buildIntent switches on the payload's PushActionType. Most builders use TaskStackBuilder to
 * create a back stack: MainActivity first, preselecting the type's navigation menu item, then one
 * or two target screens tagged with the NOTIFICATION start source. One shared instance holds the
 * Context from the latest getInstance call, and every builder uses it. Types without a dedicated
 * case get a single MainActivity intent.
 */
package ru.torlenia.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.TaskStackBuilder;

import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.CalculatorListActivity;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesMainActivity;
import ru.torlenia.insurance.activities.IngosstrakhMainActivity;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.ui.activity.ElsContainerActivity;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.TelvaTixMembershipContractInfoContainerActivity;
import ru.torlenia.ui.activity.WebPromoActivity;
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramContainerActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixContainerActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixDocumentsContainerActivity;
import ru.torlenia.ui.activity.slides.SlidesViewContainerActivity;
import ru.torlenia.ui.activity.surveys.SurveyContainerActivity;

import app.core.AnalyticsHelper;

public class NotificationIntentFactory
{
    /**
     * PendingIntent flags; PendingIntent.FLAG_IMMUTABLE is added on API 23 and above.
     */
    public static final int flagsUpdate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

    /**
     * Same API-level pattern as flagsUpdate, but CANCEL_CURRENT: an existing matching
     * PendingIntent is cancelled and a new one is created.
     */
    public static final int flagsCancel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT;

    /**
     * One-shot variant; MyFirebaseMessagingService uses it for notification-only messages, so the
     * tap target works once.
     */
    public static final int flagsOneShot = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NotificationIntentFactory instance;
    private Context context;

    public static NotificationIntentFactory getInstance(Context context) {
        if(instance == null)
            instance = new NotificationIntentFactory();

        // Overwritten on every call, so all builders use whichever context was passed most
        // recently.
        instance.context = context;
        return instance;
    }

    /**
     * Root of every back stack. CLEAR_TOP brings an existing MainActivity forward, and the extra
     * carries the menu item to preselect. For example, CALCULATORS maps to INSTRUMENTS.
     */
    private Intent createMainIntent(NavigationMenuItemType itemType) {
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivityIntent.putExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE", itemType);
        return mainActivityIntent;
    }

    /**
     * With an id, the stack is MainActivity then CalculatorActivity, with the id as an int under
     * "extra:id". Without an id, only MainActivity is opened. A non-numeric id such as "abc"
     * becomes -1 via getIdAsInt.
     */
    private PendingIntent buildCalculatorIntent(PushPayload pPayload) {
        Intent mainActivityIntent = createMainIntent(pPayload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        if(pPayload.hasId()) {
            Intent calculatorIntent = new Intent(context, CalculatorActivity.class);
            calculatorIntent.putExtra("extra:id", pPayload.getIdAsInt());
            calculatorIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            taskStackBuilder.addNextIntent(calculatorIntent);
        }

        // Every stack builder uses request code 0 with update-current, so an existing matching
        // PendingIntent has its extras replaced by these.
        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * The calculator list is always added on top of MainActivity. The numeric id is passed under
     * "system_id" only when the payload has one.
     */
    private PendingIntent buildCalculatorListIntent(PushPayload pPayload) {
        Intent mainActivityIntent = createMainIntent(pPayload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        Intent calculatorListIntent = new Intent(context, CalculatorListActivity.class);
        if (pPayload.hasId())
            calculatorListIntent.putExtra("system_id", pPayload.getIdAsInt());
        calculatorListIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        calculatorListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(calculatorListIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * The clinical recommendations screen is always added, and the id goes under "extra:id" only
     * when present.
     */
    private PendingIntent buildClinicalRecommendationsIntent(PushPayload pPayload) {
        Intent mainActivityIntent = createMainIntent(pPayload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        Intent clinRecIntent = new Intent(context, ClinicalRecommendationsContainerActivity.class);
        clinRecIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        clinRecIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (pPayload.hasId()) {
            clinRecIntent.putExtra("extra:id", pPayload.getIdAsInt());
        }
        taskStackBuilder.addNextIntent(clinRecIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * With an id, the survey screen opens with it under PARAM_SURVEY_ID. Without one, the user
     * lands on MainActivity with the SURVEYS menu item preselected.
     */
    private PendingIntent buildSurveyIntent(PushPayload pPayload) {
        Intent mainActivityIntent = createMainIntent(pPayload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        if(pPayload.hasId()) {
            Intent surveyIntent = new Intent(context, SurveyContainerActivity.class);
            surveyIntent.putExtra("PARAM_SURVEY_ID", pPayload.getIdAsInt());
            surveyIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            surveyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            taskStackBuilder.addNextIntent(surveyIntent);
        }

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Single activity with no synthetic back stack. flagsCancel cancels any earlier matching
     * PendingIntent before creating this one.
     */
    private PendingIntent buildDefaultIntent(NavigationMenuItemType itemType) {
        Intent mainActivityIntent = createMainIntent(itemType);

        return PendingIntent.getActivity(context,
                0,
                mainActivityIntent,
                flagsCancel);
    }

    /**
     * With an id, NewsDetailsActivity gets a NewsData object built from the integer id under
     * PARAM_NEWS. Without an id, only the news menu item is preselected.
     */
    private PendingIntent buildNewsIntent(PushPayload pPayload)
    {
        Intent mainActivityIntent = createMainIntent(pPayload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        if(pPayload.hasId()) {
            Intent newsDetailsIntent = new Intent(context, NewsDetailsActivity.class);
            newsDetailsIntent.putExtra("PARAM_NEWS", new NewsData(pPayload.getIdAsInt()));
            newsDetailsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            newsDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            taskStackBuilder.addNextIntent(newsDetailsIntent);
        }

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Unlike the id-checking builders, the slides screen is always added. It receives the raw
     * string id, which is null when the payload has none.
     */
    private PendingIntent buildPresentationIntent(PushPayload pPayload) {
        Intent mainActivityIntent = createMainIntent(pPayload.getType().getAssociatedNavigationType());

        Intent slidesIntent = new Intent(context, SlidesViewContainerActivity.class);
        slidesIntent.putExtra("EXTRA_PRESENTATION_ID", pPayload.getId());
        slidesIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        slidesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);
        taskStackBuilder.addNextIntent(slidesIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Same shape as the presentation builder: the web promo screen is always added, with the raw
     * string id (possibly null) under KEY_ID.
     */
    private PendingIntent buildWebPromoIntent(PushPayload pPayload) {
        Intent mainActivityIntent = createMainIntent(pPayload.getType().getAssociatedNavigationType());

        Intent webPromoIntent = new Intent(context, WebPromoActivity.class);
        webPromoIntent.putExtra("KEY_ID", pPayload.getId());
        webPromoIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        webPromoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);
        taskStackBuilder.addNextIntent(webPromoIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * The stack is MainActivity, then the program catalog, and with an id also the single program
     * screen. Back navigation from the program therefore returns to the catalog.
     */
    private PendingIntent buildPartnerProgramsIntent(PushPayload payload) {
        Intent mainActivityIntent = createMainIntent(payload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        Intent programCatalogIntent = new Intent(context, TelvaTixContainerActivity.class);
        programCatalogIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        programCatalogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(programCatalogIntent);

        if (payload.hasId()) {
            Intent programInfoIntent = new Intent(context, PartnershipProgramContainerActivity.class);
            programInfoIntent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", payload.getId());
            programInfoIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            programInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            taskStackBuilder.addNextIntent(programInfoIntent);
        }

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Like the partner programs builder, but the third level is the documents screen, with the raw
     * id under KEY_DOCUMENT_ID.
     */
    private PendingIntent buildPartnerProgramDocumentsIntent(PushPayload payload) {
        Intent mainActivityIntent = createMainIntent(payload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        Intent programCatalogIntent = new Intent(context, TelvaTixContainerActivity.class);
        programCatalogIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        programCatalogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(programCatalogIntent);

        if (payload.hasId()) {
            Intent accountingDocumentsIntent = new Intent(context, TelvaTixDocumentsContainerActivity.class);
            accountingDocumentsIntent.putExtra("KEY_DOCUMENT_ID", payload.getId());
            accountingDocumentsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            accountingDocumentsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            taskStackBuilder.addNextIntent(accountingDocumentsIntent);
        }

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Always three levels: MainActivity, catalog, then contract info. The payload id is not used.
     */
    private PendingIntent buildMembershipContractIntent(PushPayload payload) {
        Intent mainActivityIntent = createMainIntent(payload.getType().getAssociatedNavigationType());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        Intent programCatalogIntent = new Intent(context, TelvaTixContainerActivity.class);
        programCatalogIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        programCatalogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(programCatalogIntent);

        Intent accountingDocumentsIntent = new Intent(context, TelvaTixMembershipContractInfoContainerActivity.class);
        accountingDocumentsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        accountingDocumentsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(accountingDocumentsIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Generic MainActivity-plus-one-screen stack with no id; buildIntent uses it for
     * GENETIC_DISEASES.
     */
    private PendingIntent buildActivityIntent(NavigationMenuItemType itemType, Class activityClass) {
        Intent mainActivityIntent = createMainIntent(itemType);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);

        Intent calculatorIntent = new Intent(context, activityClass);
        calculatorIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(calculatorIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * The promo code comes from the "promo" key of the payload's data map. A missing key gives a
     * null extra, and a non-String value fails the cast.
     */
    public PendingIntent buildElsIntent(PushPayload payload) {
        Intent mainActivityIntent = createMainIntent(payload.getType().getAssociatedNavigationType());

        Intent promoIntent = new Intent(context, ElsContainerActivity.class);
        promoIntent.putExtra("KEY_PROMO_CODE", (String) payload.getData().get("promo"));
        promoIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);
        taskStackBuilder.addNextIntent(promoIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Same shape as buildElsIntent, with a different target activity reading the same
     * KEY_PROMO_CODE extra.
     */
    public PendingIntent buildIngosstrakhIntent(PushPayload payload) {
        Intent mainActivityIntent = createMainIntent(payload.getType().getAssociatedNavigationType());

        Intent promoIntent = new Intent(context, IngosstrakhMainActivity.class);
        promoIntent.putExtra("KEY_PROMO_CODE", (String) payload.getData().get("promo"));
        promoIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(mainActivityIntent);
        taskStackBuilder.addNextIntent(promoIntent);

        return taskStackBuilder.getPendingIntent(0, flagsUpdate);
    }

    /**
     * Four types have no case here: BY_DEFAULTS, PROFILE, HANDBOOKS and LIBRARY. They reach the
     * default branch and open MainActivity on their own menu item; for example, "library"
     * preselects LIBRARY.
     */
    public PendingIntent buildIntent(PushPayload pPayload) {
        switch (pPayload.getType()) {
            case NEWS:
                return buildNewsIntent(pPayload);
            case GENETIC_DISEASES:
                return buildActivityIntent(pPayload.getType().getAssociatedNavigationType(), GeneticDiseasesMainActivity.class);
            case CLINICAL_GUIDELINES:
                return buildClinicalRecommendationsIntent(pPayload);
            case CALCULATORS:
                return buildCalculatorIntent(pPayload);
            case CALCULATORS_CATEGORIES:
                return buildCalculatorListIntent(pPayload);
            case SURVEYS:
                return buildSurveyIntent(pPayload);
            case PARTNER_PROGRAMS:
                return buildPartnerProgramsIntent(pPayload);
            case PARTNER_PROGRAMS_ACCOUNTING_DOCUMENTS:
                return buildPartnerProgramDocumentsIntent(pPayload);
            case PARTNER_PROGRAMS_MEMBERSHIP_CONTRACT:
                return buildMembershipContractIntent(pPayload);
            case INGOSSTRAKH:
                return buildIngosstrakhIntent(pPayload);
            case ELS:
                return buildElsIntent(pPayload);
            case PRESENTATIONS:
                return buildPresentationIntent(pPayload);
            case WEB_PROMO:
                return buildWebPromoIntent(pPayload);
            default:
                return buildDefaultIntent(pPayload.getType().getAssociatedNavigationType());
        }
    }
}

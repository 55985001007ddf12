/*
 * Builds the PendingIntent a push notification opens when tapped, choosing the target from the
 * message's action. createPendingIntent dispatches on the action. Most builders use a
 * TaskStackBuilder that places MainActivity, with the action's menu item preselected, under one or
 * two detail screens, so Back leads to the main screen. Screens opened from a push get
 * extra:start_from set to NOTIFICATION. The instance is a shared singleton whose context is
 * replaced on every getInstance call, so getInstance must come before each build.
 */
package ru.torlenia.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.TaskStackBuilder;

import app.core.AnalyticsHelper;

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

public class PushPendingIntentFactory {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PushPendingIntentFactory instance;

    /**
     * Set by getInstance and used for every Intent and builder; it always holds the context of the
     * most recent getInstance caller.
     */
    private Context context;

    /**
     * FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras.
     * FLAG_IMMUTABLE is added only from API 23, where that flag exists.
     */
    public static final int defaultPendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            : PendingIntent.FLAG_UPDATE_CURRENT;

    /**
     * FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before creating a new one,
     * so a notification already posted with the old one can no longer launch it.
     */
    public static final int updatePendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
            : PendingIntent.FLAG_CANCEL_CURRENT;

    /**
     * FLAG_ONE_SHOT lets the PendingIntent be sent only once.
     */
    public static final int oneShotPendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            : PendingIntent.FLAG_ONE_SHOT;

    /**
     * Base of every target: MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
     * existing MainActivity in the task are cleared, and the menu item to preselect is passed as
     * an extra.
     */
    private Intent createMainIntent(NavigationMenuItemType preselectedNavigationType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE", preselectedNavigationType);
        return intent;
    }

    /**
     * Opens the calculator named by the id, above MainActivity on its menu item. Without an id,
     * only MainActivity is stacked. A non-numeric id is passed as -1.
     */
    private PendingIntent buildCalculatorPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        // Adds MainActivity preceded by any parent activities declared for it, so the detail
        // screen added next sits on top and Back returns to the main screen.
        builder.addNextIntentWithParentStack(mainIntent);
        if (pushMessage.hasId()) {
            Intent calculatorIntent = new Intent(context, CalculatorActivity.class);
            calculatorIntent.putExtra("extra:id", pushMessage.getIdAsInt());
            // Marks the notification as the entry source for analytics; every target screen built
            // here gets this extra.
            calculatorIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.addNextIntent(calculatorIntent);
        }
        // Every builder here uses request code 0. With FLAG_UPDATE_CURRENT, a later notification
        // whose intents match an earlier one apart from extras reuses that PendingIntent and
        // overwrites its extras.
        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Always stacks the calculator list above MainActivity. The id is added as the int extra
     * system_id only when the message has one.
     */
    private PendingIntent buildCalculatorListPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(mainIntent);

        Intent calculatorListIntent = new Intent(context, CalculatorListActivity.class);
        if (pushMessage.hasId()) {
            calculatorListIntent.putExtra("system_id", pushMessage.getIdAsInt());
        }
        calculatorListIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        calculatorListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addNextIntent(calculatorListIntent);

        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Always stacks the clinical recommendations screen. The int id is added as extra:id only when
     * present, so without an id the screen gets only the start_from extra.
     */
    private PendingIntent buildClinicalRecommendationsPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(mainIntent);

        Intent clinicalRecommendationsIntent = new Intent(context, ClinicalRecommendationsContainerActivity.class);
        clinicalRecommendationsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        clinicalRecommendationsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (pushMessage.hasId()) {
            clinicalRecommendationsIntent.putExtra("extra:id", pushMessage.getIdAsInt());
        }
        builder.addNextIntent(clinicalRecommendationsIntent);
        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Opens the survey whose int id goes in PARAM_SURVEY_ID. A message with no id leaves just
     * MainActivity in the stack.
     */
    private PendingIntent buildSurveyPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(mainIntent);
        if (pushMessage.hasId()) {
            Intent surveyIntent = new Intent(context, SurveyContainerActivity.class);
            surveyIntent.putExtra("PARAM_SURVEY_ID", pushMessage.getIdAsInt());
            surveyIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            surveyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.addNextIntent(surveyIntent);
        }
        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Used for BY_DEFAULTS and for every action without its own builder. It creates a single
     * MainActivity PendingIntent with CANCEL_CURRENT, so each such notification cancels the
     * previous one's pending intent when the two match.
     */
    private PendingIntent buildMainPendingIntent(NavigationMenuItemType preSelectedNavigationItem) {
        Intent intent = createMainIntent(preSelectedNavigationItem);
        return PendingIntent.getActivity(context, 0, intent, updatePendingFlags);
    }

    /**
     * Opens the news item as a NewsData built from the int id. With no id, only MainActivity on
     * the NEWS item is stacked.
     */
    private PendingIntent buildNewsPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(mainIntent);
        if (pushMessage.hasId()) {
            Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
            newsIntent.putExtra("PARAM_NEWS", new NewsData(pushMessage.getIdAsInt()));
            newsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            newsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.addNextIntent(newsIntent);
        }
        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Unlike the calculator and survey builders, this always stacks the slides screen. It passes
     * the id as a String, which is null when the payload had none.
     */
    private PendingIntent buildPresentationPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        Intent slidesIntent = new Intent(context, SlidesViewContainerActivity.class);
        slidesIntent.putExtra("EXTRA_PRESENTATION_ID", pushMessage.getId());
        slidesIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        slidesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(mainIntent)
                .addNextIntent(slidesIntent)
                .getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Always stacks WebPromoActivity with the raw String id under KEY_ID, which is null if the
     * payload had no id.
     */
    private PendingIntent buildWebPromoPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        Intent promoIntent = new Intent(context, WebPromoActivity.class);
        promoIntent.putExtra("KEY_ID", pushMessage.getId());
        promoIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        promoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(mainIntent)
                .addNextIntent(promoIntent)
                .getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Builds a three-level stack: MainActivity, the partner programs container, then the program
     * named by the String id. Without an id, the stack ends at the container.
     */
    private PendingIntent buildPartnerProgramsPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(mainIntent);

        Intent partnerProgramsIntent = new Intent(context, TelvaTixContainerActivity.class);
        partnerProgramsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        partnerProgramsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addNextIntent(partnerProgramsIntent);

        if (pushMessage.hasId()) {
            Intent programsIntent = new Intent(context, PartnershipProgramContainerActivity.class);
            programsIntent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", pushMessage.getId());
            programsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            programsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.addNextIntent(programsIntent);
        }
        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Same layout as the partner programs stack, except that the third screen is the documents
     * container, which gets the String id as KEY_DOCUMENT_ID.
     */
    private PendingIntent buildPartnerProgramsDocumentsPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(mainIntent);

        Intent partnerProgramsIntent = new Intent(context, TelvaTixContainerActivity.class);
        partnerProgramsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        partnerProgramsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addNextIntent(partnerProgramsIntent);

        if (pushMessage.hasId()) {
            Intent programsIntent = new Intent(context, TelvaTixDocumentsContainerActivity.class);
            programsIntent.putExtra("KEY_DOCUMENT_ID", pushMessage.getId());
            programsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
            programsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.addNextIntent(programsIntent);
        }
        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Always builds three screens: MainActivity, the partner programs container and the membership
     * contract info. The message id is not read.
     */
    private PendingIntent buildMembershipContractPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(mainIntent);

        Intent partnerProgramsIntent = new Intent(context, TelvaTixContainerActivity.class);
        partnerProgramsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        partnerProgramsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addNextIntent(partnerProgramsIntent);

        Intent membershipContractIntent = new Intent(context, TelvaTixMembershipContractInfoContainerActivity.class);
        membershipContractIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        membershipContractIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addNextIntent(membershipContractIntent);

        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Generic two-level stack of MainActivity on the given menu item and the given activity class,
     * carrying only the start_from extra. createPendingIntent uses it for GENETIC_DISEASES.
     */
    private PendingIntent buildActivityPendingIntent(NavigationMenuItemType navigationItem, Class activityClazz) {
        Intent intent = createMainIntent(navigationItem);
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(intent);
        Intent fenneTraActivityIntent = new Intent(context, activityClazz);
        fenneTraActivityIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        fenneTraActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addNextIntent(fenneTraActivityIntent);
        return builder.getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Each call replaces the stored context, so the returned instance builds with this caller's
     * context until the next call.
     */
    public static PushPendingIntentFactory getInstance(Context context) {
        if (instance == null) {
            instance = new PushPendingIntentFactory();
        }
        instance.context = context;
        return instance;
    }

    /**
     * Passes the payload's promo entry as KEY_PROMO_CODE. The cast requires that entry to be a
     * String or absent; when absent, the extra is null. The message id is ignored.
     */
    public PendingIntent buildElsPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        Intent elsIntent = new Intent(context, ElsContainerActivity.class);
        elsIntent.putExtra("KEY_PROMO_CODE", (String) pushMessage.getData().get("promo"));
        elsIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(mainIntent)
                .addNextIntent(elsIntent)
                .getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Same shape as the ELS stack, ending at the insurance screen with the promo code from the
     * payload.
     */
    public PendingIntent buildIngosstrakhPendingIntent(PushMessage pushMessage) {
        Intent mainIntent = createMainIntent(pushMessage.getAction().getAssociatedNavigationType());
        Intent insuranceIntent = new Intent(context, IngosstrakhMainActivity.class);
        insuranceIntent.putExtra("KEY_PROMO_CODE", (String) pushMessage.getData().get("promo"));
        insuranceIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.NOTIFICATION.name());
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(mainIntent)
                .addNextIntent(insuranceIntent)
                .getPendingIntent(0, defaultPendingFlags);
    }

    /**
     * Dispatches on the action, which parse never leaves null. PROFILE, HANDBOOKS and LIBRARY have
     * no case and fall through to default, so a library push, for example, opens MainActivity on
     * the LIBRARY item.
     */
    public PendingIntent createPendingIntent(PushMessage pushMessage) {
        switch (pushMessage.getAction()) {
            case NEWS:
                return buildNewsPendingIntent(pushMessage);
            case GENETIC_DISEASES:
                // Genetic diseases takes no id, so only the target activity class and its
                // INSTRUMENTS menu item are passed.
                return buildActivityPendingIntent(pushMessage.getAction().getAssociatedNavigationType(), GeneticDiseasesMainActivity.class);
            case CLINICAL_GUIDELINES:
                return buildClinicalRecommendationsPendingIntent(pushMessage);
            case CALCULATORS:
                return buildCalculatorPendingIntent(pushMessage);
            case CALCULATORS_CATEGORIES:
                return buildCalculatorListPendingIntent(pushMessage);
            case SURVEYS:
                return buildSurveyPendingIntent(pushMessage);
            case PARTNER_PROGRAMS:
                return buildPartnerProgramsPendingIntent(pushMessage);
            case PARTNER_PROGRAMS_ACCOUNTING_DOCUMENTS:
                return buildPartnerProgramsDocumentsPendingIntent(pushMessage);
            case PARTNER_PROGRAMS_MEMBERSHIP_CONTRACT:
                return buildMembershipContractPendingIntent(pushMessage);
            case INGOSSTRAKH:
                return buildIngosstrakhPendingIntent(pushMessage);
            case ELS:
                return buildElsPendingIntent(pushMessage);
            case PRESENTATIONS:
                return buildPresentationPendingIntent(pushMessage);
            case WEB_PROMO:
                return buildWebPromoPendingIntent(pushMessage);
            case BY_DEFAULTS:
            default:
                return buildMainPendingIntent(pushMessage.getAction().getAssociatedNavigationType());
        }
    }
}

/*
 * Fixed catalogue of main menu destinations, each with a numeric id, title and icon resources, and
 * the activity class to launch. Entries flagged as fragments all point at MainActivity and carry a
 * NavigationMenuItemType naming the section to show there, while the rest keep the defaults and
 * open their own activity. The companion maps stored ids back to entries and serialises every id
 * into a JSON array string.
 */
package ru.torlenia.models.bookmarks

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.torlenia.R
import ru.torlenia.activities.AnalyzesActivity
import ru.torlenia.activities.CalculatorListActivity
import ru.torlenia.activities.DietActivity
import ru.torlenia.activities.DietMinzdravActivity
import ru.torlenia.activities.EstPeriodsActivity
import ru.torlenia.activities.FmesActivity
import ru.torlenia.activities.ICDActivity
import ru.torlenia.activities.MESActivity
import ru.torlenia.activities.MedServicesActivity
import ru.torlenia.activities.OperationCodesActivity
import ru.torlenia.activities.SmpActivity
import ru.torlenia.activities.SmpStationCodeActivity
import ru.torlenia.activities.TNMActivity
import ru.torlenia.activities.femb.FembActivity
import ru.torlenia.activities.fennetra.GeneticDiseasesMainActivity
import ru.torlenia.activities.pubmed.PubMedActivity
import ru.torlenia.models.NavigationMenuItemType
import ru.torlenia.ui.activity.AnalysesFlowActivity
import ru.torlenia.ui.activity.MainActivity
import ru.torlenia.ui.activity.VidalContainerActivity
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity

/**
 * id is the key read by getById and written by toJson, separate from the enum ordinal; the shown
 * ids are all distinct, run from 1 to 27 and skip 17.
 */
enum class MainMenuItem(
    val id: Int,
    @StringRes val title: Int,
    @DrawableRes val iconId: Int,
    val classToOpen: Class<out Activity>,
    val isFragment: Boolean = false,
    val navigationMenuItemType: NavigationMenuItemType? = null,
) {
    /**
     * Declaration order, not id order, fixes the order of values() and therefore of toJson output,
     * which starts with 27 here.
     */
    ASSOCIATIONS(27, R.string.title_associations, R.drawable.ic_associations, MainActivity::class.java, true, NavigationMenuItemType.ASSOCIATIONS),
    NEWS(1, R.string.title_news, R.drawable.ic_news_m_b, MainActivity::class.java, true, NavigationMenuItemType.NEWS),
    /**
     * Like the other entries without extra arguments, this one has isFragment false and no
     * navigation type, so only classToOpen decides where it leads.
     */
    CALCULATORS(2, R.string.title_calculators, R.drawable.ic_calc_m_b, CalculatorListActivity::class.java),
    HANDBOOKS(3, R.string.title_handbooks, R.drawable.ic_sprav_m_b, MainActivity::class.java, true, NavigationMenuItemType.HANDBOOKS),
    MES(4, R.string.handbook_mes, R.drawable.ic_mes, MESActivity::class.java),
    MKB(5, R.string.handbook_mkb, R.drawable.ic_mkb, ICDActivity::class.java),
    DRUG_HANDBOOK(6, R.string.handbook_vidal, R.drawable.ic_drugs, VidalContainerActivity::class.java),
    ANALYSES(7, R.string.handbook_analyses, R.drawable.ic_analyses, AnalyzesActivity::class.java),
    TNM(8, R.string.handbook_tnm, R.drawable.ic_tnm, TNMActivity::class.java),
    OPERATIONS_CODE(9, R.string.handbook_op_code, R.drawable.ic_kho, OperationCodesActivity::class.java),
    SMP(10, R.string.handbook_smp, R.drawable.ic_smp, SmpActivity::class.java),
    /**
     * The icon is not unique: several handbook entries share the same generic drawable, so it
     * cannot identify an entry.
     */
    SMP_STATION_CODE(11, R.string.handbook_smp_station_codes, R.drawable.ic_handbooks_w, SmpStationCodeActivity::class.java),
    ESTIMATED_PERIODS(12, R.string.handbook_estimated_periods, R.drawable.ic_handbooks_w, EstPeriodsActivity::class.java),
    DIET(13, R.string.main_menu_item_diet, R.drawable.ic_handbooks_w, DietActivity::class.java),
    LIBRARY(14, R.string.main_menu_item_library, R.drawable.ic_library_m_b, MainActivity::class.java, true, NavigationMenuItemType.LIBRARY),
    PUBMED(15, R.string.main_menu_item_pubmed, R.drawable.ic_pubmed, PubMedActivity::class.java),
    FEMB(16, R.string.main_menu_item_femb, R.drawable.ic_library, FembActivity::class.java),
    PROFILE(18, R.string.main_menu_item_profile, R.drawable.ic_profile_m_b, MainActivity::class.java, true, NavigationMenuItemType.PROFILE),
    SURVEY(19, R.string.main_menu_item_survey, R.drawable.ic_survey_m_b, MainActivity::class.java, true, NavigationMenuItemType.SURVEYS),
    MED_SERVICES(20, R.string.main_menu_item_med_services, R.drawable.ic_handbooks_w, MedServicesActivity::class.java),
    DIET_MINZDRAV(21, R.string.main_menu_item_diet_minzdrav, R.drawable.ic_handbooks_w, DietMinzdravActivity::class.java),
    FMES(22, R.string.main_menu_item_fmes, R.drawable.ic_mes, FmesActivity::class.java),
    INSTRUMENTS(23, R.string.main_menu_item_instruments, R.drawable.ic_calc_m_b, MainActivity::class.java, true, NavigationMenuItemType.INSTRUMENTS),
    GENETIC_DISEASE_DIAGNOSTIC(24, R.string.main_menu_item_genetic_disease_diagnostic, R.drawable.ic_calc_m_b, GeneticDiseasesMainActivity::class.java),
    CLINICAL_RECOMMENDATIONS(25, R.string.main_menu_item_clinical_recommendations, R.drawable.ic_handbooks_w, ClinicalRecommendationsContainerActivity::class.java),
    ANALYSES_CITILAB(26, R.string.main_menu_item_analyses_citilab, R.drawable.ic_analyses, AnalysesFlowActivity::class.java);

    companion object {
        /**
         * Linear search over all entries; an unknown id yields null, so callers must handle the
         * missing case, and if two entries ever shared an id the earlier declared one would win.
         */
        fun getById(id: Int): MainMenuItem? {
            return values().firstOrNull { it.id == id }
        }

        /**
         * Produces for example "[27,1,2,...,16,18,...,26]" with no spaces; the ids are plain
         * integers, so no quoting or escaping is needed.
         */
        fun toJson(): String {
            return MainMenuItem.values().map { it.id }.joinToString(prefix = "[", postfix = "]", separator = ",")
        }
    }

    fun hasNavigationClass(): Boolean = navigationMenuItemType != null || classToOpen != null
}

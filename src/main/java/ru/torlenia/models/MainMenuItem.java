/*
 * A fixed catalogue of main-menu entries, each with a numeric id, a display title, an icon
 * resource id and the Activity class to open. Constants built with the six-argument constructor
 * also carry a NavigationMenuItemType and isFragment true, which marks entries shown as a section
 * inside MainActivity. The rest leave isFragment false and the type null. Static helpers turn the
 * set into an id-list string and look entries up by id or by title.
 */
package ru.torlenia.models;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.activities.AnalyzesActivity;
import ru.torlenia.activities.CalculatorListActivity;
import ru.torlenia.activities.DietActivity;
import ru.torlenia.activities.DietMinzdravActivity;
import ru.torlenia.activities.EstPeriodsActivity;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesMainActivity;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.activities.MESActivity;
import ru.torlenia.activities.MedServicesActivity;
import ru.torlenia.activities.OperationCodesActivity;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.activities.SmpStationCodeActivity;
import ru.torlenia.activities.TNMActivity;
import ru.torlenia.activities.femb.FembActivity;
import ru.torlenia.activities.pubmed.PubMedActivity;
import ru.torlenia.ui.activity.AnalysesFlowActivity;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;

public enum MainMenuItem {
    /**
     * Lookups go by the numeric id or by the title, not by ordinal. Several constants share the
     * same icon id.
     */
    NEWS(1, "Новости", 2131231103, MainActivity.class, true, NavigationMenuItemType.NEWS),
    CALCULATORS(2, "Калькуляторы", 2131230989, CalculatorListActivity.class),
    HANDBOOKS(3, "Справочники", 2131231161, MainActivity.class, true, NavigationMenuItemType.HANDBOOKS),
    MES(4, "МЭС", 2131231095, MESActivity.class),
    MKB(5, "МКБ", 2131231097, ICDActivity.class),
    DRUG_HANDBOOK(6, "Справочник лекарств", 2131231021, VidalContainerActivity.class),
    ANALYSES(7, "Справочник анализов", 2131230962, AnalyzesActivity.class),
    TNM(8, "Справочник TNM", 2131231174, TNMActivity.class),
    OPERATIONS_CODE(9, "Коды хирургических операций", 2131231062, OperationCodesActivity.class),
    SMP(10, "СМП", 2131231159, SmpActivity.class),
    SMP_STATION_CODE(11, "Кодификатор СМП", 2131231046, SmpStationCodeActivity.class),
    ESTIMATED_PERIODS(12, "Сроки лечения", 2131231046, EstPeriodsActivity.class),
    DIET(13,"Диеты",2131231046, DietActivity.class),
    LIBRARY(14, "Библиотека", 2131231064, MainActivity.class, true, NavigationMenuItemType.LIBRARY),
    PUBMED(15, "PubMed", 2131231134, PubMedActivity.class),
    FEMB(16,"ФЭМБ",2131231063,FembActivity.class),
    PROFILE(18, "Профиль", 2131231133, MainActivity.class, true, NavigationMenuItemType.PROFILE),
    SURVEY(19, "Опросы", 2131231167, MainActivity.class, true, NavigationMenuItemType.SURVEYS),
    MED_SERVICES(20, "Номенклатура мед. услуг", 2131231046, MedServicesActivity.class),
    DIET_MINZDRAV(21, "Стандартные диеты", 2131231046, DietMinzdravActivity.class),
    FMES(22, "ФСМП", 2131231095, FmesActivity.class),
    INSTRUMENTS(23, "Инструменты", 2131230989, MainActivity.class, true, NavigationMenuItemType.INSTRUMENTS),
    GENETIC_DISEASE_DIAGNOSTIC(24, "Диагностика наследственных заболеваний", 2131230989, GeneticDiseasesMainActivity.class),
    CLINICAL_RECOMMENDATIONS(25, "Клинические рекомендации", 2131231046, ClinicalRecommendationsContainerActivity.class),
    ANALYSES_CITILAB(26, "Справочник анализов Citilab", 2131230962,  AnalysesFlowActivity.class);

    private final int id;
    private final String title;
    private final int iconId;
    private final Class<? extends Activity> classToOpen;

    /**
     * These fields are not final and are not set by the four-argument constructor, so constants
     * built with it keep false and null.
     */
    private boolean isFragment;
    private NavigationMenuItemType navigationMenuItemType;

    MainMenuItem(int id, String title, int iconId, Class< ? extends Activity> classToOpen) {
        this.id = id;
        this.title = title;
        this.iconId = iconId;
        this.classToOpen = classToOpen;
    }

    /**
     * Delegates the shared fields to the four-argument constructor, then sets the two navigation
     * fields.
     */
    MainMenuItem(int id, String title, int iconId, Class<? extends Activity> classToOpen, boolean isFragment, NavigationMenuItemType navigationMenuItemType) {
        this(id, title, iconId, classToOpen);
        this.isFragment = isFragment;
        this.navigationMenuItemType = navigationMenuItemType;
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }

    public int getId() {
        return id;
    }

    public Class<? extends Activity> getClassToOpen() {
        return classToOpen;
    }

    public boolean isFragment() {
        return isFragment;
    }

    public NavigationMenuItemType getNavigationMenuItemType() {
        return navigationMenuItemType;
    }

    /**
     * Builds a bracketed, comma-separated list of every id in declaration order. The result starts
     * "[ 1, 2, 3" and ends "26] ", including the trailing space.
     */
    public static String toJson() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[ ");
        List<MainMenuItem> mainMenuItems = Arrays.asList(values());
        for (int i = 0; i < values().length; i++) {
            stringBuilder.append(mainMenuItems.get(i).getId());
            // Adds no separator after the last id.
            if (i < values().length -1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append("] ");
        return stringBuilder.toString();
    }

    /**
     * True when either a navigation section or an activity class is set. BookMarksFragment shows
     * an error toast when this is false.
     */
    public boolean hasNavigationClass() {
        return navigationMenuItemType != null || classToOpen != null;
    }

    /**
     * A linear scan over all constants that returns null for an unknown id, so callers must check
     * the result.
     */
    public static MainMenuItem getById(int id) {
        for (MainMenuItem menuItem : values()) {
            if (menuItem.getId() == id)
                return menuItem;
        }
        return null;
    }

    /**
     * Matches the exact display title with a case-sensitive equals. A null or unknown name matches
     * nothing and returns null.
     */
    public static MainMenuItem getByName(String name) {
        for (MainMenuItem menuItem : values()) {
            if (menuItem.getTitle().equals(name))
                return menuItem;
        }
        return null;
    }
}

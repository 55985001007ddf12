/*
 * Main reference catalogue. It fills the shared list screen with one entry per reference book,
 * each pairing a title, a target activity and a description resource, and tags launches with the
 * HANDBOOKS section. The list is rebuilt each time the view is created, so the medic check is read
 * at that moment. A non-medic account gets 13 entries and a medic account gets 15.
 */
package ru.torlenia.fragments;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper.FromType;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.AnalyzesActivity;
import ru.torlenia.activities.DietActivity;
import ru.torlenia.activities.DietMinzdravActivity;
import ru.torlenia.activities.EstPeriodsActivity;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.activities.MESActivity;
import ru.torlenia.activities.MedServicesActivity;
import ru.torlenia.activities.OperationCodesActivity;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.activities.SmpStationCodeActivity;
import ru.torlenia.activities.TNMActivity;
import ru.torlenia.models.HandBookItem;
import ru.torlenia.ui.activity.AnalysesFlowActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;

public class HandbooksFragment extends HandbookListFragment {

    @Override
    protected FromType getSection() {
        return FromType.HANDBOOKS;
    }

    @Override
    protected List<HandBookItem> createItems() {
        // The order of the add calls is the order on screen, and the positions the click handler
        // uses follow it.
        List<HandBookItem> items = new ArrayList<>();

        items.add(new HandBookItem(R.string.handbook_analyses_citilab, AnalysesFlowActivity.class, R.string.handbook_analyses_description));
        items.add(new HandBookItem(R.string.handbook_mes, MESActivity.class, R.string.handbook_mes_description));
        items.add(new HandBookItem(R.string.handbook_mkb, ICDActivity.class, R.string.handbook_mkb_description));

        // The Vidal entry is the only one given a small logo, so it is built separately before
        // being added.
        HandBookItem handBookItem = new HandBookItem(
                R.string.handbook_vidal, VidalContainerActivity.class,
                R.string.handbook_vidal_description
        );
        handBookItem.setLogo(R.drawable.ic_vidal_logo_small);
        items.add(handBookItem);

        // Reuses the description resource of the first analyses entry.
        items.add(new HandBookItem(R.string.handbook_analyses, AnalyzesActivity.class, R.string.handbook_analyses_description));
        items.add(new HandBookItem(R.string.handbook_tnm, TNMActivity.class, R.string.handbook_tnm_description));
        items.add(new HandBookItem(R.string.handbook_op_code, OperationCodesActivity.class, R.string.handbook_op_code_description));
        // The two SMP entries appear only for medic accounts. They sit between operation codes and
        // estimated periods and shift every later position by two.
        if (AccountPreferences.getInstance().isMedic()) {
            items.add(new HandBookItem(R.string.handbook_smp, SmpActivity.class, R.string.handbook_smp_description));
            items.add(new HandBookItem(R.string.handbook_smp_station_codes,
                    SmpStationCodeActivity.class, R.string.handbook_smp_station_codes_description));
        }
        items.add(new HandBookItem(R.string.handbook_estimated_periods, EstPeriodsActivity.class, R.string.handbook_estimated_periods_description));
        items.add(new HandBookItem(R.string.handbook_diet, DietActivity.class, R.string.handbook_diet_description));
        items.add(new HandBookItem(R.string.handbook_med_services, MedServicesActivity.class, R.string.handbook_med_services_desc));
        items.add(new HandBookItem(R.string.handbook_diet_minzdrav, DietMinzdravActivity.class, R.string.handbook_diet_minzdrav_description));
        items.add(new HandBookItem(R.string.handbook_fmes, FmesActivity.class, R.string.handbook_fmes_description));

        // Clinical recommendations always close the list.
        items.add(new HandBookItem(R.string.handbook_clinical_recommendations,
                ClinicalRecommendationsContainerActivity.class, R.string.handbook_clinical_recommendations_description));

        return items;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.title_handbooks);
    }
}

/*
 * Tools section of the shared list screen, with two entries, calculators and genetic diseases,
 * tagged with the INSTRUMENTS section.
 */
package ru.torlenia.fragments;

import app.core.AnalyticsHelper.FromType;

import java.util.ArrayList;
import java.util.List;

import app.database.CalculatorRepository;

import ru.torlenia.R;
import ru.torlenia.activities.CalculatorListActivity;
import ru.torlenia.activities.fennetra.GeneticDiseasesMainActivity;
import ru.torlenia.models.HandBookItem;

public class InstrumentsFragment extends HandbookListFragment {

    @Override
    protected FromType getSection() {
        return FromType.INSTRUMENTS;
    }

    @Override
    protected List<HandBookItem> createItems() {
        List<HandBookItem> items = new ArrayList<>();

        Class<CalculatorListActivity> calculatorsActivity = CalculatorListActivity.class;
        // The calculators description comes from the live count. With 5 calculators,
        // getQuantityString picks the plural form for 5 and inserts 5, and String.format then puts
        // that phrase into the section template.
        int cnt = CalculatorRepository.getInstance(getContext()).getCount();

        String pluralSubString = getResources().getQuantityString(R.plurals.numberOfMedicalCalculators, cnt, cnt);
        String messageTemplate = getString(R.string.instruments_fragment_section_consist_of_n_message);
        String formattedMessage = String.format(messageTemplate, pluralSubString);

        items.add(new HandBookItem(
                R.string.title_calculators, calculatorsActivity, formattedMessage));
        // Unlike the calculators entry, this one passes 0 in place of a description.
        items.add(new HandBookItem(
                R.string.section_genetic_disease_title, GeneticDiseasesMainActivity.class, 0));

        return items;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.title_instruments);
    }
}

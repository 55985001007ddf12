/*
 * Static setter that assigns the region view model factory to the activity's viewModelFactory
 * field, overwriting any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraRegionViewModel;

public final class GeneticDiseasesRegionMembersInjector {

    public static void setPresenter(
            GeneticDiseasesRegionActivity instance,
            FenneTraRegionViewModel.ViewModelFactory presenter) {

        instance.viewModelFactory = presenter;
    }
}

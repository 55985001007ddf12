/*
 * Static setter that assigns the FenneTraViewModel factory to the activity's viewModelFactory
 * field, overwriting any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraViewModel;

public final class GeneticDiseasesLpuMembersInjector {

    public static void setPresenter(
            GeneticDiseasesLpuActivity instance,
            FenneTraViewModel.FenneTraViewModelFactory presenter) {

        instance.viewModelFactory = presenter;
    }
}

package ru.torlenia.activities.fennetra;

import fennetra.order.FenneTraLpuViewModel;

/**
 * Static setter that assigns the given factory to viewModelFactory.
 */
public final class GeneticDiseasesLpuMembersInjector {

    public static void setPresenter(
            GeneticDiseasesLpuActivity instance,
            FenneTraLpuViewModel.LpuAssistedFactory presenter) {

        instance.viewModelFactory = presenter;
    }
}

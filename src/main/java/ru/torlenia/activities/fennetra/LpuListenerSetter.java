/*
 * Static helper that puts the given factory into the Lpu activity's viewModelFactory field,
 * replacing any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraViewModel;

public final class LpuListenerSetter {
    public static void setLpuListener(GeneticDiseasesLpuActivity instance,
            FenneTraViewModel.FenneTraViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

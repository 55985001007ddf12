/*
 * Static helper that puts the given factory into the region activity's viewModelFactory field,
 * replacing any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraRegionViewModel;

public final class RegionListenerSetter {
    public static void setRegionListener(GeneticDiseasesRegionActivity instance,
            FenneTraRegionViewModel.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Static helper that assigns the given view model factory to the portraits activity's
 * viewModelFactory field, replacing any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraPortraitsViewModel;

public final class PortraitsListenerSetter {
    public static void setPortraitsListener(GeneticDiseasesPortraitsActivity instance,
            FenneTraPortraitsViewModel.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Static helper that stores the given view model factory in the diagnostics activity's
 * viewModelFactory field, replacing any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraDiagnosticsViewModel;

public final class DiagnosticsListenerSetter {
    public static void setDiagnosticsListener(GeneticDiseasesDiagnosticsActivity instance,
            FenneTraDiagnosticsViewModel.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

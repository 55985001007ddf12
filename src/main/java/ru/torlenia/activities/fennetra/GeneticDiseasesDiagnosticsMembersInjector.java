/*
 * Static setter that stores the given factory in the activity's viewModelFactory field. Any
 * earlier value is replaced, and null is stored as is.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraDiagnosticsViewModel;

public final class GeneticDiseasesDiagnosticsMembersInjector {
    public static void setPresenter(
            GeneticDiseasesDiagnosticsActivity instance,
            FenneTraDiagnosticsViewModel.ViewModelFactory presenter) {
        instance.viewModelFactory = presenter;
    }
}

package ru.torlenia.activities.fennetra;

import fennetra.order.GeneticDiseasesDiagnosticsViewModel;

/**
 * Static setter that assigns the given factory to the activity's viewModelFactory field.
 */
public final class GeneticDiseasesDiagnosticsMembersInjector {
    public static void setPresenter(
            GeneticDiseasesDiagnosticsActivity instance,
            GeneticDiseasesDiagnosticsViewModel.DiagnosticsAssistedFactory presenter) {
        instance.viewModelFactory = presenter;
    }
}

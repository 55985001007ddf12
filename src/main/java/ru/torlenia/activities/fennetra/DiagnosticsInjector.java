/*
 * Component contract that fills the members of a GeneticDiseasesDiagnosticsActivity.
 */
package ru.torlenia.activities.fennetra;

public interface DiagnosticsInjector {
    void injectDiagnostics(GeneticDiseasesDiagnosticsActivity activity);
}

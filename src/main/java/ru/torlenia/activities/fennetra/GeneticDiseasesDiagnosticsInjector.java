/*
 * Contract through which the base activity fills a diagnostics activity's dependencies.
 */
package ru.torlenia.activities.fennetra;

public interface GeneticDiseasesDiagnosticsInjector {
    void inject(GeneticDiseasesDiagnosticsActivity activity);
}

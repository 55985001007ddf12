/*
 * Component contract that fills the members of a GeneticDiseasesLpuActivity.
 */
package ru.torlenia.activities.fennetra;

public interface LpuInjector {
    void injectLpu(GeneticDiseasesLpuActivity activity);
}

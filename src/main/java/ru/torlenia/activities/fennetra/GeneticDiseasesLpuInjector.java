/*
 * Contract through which the base activity fills an Lpu activity's dependencies.
 */
package ru.torlenia.activities.fennetra;

public interface GeneticDiseasesLpuInjector {

    void inject(GeneticDiseasesLpuActivity activity);
}

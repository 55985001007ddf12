/*
 * Contract that fills a region activity's dependencies; MvvmActivity calls it.
 */
package ru.torlenia.activities.fennetra;

public interface GeneticDiseasesRegionInjector {

    void inject(GeneticDiseasesRegionActivity activity);
}

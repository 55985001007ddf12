/*
 * Component contract that fills the members of a GeneticDiseasesRegionActivity.
 */
package ru.torlenia.activities.fennetra;

public interface RegionInjector {
    void injectRegion(GeneticDiseasesRegionActivity activity);
}

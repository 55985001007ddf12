/*
 * Component contract that fills the members of a GeneticDiseasesPortraitsActivity.
 */
package ru.torlenia.activities.fennetra;

public interface PortraitsInjector {
    void injectPortraits(GeneticDiseasesPortraitsActivity activity);
}

/*
 * Contract through which the base activity fills a feedback-order activity's dependencies.
 */
package ru.torlenia.activities.fennetra;

public interface GeneticDiseasesFeedbackOrderInjector {
    void inject(GeneticDiseasesFeedbackOrderActivity activity);
}

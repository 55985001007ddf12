/*
 * Component contract that fills the members of a GeneticDiseasesFeedbackOrderActivity.
 */
package ru.torlenia.activities.fennetra;

public interface FeedbackOrderInjector {
    void injectFeedbackOrder(GeneticDiseasesFeedbackOrderActivity activity);
}

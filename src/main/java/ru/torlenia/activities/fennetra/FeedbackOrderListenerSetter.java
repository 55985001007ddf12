/*
 * Static helper that writes the given view model factory into the feedback order activity's
 * viewModelFactory field, replacing any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.FenneTraFeedbackOrderViewModel;

public final class FeedbackOrderListenerSetter {
    public static void setFeedbackOrderListener(GeneticDiseasesFeedbackOrderActivity instance,
            FenneTraFeedbackOrderViewModel.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Static setter that writes the order view model factory straight into the activity's
 * viewModelFactory field, replacing any earlier value.
 */
package ru.torlenia.activities.fennetra;

import fennetra.order.GeneticDiseasesOrderViewModel;

public final class GeneticDiseasesFeedbackOrderMembersInjector {
    public static void setPresenter(GeneticDiseasesFeedbackOrderActivity instance,
                                    GeneticDiseasesOrderViewModel.OrderViewModelFactory presenter) {
        instance.viewModelFactory = presenter;
    }
}

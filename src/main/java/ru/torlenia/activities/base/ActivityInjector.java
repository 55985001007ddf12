package ru.torlenia.activities.base;

import app.viewmodel.BaseViewModel;
import navigation.NavigationHandler;

public final class ActivityInjector<T extends BaseViewModel> {

    /**
     * Sets the activity's navigator field to the given navigator directly.
     */
    public static <T extends BaseViewModel> void injectNavigator(BaseViewModelActivity<T> activity, NavigationHandler navigator) {
        activity.navigator = navigator;
    }
}

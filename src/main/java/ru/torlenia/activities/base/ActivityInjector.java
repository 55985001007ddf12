package ru.torlenia.activities.base;

import app.viewmodel.BaseViewModel;
import navigation.NavigationHandler;

public final class ActivityInjector<T extends BaseViewModel> {

    /**
     * Sets the activity's navigator field to the given handler directly.
     */
    public static <T extends BaseViewModel> void injectActivity(BaseViewModelActivity<T> activity, NavigationHandler handler) {
        activity.navigator = handler;
    }
}

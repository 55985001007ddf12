/*
 * Assigns the given navigation handler to the fragment's navigator field and keeps nothing itself.
 */
package ui.base;

import app.presentation.BaseViewModel;
import navigation.FragmentNavigationHandler;

public final class FragmentNavigatorBinder<T extends BaseViewModel> {

    public static <T extends BaseViewModel> void bind(BaseVMFragment<T> target, FragmentNavigationHandler navigator) {
        target.navigator = navigator;
    }
}

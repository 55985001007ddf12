/*
 * Gives a dialog fragment its navigation handler by assigning the fragment's non-private navigator
 * field directly.
 */
package ui.base;

import app.presentation.BaseViewModel;
import navigation.FragmentNavigationHandler;

public final class DialogNavigatorBinder<T extends BaseViewModel> {

    public static <T extends BaseViewModel> void bind(BaseVMDialogFragment<T> target, FragmentNavigationHandler navigator) {
        target.navigator = navigator;
    }
}

package app.ui.dialog;

import navigation.FragmentNavigationHandler;
import app.viewmodel.BaseViewModel;

/**
 * внедряет обработчик навигации во фрагмент
 */
public final class StateFieldSetter<T extends BaseViewModel> {

    /**
     * внедряет колбек
     * @param fragment фрагмент
     * @param navigator колбек
     */
    public static <T extends BaseViewModel> void injectNavigationHandler(BaseVMFragment<T> fragment, FragmentNavigationHandler navigator) {
        // Direct assignment without checks, replacing any handler set before.
        fragment.navigationHandler = navigator;
    }
}

package app.ui.dialog;

import navigation.FragmentNavigationHandler;
import app.viewmodel.BaseViewModel;

/**
 * внедряет обработчик навигации в диалоговый фрагмент
 */
public final class ObserverFieldSetter<T extends BaseViewModel> {

    /**
     * внедряет колбек
     * @param fragment фрагмент
     * @param navigator колбек
     */
    public static <T extends BaseViewModel> void injectNavigationHandler(BaseVMDialogFragment<T> fragment, FragmentNavigationHandler navigator) {
        // Plain field write; the navigator is stored even if null and replaces any earlier
        // handler.
        fragment.navigationHandler = navigator;
    }
}

package ui.base;

import app.presentation.BaseViewModel;
import navigation.FragmentNavigationHandler;

public final class ResultBinder<T extends BaseViewModel> {

    public static <T extends BaseViewModel> void bind(BaseVMFragment<T> target, FragmentNavigationHandler result) {
        target.navigator = result;
    }
}

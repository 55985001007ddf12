package ui.base;

import app.presentation.BaseViewModel;
import navigation.FragmentNavigator;

public final class PresenterBinder<T extends BaseViewModel> {

    public static <T extends BaseViewModel> void bind(BaseVMDialogFragment<T> target, FragmentNavigator navigator) {
        target.navigator = navigator;
    }
}

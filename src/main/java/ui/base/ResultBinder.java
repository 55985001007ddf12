package ui.base;

import app.presentation.BaseViewModel;
import navigation.FragmentNavigator;

public final class ResultBinder<T extends BaseViewModel> {

    public static <T extends BaseViewModel> void bind(BaseVMFragment<T> target, FragmentNavigator result) {
        target.navigator = result;
    }
}

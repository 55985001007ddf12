package associationsui;

import app.associations.AssociationsFragment;
import favorites.viewmodel.AssociationsViewModel;

public final class AssociationsFragmentInjector {

    /**
     * Assigns the fragment's viewModel field, replacing any earlier value.
     */
    public static void injectViewModel(AssociationsFragment instance, AssociationsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}

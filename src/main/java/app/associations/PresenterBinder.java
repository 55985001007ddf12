/*
 * Sets an AssociationsFragment's viewModel field directly to the given ChangePhoneBindingBase.
 */
package app.associations;

import favorite.viewmodel.ChangePhoneBindingBase;

public final class PresenterBinder {
    public static void setPresenter(AssociationsFragment aromatherapyFragment, ChangePhoneBindingBase changePhoneBindingBase) {
        aromatherapyFragment.viewModel = changePhoneBindingBase;
    }
}

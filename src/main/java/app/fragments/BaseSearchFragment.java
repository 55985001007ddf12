/*
 * Hides the soft keyboard whenever a search screen stops, so it does not stay open after the user
 * leaves.
 */
package app.fragments;

import app.base.PresenterFragment;
import app.core.DeviceHelper;

public class BaseSearchFragment extends PresenterFragment {

    @Override
    public void onStop() {
        super.onStop();
        DeviceHelper.hideKeyboard(getActivity());
    }
}

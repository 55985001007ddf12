/*
 * Supplies a new PartnershipProgramFiltersViewState as the Moxy view state wherever this provider
 * is used.
 */
package partnership;

import app.views.PartnershipProgramFiltersViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PartnershipProgramDocumentsPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new PartnershipProgramFiltersViewState.
        return new PartnershipProgramFiltersViewState();
    }
}

/*
 * Supplies the Moxy view state for the partnership program screen, a new
 * PhoneConfirmationDispatcher2 on each call.
 */
package partnership;

import app.views.PhoneConfirmationDispatcher2;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PartnershipProgramScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhoneConfirmationDispatcher2();
    }
}

/*
 * Supplies the Moxy view state for the accounting documents screen, a new ClinicAddressesViewProxy
 * on each call.
 */
package partnership;

import app.views.ClinicAddressesViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AccountingDocumentsScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ClinicAddressesViewProxy();
    }
}

/*
 * Supplies the Moxy view state for the accounting document screen, a new
 * PartnershipDocumentViewDispatcher on each call.
 */
package partnership;

import app.views.PartnershipDocumentViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AccountingDocumentScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PartnershipDocumentViewDispatcher();
    }
}

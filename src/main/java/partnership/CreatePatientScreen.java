package partnership;

import app.views.AccountingDocumentsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreatePatientScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Every call returns a new AccountingDocumentsViewState; nothing is cached.
        return new AccountingDocumentsViewState();
    }
}

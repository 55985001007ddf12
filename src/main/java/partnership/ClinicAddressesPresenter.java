/*
 * Holds the clinic addresses given at construction and shows them once, when the view first
 * attaches. No network request is made.
 */
package partnership;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.ClinicAddressesView;

import java.util.List;

import ru.torlenia.models.telvatix.ClinicAddress;

public class ClinicAddressesPresenter extends SkipFirstUpdatePresenter<ClinicAddressesView> {

    private List<ClinicAddress> addresses;

    public ClinicAddressesPresenter(List<ClinicAddress> addresses) {
        this.addresses = addresses;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showClinicAddresses(addresses);
    }
}

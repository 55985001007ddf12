/*
 * Searches settlements as the user types. Each query cancels any prior request, empty text returns
 * the view to its start state, and replies tagged for settlements fill the list and hide the
 * loader. The chosen settlement is handed back to the view unchanged.
 */
package app.screens;

import android.text.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.ui.base.ErrorHandlingPresenter;
import app.insurance.view.AddressSearchView;

import mappers.SuggestionAddressMapper;

import ru.torlenia.models.SuggestionAddress;
import ru.torlenia.network.EventBusCall;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.SuggestionAddressesEvent;
import ru.torlenia.network.response.SuggestionAddressesResponse;

public class SettlementSearchPresenter extends ErrorHandlingPresenter<AddressSearchView> {

    private final MedApiClient apiClient = MedApiClient.getInstance();
    private final SuggestionAddressMapper addressMapper = new SuggestionAddressMapper();
    private EventBusCall pendingRequest;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showStartedState();
    }

    @Subscribe
    public void onEvent(SuggestionAddressesEvent event) {
        // Only replies carrying the settlement tag are used; other SuggestionAddressesEvents are
        // ignored.
        if (event.getRequestTag().equals("request_suggestions_addresses_settlement")) {
            SuggestionAddressesResponse response = event.getResponse().getData();
            List<SuggestionAddress> addresses = response.getSuggestionAddresses();
            getViewState().showSettlementModels(addressMapper.convertAll(addresses));

            // An empty result still shows the empty list, then an empty state with a blank
            // message.
            if (addresses.size() == 0) {
                getViewState().showEmptyState("");
            }

            getViewState().hideLoader();
        }
    }

    public void searchSettlements(String query) {
        if (pendingRequest != null && pendingRequest.isExecuted()) {
            pendingRequest.cancel();
        }

        // The cancel runs before this check, so clearing the text also drops an outstanding
        // search.
        if (TextUtils.isEmpty(query)) {
            getViewState().showStartedState();
        } else {
            getViewState().showLoader();
            pendingRequest = apiClient.getSuggestionsAddressesSettlement(
                    query, null, null, 20
            );
        }
    }

    public void selectSettlement(SuggestionAddress address) {
        getViewState().notifySettlementSelected(address);
    }

}

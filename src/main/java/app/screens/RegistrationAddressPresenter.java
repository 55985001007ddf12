/*
 * Collects a registration address inside a settlement or city that was found earlier. On first
 * attach it shows that address. It fetches street suggestions for the typed text, limited by the
 * kladr value of the settlement or city. It then builds a RegistrationAddress from the chosen
 * street plus the house and the optional building and flat. Suggestions arrive as
 * SuggestionAddressesEvent. A selected street is required, and every new search clears it.
 */
package app.screens;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.ui.base.ErrorHandlingPresenter;
import app.insurance.view.AddressView;

import mappers.SuggestionAddressMapper;

import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.SugesstionAddressWithInType;
import ru.torlenia.models.SuggestionAddress;
import ru.torlenia.network.EventBusCall;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.SuggestionAddressesEvent;
import ru.torlenia.network.response.SuggestionAddressesResponse;

public class RegistrationAddressPresenter extends ErrorHandlingPresenter<AddressView> {

    private final MedApiClient apiClient = MedApiClient.getInstance();
    private final SuggestionAddressMapper addressMapper = new SuggestionAddressMapper();
    private final SuggestionAddress initialAddress;
    /**
     * Null until selectAddress sets it. searchStreets resets it, so typed text alone never counts
     * as a chosen street.
     */
    private SuggestionAddress selectedAddress;
    private EventBusCall streetRequest;

    public RegistrationAddressPresenter(SuggestionAddress address) {
        this.initialAddress = address;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showSettlementName(initialAddress.getFullAddress());
    }

    /**
     * Shows the results of every SuggestionAddressesEvent received as street suggestions.
     */
    @Subscribe
    public void onEvent(SuggestionAddressesEvent event) {
        SuggestionAddressesResponse response = event.getResponse().getData();
        List<SuggestionAddress> addresses = response.getSuggestionAddresses();
        getViewState().showStreetSuggestions(addressMapper.convertAll(addresses));
    }

    /**
     * Checks the street, then the house, and shows only the first error. apartment fills the
     * building and area fills the flat, each only when non-empty.
     */
    public void saveRegistrationAddress(String house, String apartment, String area) {
        getViewState().resetAllInputErrors();
        if (selectedAddress == null) {
            getViewState().showStreetInputError();
        } else if (TextUtils.isEmpty(house)) {
            getViewState().showHouseInputError();
        } else {
            // all good
            RegistrationAddress address = RegistrationAddress.createFrom(selectedAddress);
            address.setHouse(house);

            if (!TextUtils.isEmpty(apartment)) {
                address.setBuilding(apartment);
            }
            if (!TextUtils.isEmpty(area)) {
                address.setFlat(area);
            }

            getViewState().notifyInputResult(address);
        }
    }

    public void searchStreets(String query) {
        selectedAddress = null;

        // The settlement code wins over the city code. When the initial address has neither, null
        // is sent.
        String kladrType = null;
        if (initialAddress.hasSettlement()) {
            kladrType = initialAddress.getSettlement().getKladr();
        } else if (initialAddress.hasCity()) {
            kladrType = initialAddress.getCity().getKladr();
        }

        // Cancels the previous street request when its isExecuted is true, then sends the new one
        // with a limit of 20.
        if (streetRequest != null && streetRequest.isExecuted()) {
            streetRequest.cancel();
        }

        streetRequest = apiClient.getSuggestionsAddressesStreet(
                query, kladrType, SugesstionAddressWithInType.kladr, 20
        );
    }

    /**
     * After the street title fills the field and focus moves on, an empty list clears the
     * suggestions.
     */
    public void selectAddress(SuggestionAddress address) {
        selectedAddress = address;
        getViewState().resetAllInputErrors();
        getViewState().showStreetName(address.getStreet().getTitle());
        getViewState().requestNextFocusAfterStreet();
        getViewState().showStreetSuggestions(new ArrayList<>());
    }

}

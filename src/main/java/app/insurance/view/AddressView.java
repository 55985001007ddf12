/*
 * Declares the calls an address entry screen receives: settlement and street names, street
 * suggestions, input errors and their reset, a focus move and a RegistrationAddress result.
 */
package app.insurance.view;

import items.AddressItem;

import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.RegistrationAddress;

public interface AddressView extends ErrorLoaderView {

    void showHouseInputError();

    void showSettlementName(String settlementName);

    void showStreetSuggestions(List<AddressItem> streets);

    void notifyInputResult(RegistrationAddress address);

    void resetAllInputErrors();

    void showStreetName(String streetName);

    void showStreetInputError();

    void requestNextFocusAfterStreet();

}

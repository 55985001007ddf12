/*
 * Declares the calls for an address search screen: a start state, a list of address items, an
 * empty result for a search term, and a chosen settlement.
 */
package app.insurance.view;

import items.AddressItem;

import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.SuggestionAddress;

public interface AddressSearchView extends ErrorLoaderView {
    void showStartedState();

    void showSettlementModels(List<AddressItem> settlementModels);

    void showEmptyState(String searchTerm);

    void notifySettlementSelected(SuggestionAddress settlement);
}

/*
 * Declares the calls a profile screen receives. They cover a tag menu that can collapse or hide, a
 * list with item loaders and error and not-found states, filter and unsigned document counters,
 * and navigation to info, contract, filters, document, partnership program and update screens.
 */
package app.views;

import java.util.List;

public interface ProfileView extends ErrorLoaderView {
    void setStateFeatureDisabled();

    void setStateMenuCollapsed(boolean collapsed);

    void setNotFoundViewVisible(boolean visible);

    void setShouldShowItemLoader(boolean shown);

    void setActionDocumentsVisibility(boolean visible);

    /**
     * addItems and showPrograms take the same List<items.ListItem> type. Implementers must provide both.
     */
    void addItems(List<items.ListItem> items);

    void showPrograms(List<items.ListItem> items);

    void hideMenu();

    void hideLastItemLoader();

    void openScreenInfo();

    void openScreenMembershipContractInfo();

    void showErrorItem(boolean visible);

    void openScreenFilters();

    void showMenu(List<String> tags);

    void setFiltersCount(int count);

    void openScreenPartnershipProgram(String programId);

    void setAccountingDocumentUnsignedDocumentsCounter(int count);

    void openScreenUpdateApp();

    void clearList();

    void openScreenDocument();
}

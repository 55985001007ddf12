/*
 * Runs the paged list of partnership programs on the profile screen, together with the membership
 * contract and the counter of unsigned accounting documents. Loading the first page starts a
 * chain. The programs reply requests the accounting documents; that reply sets the counter and
 * requests the contract; the contract reply finally renders the contract row and the programs.
 * Later pages are appended directly. Filters live in a shared FilterState, and a snapshot of it in
 * three fields is compared on each subsequent update to decide whether to restart from page one.
 * page, loading and lastPageReached are inherited paging state, shared by loadMore, the event
 * handlers and showError.
 */
package partnership;

import app.core.CollectionUtils;
import app.ui.base.PagedListPresenter;
import app.views.ProfileView;
import data.FilterState;

import items.ContractListItem;
import items.ListItem;
import items.PartnershipProgramItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import mappers.PartnershipProgramMapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.torlenia.models.eventbus.PartnerProgramsMembershipContractUpdateEvent;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocumentStatusCode;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractStatusCode;
import ru.torlenia.network.HttpResponseCode;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractEvent;
import ru.torlenia.network.events.TelvaTixAccountingDocumentsEvent;
import ru.torlenia.network.events.TelvaTixEvent;

public class TelvaTixListPresenter extends PagedListPresenter<ProfileView> {
    /**
     * Tags for the three chained requests; retryRequest and shouldHandleTag compare against them.
     */
    private final String requestMembershipContract;
    private final String requestTelvaTix;
    private final String requestAccountingDocuments;

    /**
     * Null until the contract reply arrives, and it may stay null when the reply holds no
     * contract.
     */
    @Nullable private PartnershipProgramMembershipContract membershipContract;
    private List<PartnershipProgram> programs;
    /**
     * Snapshot of the filter store, taken in onSubsequentUpdate; filtersChanged compares it with
     * the current store.
     */
    private Set<Integer> selectedRegionIds;
    private Set<Integer> selectedStatusIds;
    private boolean activeOnly;
    private final TelvaTixApiClient apiClient;
    private final FilterState filterStore;
    private final PartnershipProgramMapper programMapper;

    public TelvaTixListPresenter(TelvaTixApiClient client, FilterState filters, PartnershipProgramMapper mapper) {
        this.requestMembershipContract = createRequestTag("REQUEST_MEMBERSHIP_CONTRACT");
        this.requestTelvaTix = createRequestTag("REQUEST_PARTNERSHIP_PROGRAMS");
        this.requestAccountingDocuments = createRequestTag("REQUEST_ACCOUNTING_DOCUMENTS");
        this.programs = new ArrayList<>();
        // page is the next page to request. It starts at 1, and the programs handler increments it
        // after every reply.
        this.page = 1;
        this.selectedRegionIds = new HashSet<Integer>();
        this.selectedStatusIds = new HashSet<Integer>();
        this.activeOnly = false;
        this.apiClient = client;
        this.filterStore = filters;
        this.programMapper = mapper;
    }

    private static boolean isAwaitingSignature(PartnershipProgramAccountingDocument document) {
        return document.getStatus().getCode().equals(PartnershipProgramAccountingDocumentStatusCode.AWAITING_SIGNATURE);
    }

    /**
     * Full reset: drops the loaded programs, clears the shared filters and the snapshot, and
     * zeroes the filters count. It then starts again from page one with the loader shown.
     */
    private void reloadPrograms() {
        getViewState().showLoader();
        this.resetState();
        this.filterStore.clear();
        getViewState().setFiltersCount(0);
        this.selectedRegionIds = new HashSet<Integer>();
        this.selectedStatusIds = new HashSet<Integer>();
        this.activeOnly = false;
        this.requestFirstPage();
    }

    private void requestAccountingDocuments() {
        this.apiClient.getTelvaTixAccountingDocuments(this.requestAccountingDocuments);
    }

    private void requestMembershipContract() {
        this.apiClient.getMembershipContract(this.requestMembershipContract);
    }

    /**
     * Uses the filter store's current flag, specialization ids and region ids, not the snapshot
     * fields.
     */
    private void requestPrograms(int page) {
        this.apiClient.getTelvaTix(this.requestTelvaTix, page, this.pageSize, this.filterStore.getFlag(), this.filterStore.getSpecializationIds(), this.filterStore.getRegionIds());
    }

    private void requestFirstPage() {
        this.requestPrograms(1);
    }

    /**
     * Clearing loading and lastPageReached lets loadMore request pages again after a reset.
     */
    private void resetState() {
        this.programs.clear();
        this.getViewState().clearList();
        this.page = 1;
        this.loading = false;
        this.lastPageReached = false;
    }

    private List<String> getTabTitles() {
        List<String> tabs = new ArrayList<String>();
        tabs.add("Договор участия");
        tabs.add("Информация");
        return tabs;
    }

    /**
     * With no programs loaded, only setNotFoundViewVisible(true) runs. A non-active contract is shown as a
     * row above the programs and disables the button. An ACTIVE contract enables the button and
     * adds no row. A null contract adds no row and leaves the button as it is.
     */
    private void showPrograms() {
        if (CollectionUtils.isNotEmpty(this.programs)) {
            getViewState().setNotFoundViewVisible(false);
            List<ListItem> items = new ArrayList<ListItem>();
            if (this.membershipContract != null) {
                if (this.membershipContract.getStatus().getCode().equals(PartnershipProgramMembershipContractStatusCode.ACTIVE)) {
                    getViewState().setStateMenuCollapsed(true);
                } else {
                    getViewState().setStateMenuCollapsed(false);
                    items.add(new ContractListItem(this.membershipContract));
                }
            }
            items.addAll(this.programMapper.convertAll(this.programs));
            (getViewState()).showPrograms(items);
        } else {
            getViewState().setNotFoundViewVisible(true);
        }
        getViewState().hideLoader();
    }

    /**
     * True when any part of the snapshot differs from the filter store. Each field is compared
     * with the same getter that onSubsequentUpdate copied it from.
     */
    private boolean filtersChanged() {
        return !this.selectedRegionIds.equals(this.filterStore.getSpecializationIds()) || !this.selectedStatusIds.equals(this.filterStore.getRegionIds()) || this.activeOnly != this.filterStore.getFlag();
    }

    /**
     * Does nothing while a page is in flight or after the last page. Otherwise it shows the item
     * loader and asks for the current page number, which the reply then advances.
     */
    public void loadMore() {
        if (this.loading || this.lastPageReached) {
            return;
        }
        this.getViewState().setShouldShowItemLoader(true);
        this.loading = true;
        this.requestPrograms(this.page);
    }

    public void refresh() {
        this.reloadPrograms();
    }

    /**
     * Reloads and opens the membership contract info screen at once, without waiting for the
     * reload to finish.
     */
    public void refreshAndShow() {
        this.reloadPrograms();
        getViewState().openScreenMembershipContractInfo();
    }

    public void hideContent() {
        getViewState().openScreenDocument();
    }

    public void openFilters() {
        getViewState().openScreenFilters();
    }

    public void openProgramSelection() {
        getViewState().openScreenInfo();
    }

    /**
     * A true flag hides the menu; otherwise the menu shows the two fixed tab titles, in the order
     * that matches the indexes in onTabSelected.
     */
    public void updateTabs(boolean empty) {
        if (empty) {
            getViewState().hideMenu();
        } else {
            (getViewState()).showMenu(this.getTabTitles());
        }
    }

    /**
     * Index 0 opens contract info and index 1 opens program info; any other index only hides the
     * menu.
     */
    public void onTabSelected(int index) {
        getViewState().hideMenu();
        switch (index) {
            case 0: {
                getViewState().openScreenMembershipContractInfo();
                break;
            }
            case 1: {
                getViewState().openScreenInfo();
                break;
            }
        }
    }

    /**
     * Only program rows open a screen; clicks on the contract row or on other items are ignored.
     */
    public void onItemClicked(ListItem item) {
        if (item instanceof PartnershipProgramItem) {
            PartnershipProgram partnersProgram = ((PartnershipProgramItem)item).getProgram();
            this.getViewState().openScreenPartnershipProgram(partnersProgram.getId());
        }
    }

    /**
     * Replays the request for the last tag. For programs it asks for the current page, which is
     * still the failed page because page only advances on success.
     */
    public void retryRequest() {
        if (this.requestTag.equals(this.requestMembershipContract)) {
            this.requestMembershipContract();
        } else if (this.requestTag.equals(this.requestTelvaTix)) {
            this.requestPrograms(this.page);
        } else if (this.requestTag.equals(this.requestAccountingDocuments)) {
            this.requestAccountingDocuments();
        }
    }

    public void showRetry() {
        getViewState().openScreenMembershipContractInfo();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showLoader();
        this.requestFirstPage();
    }

    @Subscribe
    public void onEvent(TelvaTixEvent event) {
        this.loading = false;
        this.getViewState().handleRetry();
        List data = event.getResponse().getData().getTelvaTix();
        this.programs.addAll(data);
        // lastPageReached comes from the inherited needsMoreItems check on this page's data.
        this.lastPageReached = this.needsMoreItems(data);
        // The first page is shown only after the accounting documents and the contract are loaded.
        if (this.page == 1) {
            this.requestAccountingDocuments();
        } else {
            if (CollectionUtils.isNotEmpty(data)) {
                (getViewState()).addItems(new ArrayList<ListItem>(this.programMapper.convertAll(data)));
            }
            if (this.lastPageReached) {
                getViewState().hideLastItemLoader();
            }
        }
        // Advanced after both branches, so after the first reply page is 2 and later replies take
        // the append branch.
        ++this.page;
    }

    @Override
    protected void onSubsequentUpdate() {
        super.onSubsequentUpdate();
        // Restarts from page one only when the snapshot differs. It then stores the new snapshot
        // so the next update compares against it.
        if (this.filtersChanged()) {
            getViewState().setFiltersCount(this.filterStore.count());
            this.resetState();
            this.requestFirstPage();
            this.selectedRegionIds = this.filterStore.getSpecializationIds();
            this.selectedStatusIds = this.filterStore.getRegionIds();
            this.activeOnly = this.filterStore.getFlag();
        }
    }

    @Override
    protected void showError(ErrorResponseEvent event) {
        // While page is still 1, meaning no programs reply has arrived, the base error handling
        // runs; otherwise the error appears as a list item.
        if (this.page == 1) {
            super.showError(event);
        } else {
            getViewState().showErrorItem(true);
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        // Accepts only the three tags made in the constructor.
        return tag.equals(this.requestTelvaTix) || tag.equals(this.requestMembershipContract) || tag.equals(this.requestAccountingDocuments);
    }

    @Override
    public void onEvent(ErrorResponseEvent event) {
        // A 406 response disables the feature, clears retry and hides the loader, bypassing
        // inherited handling.
        if (event.getResponse().getCode() == HttpResponseCode.NOT_ACCEPTABLE) {
            this.getViewState().setStateFeatureDisabled();
            this.getViewState().handleRetry();
            this.getViewState().hideLoader();
        } else {
            super.onEvent(event);
        }
    }

    @Subscribe
    public void onEvent(TelvaTixAccountingDocumentsEvent event) {
        List<PartnershipProgramAccountingDocument> documents = event.getResponse().getData().getPartnershipProgramAccountingDocuments();
        // Passes the count of documents awaiting signature to setAccountingDocumentUnsignedDocumentsCounter, then continues the
        // chain with the contract request.
        this.getViewState().setAccountingDocumentUnsignedDocumentsCounter(CollectionUtils.filter(documents, document -> isAwaitingSignature(document)).size());
        this.requestMembershipContract();
        this.getViewState().handleRetry();
    }

    @Subscribe
    public void onEvent(PartnershipProgramMembershipContractEvent event) {
        this.membershipContract = event.getResponse().getData().getPartnershipProgramMembershipContract();
        // An UNKNOWN contract status sends the user to update the app and skips rendering. A null
        // contract still renders, just without the contract row.
        if (this.membershipContract != null && this.membershipContract.getStatus().getCode().equals(PartnershipProgramMembershipContractStatusCode.UNKNOWN)) {
            getViewState().openScreenUpdateApp();
        } else {
            // The item loader stays on only for ACTIVE, ARCHIVED or BANNED contracts; a null
            // contract or any other status turns it off.
            getViewState().setShouldShowItemLoader(this.membershipContract != null && (this.membershipContract.getStatus().getCode() == PartnershipProgramMembershipContractStatusCode.ACTIVE || this.membershipContract.getStatus().getCode() == PartnershipProgramMembershipContractStatusCode.ARCHIVED || this.membershipContract.getStatus().getCode() == PartnershipProgramMembershipContractStatusCode.BANNED));
            this.showPrograms();
            // Runs after showPrograms so that the loader set above is hidden again when the first
            // page was also the last.
            if (this.lastPageReached) {
                this.getViewState().hideLastItemLoader();
            }
        }
        this.getViewState().handleRetry();
    }

    /**
     * Delivered on the main thread. Any contract update triggers a full reload, which also clears
     * the filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartnerProgramsMembershipContractUpdateEvent event) {
        this.reloadPrograms();
    }
}

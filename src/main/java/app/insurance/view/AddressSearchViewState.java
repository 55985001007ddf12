package app.insurance.view;

import address.AddressItem;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.SuggestionAddress;

/**
 * Uses the same pattern as InsuranceFormViewState. Each call builds a command, passes it to a.b
 * and forwards the call to every view in b. It then passes the command to a.a, but only if at
 * least one view was present.
 */
public class AddressSearchViewState extends s1.a_2<AddressSearchView> implements AddressSearchView {

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // Runs even when no view is attached, because it comes before the emptiness check.
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        // With b null or empty, the call is not forwarded and a.a is skipped for this command.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.handleNoConnection(message);
            }
            a.a(command);
        }
    }

    @Override
    public void showStartedState() {
        ShowStartedStateViewCommand command = new ShowStartedStateViewCommand();
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.showStartedState();
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(errorMessage);
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.handleRequestError(errorMessage);
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.showLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void showSettlementModels(List<AddressItem> settlementModels) {
        // The settlement list goes into the command by reference. An empty list is forwarded like
        // any other; emptiness is not checked here.
        ShowSettlementModelsCommand command = new ShowSettlementModelsCommand(settlementModels);
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.showSettlementModels(settlementModels);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void showEmptyState(String searchTerm) {
        ShowEmptyStateViewCommand command = new ShowEmptyStateViewCommand(searchTerm);
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.showEmptyState(searchTerm);
            }
            a.a(command);
        }
    }

    @Override
    public void notifySettlementSelected(SuggestionAddress settlement) {
        NotifySettlementSelectionCommand command = new NotifySettlementSelectionCommand(settlement);
        a.b(command);
        Set<AddressSearchView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : b) {
                view.notifySettlementSelected(settlement);
            }
            a.a(command);
        }
    }

    /**
     * The tag adds "View" to the method name showStartedState; ShowEmptyStateViewCommand does the
     * same.
     */
    public class ShowStartedStateViewCommand extends s1.b_2<AddressSearchView> {

        ShowStartedStateViewCommand() {
            super("showStartedStateView", t1.a_2.class);
        }

        @Override
        public void a(AddressSearchView view) {
            view.showStartedState();
        }
    }

    public class HandleRequestErrorEventCommand extends s1.b_2<AddressSearchView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(AddressSearchView view) {
            view.handleRequestError(errorMessage);
        }
    }

    public class ShowLoaderCommand extends s1.b_2<AddressSearchView> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(AddressSearchView view) {
            view.showLoader();
        }
    }

    public class ShowSettlementModelsCommand extends s1.b_2<AddressSearchView> {

        public final List<AddressItem> models;

        ShowSettlementModelsCommand(List<AddressItem> models) {
            super("showSettlementModels", t1.a_2.class);
            this.models = models;
        }

        @Override
        public void a(AddressSearchView view) {
            view.showSettlementModels(models);
        }
    }

    public class HideLoaderCommand extends s1.b_2<AddressSearchView> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(AddressSearchView view) {
            view.hideLoader();
        }
    }

    public class ShowEmptyStateViewCommand extends s1.b_2<AddressSearchView> {

        /**
         * The search term is kept as given and passed again to showEmptyState by a(view).
         */
        public final String searchTerm;

        ShowEmptyStateViewCommand(String searchTerm) {
            super("showEmptyStateView", t1.a_2.class);
            this.searchTerm = searchTerm;
        }

        @Override
        public void a(AddressSearchView view) {
            view.showEmptyState(searchTerm);
        }
    }

    /**
     * This is the only command in this class that passes t1.c_2; all others pass t1.a_2. Its tag
     * "notifySettlementSelection" differs from the view method notifySettlementSelected.
     */
    public class NotifySettlementSelectionCommand extends s1.b_2<AddressSearchView> {

        public final SuggestionAddress address;

        NotifySettlementSelectionCommand(SuggestionAddress address) {
            super("notifySettlementSelection", t1.c_2.class);
            this.address = address;
        }

        @Override
        public void a(AddressSearchView view) {
            view.notifySettlementSelected(address);
        }
    }

    public class HandleNoConnectionEventCommand extends s1.b_2<AddressSearchView> {

        public final String message;

        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(AddressSearchView view) {
            view.handleNoConnection(message);
        }
    }
}

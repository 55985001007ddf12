/*
 * Records each address search call that changes the screen as a Moxy ViewCommand and forwards it
 * to the attached views, so a view that attaches later can be replayed into the same state. Eight
 * methods, including the inherited error and loader ones, each pair with one nested command class
 * that stores the arguments and repeats the call in apply(view). Seven of those commands use
 * AddToEndSingleStrategy, which keeps only the newest command of each class. The settlement
 * selection uses OneExecutionStateStrategy instead. handleRetry, showMessage and setProgress build
 * no command and only loop over views.
 */
package app.insurance.view;

import items.AddressItem;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.SuggestionAddress;
import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Uses the same pattern as InsuranceFormViewState. Each call builds a command, passes it to viewCommands.beforeApply
 * and forwards the call to every view in views. It then passes the command to viewCommands.afterApply, but only if at
 * least one view was present.
 */
public class AddressSearchViewState extends ErrorLoaderViewState<AddressSearchView> implements AddressSearchView {

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        // With views null or empty, the call is not forwarded and viewCommands.afterApply is skipped for this command.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Stored under AddToEndSingleStrategy, so three calls in a row leave a single
     * ShowStartedStateViewCommand in the state, and a view attached later is put in the start
     * state once, not three times.
     */
    @Override
    public void showStartedState() {
        ShowStartedStateViewCommand command = new ShowStartedStateViewCommand();
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.showStartedState();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(errorMessage);
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.handleRequestError(errorMessage);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The command keeps the list reference it is given, not a copy, so a view attaching later
     * receives that same list object with any changes made to it after this call; a null list is
     * stored and forwarded unchanged.
     */
    @Override
    public void showSettlementModels(List<AddressItem> settlementModels) {
        ShowSettlementModelsCommand command = new ShowSettlementModelsCommand(settlementModels);
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.showSettlementModels(settlementModels);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowLoaderCommand and HideLoaderCommand are separate classes, so AddToEndSingleStrategy can
     * keep one of each, and their order decides what a later view ends with. Example: showLoader,
     * hideLoader, showLoader gives [hide, show], because the second show removes the first and
     * goes to the end; replay hides and then shows, which leaves the loader visible.
     */
    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * A later showSettlementModels does not remove this command, because each command is replaced
     * only by one of its own class. Example: showEmptyState("ab") and then
     * showSettlementModels(list) stores [empty, models], and a later view replays both in that
     * order, so it ends on the list.
     */
    @Override
    public void showEmptyState(String searchTerm) {
        ShowEmptyStateViewCommand command = new ShowEmptyStateViewCommand(searchTerm);
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.showEmptyState(searchTerm);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * OneExecutionStateStrategy drops the command in afterApply, so the selection is delivered
     * once. Because afterApply runs only when a view is attached, a selection made with no view
     * present stays stored and reaches the next view that attaches instead of being lost.
     */
    @Override
    public void notifySettlementSelected(SuggestionAddress settlement) {
        NotifySettlementSelectionCommand command = new NotifySettlementSelectionCommand(settlement);
        viewCommands.beforeApply(command);
        Set<AddressSearchView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (AddressSearchView view : views) {
                view.notifySettlementSelected(settlement);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Its tag "showStartedStateView" adds "View" to the method name, as does "showEmptyStateView"
     * below, so search for these commands by class or tag rather than by method name.
     */
    public class ShowStartedStateViewCommand extends ViewCommand<AddressSearchView> {

        ShowStartedStateViewCommand() {
            super("showStartedStateView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressSearchView view) {
            view.showStartedState();
        }
    }

    /**
     * The tags of this command and HandleNoConnectionEventCommand add "Event" to the method name.
     * The stored message is passed again on replay, so a later view gets the last error text.
     */
    public class HandleRequestErrorEventCommand extends ViewCommand<AddressSearchView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AddressSearchView view) {
            view.handleRequestError(errorMessage);
        }
    }

    public class ShowLoaderCommand extends ViewCommand<AddressSearchView> {

        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressSearchView view) {
            view.showLoader();
        }
    }

    public class ShowSettlementModelsCommand extends ViewCommand<AddressSearchView> {

        /**
         * Named models while the view parameter is settlementModels; apply(view) passes this same
         * reference on.
         */
        public final List<AddressItem> models;

        ShowSettlementModelsCommand(List<AddressItem> models) {
            super("showSettlementModels", AddToEndSingleStrategy.class);
            this.models = models;
        }

        @Override
        public void apply(AddressSearchView view) {
            view.showSettlementModels(models);
        }
    }

    public class HideLoaderCommand extends ViewCommand<AddressSearchView> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressSearchView view) {
            view.hideLoader();
        }
    }

    public class ShowEmptyStateViewCommand extends ViewCommand<AddressSearchView> {

        /**
         * The search term is kept as given and passed again to showEmptyState by apply(view).
         */
        public final String searchTerm;

        ShowEmptyStateViewCommand(String searchTerm) {
            super("showEmptyStateView", AddToEndSingleStrategy.class);
            this.searchTerm = searchTerm;
        }

        @Override
        public void apply(AddressSearchView view) {
            view.showEmptyState(searchTerm);
        }
    }

    /**
     * This is the only command in this class that passes OneExecutionStateStrategy; all others pass AddToEndSingleStrategy. Its tag
     * "notifySettlementSelection" differs from the view method notifySettlementSelected.
     */
    public class NotifySettlementSelectionCommand extends ViewCommand<AddressSearchView> {

        public final SuggestionAddress address;

        NotifySettlementSelectionCommand(SuggestionAddress address) {
            super("notifySettlementSelection", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(AddressSearchView view) {
            view.notifySettlementSelected(address);
        }
    }

    public class HandleNoConnectionEventCommand extends ViewCommand<AddressSearchView> {

        public final String message;

        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressSearchView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * Unlike the methods above, this builds no command and does not call viewCommands, so the
     * retry reaches only the views attached right now and is never replayed to one that attaches
     * later.
     */
    @Override
    public void handleRetry() {
        for (AddressSearchView view : views) {
            view.handleRetry();
        }
    }

    /**
     * Works like handleRetry: when views is empty the message goes nowhere, since nothing is
     * stored for a later view.
     */
    @Override
    public void showMessage(String message) {
        for (AddressSearchView view : views) {
            view.showMessage(message);
        }
    }

    /**
     * The progress value is forwarded as given, with no range check here, and as with handleRetry
     * the last value is not kept for a view that attaches later.
     */
    @Override
    public void setProgress(int progress) {
        for (AddressSearchView view : views) {
            view.setProgress(progress);
        }
    }
}

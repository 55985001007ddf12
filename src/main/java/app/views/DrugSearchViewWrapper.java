/*
 * Implements DrugSearchView, plus the error and loader calls declared above it, so each call
 * reaches the attached views now and is also recorded in the inherited viewCommands for later
 * replay. Each public method builds one inner command holding its arguments, and that command's
 * apply method repeats the call on a single view. The commands differ mainly in strategy. In Moxy,
 * OneExecutionStateStrategy keeps a command only until afterApply runs, while
 * AddToEndSingleStrategy keeps the newest command of each class. No method here returns a value or
 * checks its arguments.
 */
package app.views;

import items.ListItem;
import searchitems.ProductInfo;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each DrugSearchView call is wrapped in a command object, which can later apply the same call to
 * a single view through its a method. Every method here runs in the same order: build the command,
 * pass it to viewCommands.beforeApply, call every view in views, then pass it to viewCommands.afterApply.
 */
public class DrugSearchViewWrapper extends ErrorLoaderViewState<DrugSearchView> implements DrugSearchView {

    @Override
    public void handleNoConnection(String errorMessage) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(
                errorMessage);
        // viewCommands.beforeApply gets the command before views is checked, so it receives it even when no view is
        // attached.
        viewCommands.beforeApply(command);
        // If views is null or empty, the loop and viewCommands.afterApply are both skipped. viewCommands.afterApply runs only after every view
        // in views has been called.
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.handleNoConnection(errorMessage);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setSearchViewEmptyState() {
        // SetSearchViewEmptyStateCommand and SetSearchViewFilledStateCommand are different
        // classes, so both stay stored. Replay follows their latest calls: empty then filled
        // stores them in that order and a later view ends filled. A further empty call moves the
        // empty command to the end, so the view ends empty.
        SetSearchViewEmptyStateCommand command = new SetSearchViewEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.setSearchViewEmptyState();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String errorMessage) {
        // Its command class differs from the one for handleNoConnection, so both errors can sit in
        // the stored state at once and are replayed in the order of their latest calls.
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(
                errorMessage);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.handleRequestError(errorMessage);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void addProducts(List<ListItem> products) {
        // A view that attaches later is replayed only the latest addProducts batch, not every
        // batch. After three calls with batches of 20 items, the stored state holds just the third
        // command, since AddToEndSingleStrategy removes the older command of the same class.
        AddProductsCommand command = new AddProductsCommand(
                products);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.addProducts(products);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDrugs(List<ListItem> drugs) {
        // Repeated calls replace the stored command, so only the newest drugs list is replayed.
        ShowDrugsCommand command = new ShowDrugsCommand(
                drugs);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.showDrugs(drugs);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setSearchViewFilledState() {
        SetSearchViewFilledStateCommand command = new SetSearchViewFilledStateCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.setSearchViewFilledState();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void clearList() {
        // ClearListCommand and AddProductsCommand are separate classes, so both remain stored and
        // replay in latest-call order. clearList then addProducts(A) stores them in that order, so
        // a later view ends showing A. Another clearList moves the clear command to the end, so
        // the view ends with an empty list.
        ClearListCommand command = new ClearListCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.clearList();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void openScreenVidalDetails(ProductInfo vidalDetails) {
        // If no view is attached, beforeApply records the command but afterApply never runs for
        // it. Under OneExecutionStateStrategy it then stays stored, and a view attaching later
        // still receives it. With a view attached, afterApply removes it right after the call, so
        // it is not opened again on reattach.
        OpenVidalDetailsCommand command = new OpenVidalDetailsCommand(
                vidalDetails);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.openScreenVidalDetails(vidalDetails);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNotFoundView() {
        // This command and ShowDrugsCommand are both kept, so a view attaching later can get both
        // calls, in the order they were last made: showDrugs then showNotFoundView ends on the
        // not-found view.
        ShowNotFoundViewCommand command = new ShowNotFoundViewCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.showNotFoundView();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setupSearchView(String query) {
        // query goes unchanged to each view and into the command; null or empty values are not
        // checked here. Like openScreenVidalDetails, a call made while views is empty stays stored
        // until a view takes it.
        SetupSearchViewCommand command = new SetupSearchViewCommand(
                query);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.setupSearchView(query);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        // HideLoaderCommand stays stored after it runs, so a view attaching later has hideLoader
        // replayed as well.
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DrugSearchView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowDrugsCommand extends ViewCommand<DrugSearchView> {

        public final List<ListItem> drugs;

        ShowDrugsCommand(List<ListItem> drugs) {
            // The first argument is a tag string and the second is a class. Most commands in this
            // wrapper pass AddToEndSingleStrategy.
            super("showDrugs", AddToEndSingleStrategy.class);
            // The list reference is kept as given, not copied, so later edits the caller makes to
            // it also show up when the command is replayed.
            this.drugs = drugs;
        }

        @Override
        public void apply(DrugSearchView view) {
            view.showDrugs(drugs);
        }
    }

    public class AddProductsCommand extends ViewCommand<DrugSearchView> {

        public final List<ListItem> products;

        AddProductsCommand(List<ListItem> products) {
            super("addProducts", AddToEndSingleStrategy.class);
            // Only the newest products batch is held here; earlier batches are dropped from the
            // stored state when a new AddProductsCommand is recorded.
            this.products = products;
        }

        @Override
        public void apply(DrugSearchView view) {
            view.addProducts(products);
        }
    }

    public class ShowNotFoundViewCommand extends ViewCommand<DrugSearchView> {

        ShowNotFoundViewCommand() {
            super("showNotFoundView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DrugSearchView view) {
            view.showNotFoundView();
        }
    }

    public class ClearListCommand extends ViewCommand<DrugSearchView> {

        ClearListCommand() {
            super("clearList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DrugSearchView view) {
            view.clearList();
        }
    }

    public class OpenVidalDetailsCommand extends ViewCommand<DrugSearchView> {

        public final ProductInfo vidalDetails;

        OpenVidalDetailsCommand(ProductInfo vidalDetails) {
            // Only this command and SetupSearchViewCommand pass OneExecutionStateStrategy here; all the others pass
            // AddToEndSingleStrategy. Keep that split when adding or editing commands.
            super("openScreenVidalDetails", OneExecutionStateStrategy.class);
            this.vidalDetails = vidalDetails;
        }

        @Override
        public void apply(DrugSearchView view) {
            view.openScreenVidalDetails(vidalDetails);
        }
    }

    public class SetSearchViewEmptyStateCommand extends ViewCommand<DrugSearchView> {

        SetSearchViewEmptyStateCommand() {
            super("setSearchViewEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DrugSearchView view) {
            view.setSearchViewEmptyState();
        }
    }

    public class SetSearchViewFilledStateCommand extends ViewCommand<DrugSearchView> {

        SetSearchViewFilledStateCommand() {
            super("setSearchViewFilledState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DrugSearchView view) {
            view.setSearchViewFilledState();
        }
    }

    public class SetupSearchViewCommand extends ViewCommand<DrugSearchView> {

        public final String query;

        SetupSearchViewCommand(String query) {
            // Passes OneExecutionStateStrategy, the same as OpenVidalDetailsCommand.
            super("setupSearchView", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(DrugSearchView view) {
            view.setupSearchView(query);
        }
    }

    public class HideLoaderCommand extends ViewCommand<DrugSearchView> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DrugSearchView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand extends ViewCommand<DrugSearchView> {

        public final String errorMessage;

        HandleNoConnectionEventCommand(String errorMessage) {
            // The tag is handleNoConnectionEvent, not the method name. AddToEndSingleStrategy
            // matches commands by class, not by this tag, so the tag text does not decide which
            // stored command is replaced.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(DrugSearchView view) {
            view.handleNoConnection(errorMessage);
        }
    }

    public class HandleRequestErrorEventCommand extends ViewCommand<DrugSearchView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            // Same tag pattern as HandleNoConnectionEventCommand, with an Event suffix that the
            // method name lacks.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(DrugSearchView view) {
            view.handleRequestError(errorMessage);
        }
    }
}

/*
 * Turns each VidalSearchView call into a command object so that the Moxy view state can forward it
 * to views attached now and replay it to views that attach later. The views list and the
 * viewCommands queue come from ErrorLoaderViewState. Each public method builds its command, lets
 * viewCommands.beforeApply update the queue according to the command's strategy, forwards the
 * call, then lets afterApply finish. The strategy given to each command's constructor decides what
 * is replayed: AddToEndSingleStrategy keeps only the latest command of that class,
 * OneExecutionStateStrategy drops the command once it is applied, and SkipStrategy keeps nothing.
 */
package app.views;

import java.util.List;

import items.ListItem;
import searchitems.ProductInfo;
import searchitems.SearchModeItem;
import ru.torlenia.models.vidal.VidalProductSearchMode;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Follows the same scheme as ProfileViewState, but for VidalSearchView. Each call becomes a
 * command that goes to viewCommands.beforeApply, is forwarded to every view in views, and then goes to viewCommands.afterApply
 * only when at least one view was called.
 */
public class VidalSearchViewState extends ErrorLoaderViewState<VidalSearchView> implements VidalSearchView {

    /**
     * Replay form of showCurrentSearchModeName. Under AddToEndSingleStrategy a new command of this
     * class removes the queued one, so after calls with 0 and then 2, a view that attaches later
     * is given only index 2.
     */
    public class ShowCurrentSearchModeNameCommand extends ViewCommand<VidalSearchView> {
        public final int modeIndex;

        /**
         * The index is stored without a bounds check and reaches showCurrentSearchModeName as given,
         * negative values included.
         */
        ShowCurrentSearchModeNameCommand(int i) {
            super("showCurrentSearchModeName", AddToEndSingleStrategy.class);
            this.modeIndex = i;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.showCurrentSearchModeName(this.modeIndex);
        }
    }

    /**
     * beforeApply runs before any view is called, so the queue is already updated if a view throws
     * during the loop; afterApply is then skipped.
     */
    @Override
    public void showCurrentSearchModeName(int i) {
        // The command is built and handed over even when views is null or empty. In that case no
        // view sees the call now.
        ShowCurrentSearchModeNameCommand showCurrentSearchModeNameCommand = new ShowCurrentSearchModeNameCommand(i);
        this.viewCommands.beforeApply(showCurrentSearchModeNameCommand);

        // With no views attached the call is only queued; a view that attaches later gets it
        // through apply.
        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                // Live views receive the argument itself; apply is not used on this path and
                // serves only the replay from viewCommands.
                view.showCurrentSearchModeName(i);
            }

            // afterApply is reached only when at least one view ran; for AddToEndSingleStrategy it
            // leaves the queued command in place for later views.
            this.viewCommands.afterApply(showCurrentSearchModeNameCommand);
        }
    }

    /**
     * Replay form of setupSearchView. SkipStrategy leaves the queue unchanged, so only views
     * attached at call time see the query, and a view attaching later never does.
     */
    public class SetupSearchViewCommand extends ViewCommand<VidalSearchView> {
        public final String query;

        /**
         * The query is stored as given, null included. This command and ShowSearchModesCommand are
         * the two here that pass SkipStrategy.
         */
        SetupSearchViewCommand(String str) {
            super("setupSearchView", SkipStrategy.class);
            this.query = str;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.setupSearchView(this.query);
        }
    }

    @Override
    public void setupSearchView(String query) {
        SetupSearchViewCommand setupSearchViewCommand = new SetupSearchViewCommand(query);
        this.viewCommands.beforeApply(setupSearchViewCommand);

        // For a SkipStrategy command this branch is the only delivery; if views is empty, the
        // query is dropped.
        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.setupSearchView(query);
            }

            this.viewCommands.afterApply(setupSearchViewCommand);
        }
    }

    /**
     * AddToEndSingleStrategy matches by command class, so clearing does not remove queued
     * ShowDrugsCommand or AddProductsCommand entries, and their order in the queue decides the
     * replay. After showDrugs(A), clearList, showDrugs(B), the earlier show is removed and B is
     * appended after the clear, so replay clears and then shows B.
     */
    public class ClearDrugListCommand extends ViewCommand<VidalSearchView> {
        ClearDrugListCommand() {
            super("clearList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VidalSearchView view) {
            view.clearList();
        }
    }

    /**
     * No argument is captured, so replaying this command always clears, whatever the list held at
     * the time.
     */
    @Override
    public void clearList() {
        ClearDrugListCommand clearDrugListCommand = new ClearDrugListCommand();
        this.viewCommands.beforeApply(clearDrugListCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.clearList();
            }

            this.viewCommands.afterApply(clearDrugListCommand);
        }
    }

    /**
     * Replay form of showSearchModes. SkipStrategy queues nothing here while
     * HideSearchModesCommand is queued, so a view attaching later can be sent the hide without
     * ever having been sent the modes.
     */
    public class ShowSearchModesCommand extends ViewCommand<VidalSearchView> {
        public final List<SearchModeItem> searchModes;

        /**
         * Only the list reference is stored. Changes the caller makes to the list later are
         * visible when the command is replayed.
         */
        ShowSearchModesCommand(List<SearchModeItem> list) {
            super("showSearchModes", SkipStrategy.class);
            this.searchModes = list;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.showSearchModes(this.searchModes);
        }
    }

    @Override
    public void showSearchModes(List<SearchModeItem> searchModes) {
        ShowSearchModesCommand showSearchModesCommand = new ShowSearchModesCommand(searchModes);
        this.viewCommands.beforeApply(showSearchModesCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.showSearchModes(searchModes);
            }

            this.viewCommands.afterApply(showSearchModesCommand);
        }
    }

    /**
     * Repeated hides collapse to a single queued command, the latest one.
     */
    public class HideDrugLoaderCommand extends ViewCommand<VidalSearchView> {
        HideDrugLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VidalSearchView view) {
            view.hideLoader();
        }
    }

    @Override
    public void hideLoader() {
        HideDrugLoaderCommand hideDrugLoaderCommand = new HideDrugLoaderCommand();
        this.viewCommands.beforeApply(hideDrugLoaderCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.hideLoader();
            }

            this.viewCommands.afterApply(hideDrugLoaderCommand);
        }
    }

    /**
     * Replay form of showDrugs; each new call replaces the queued ShowDrugsCommand, so only the
     * most recent full list is replayed.
     */
    public class ShowDrugsCommand extends ViewCommand<VidalSearchView> {
        public final List<ListItem> drugs;

        /**
         * The drugs list is kept by reference. A replay calls showDrugs with that same
         * object.
         */
        ShowDrugsCommand(List<ListItem> list) {
            super("showDrugs", AddToEndSingleStrategy.class);
            this.drugs = list;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.showDrugs(this.drugs);
        }
    }

    @Override
    public void showDrugs(List<ListItem> drugs) {
        ShowDrugsCommand showDrugsCommand = new ShowDrugsCommand(drugs);
        // Because the earlier ShowDrugsCommand is removed here, an AddProductsCommand queued
        // before it stays ahead of the new list on replay: addProducts(C) then showDrugs(D)
        // replays as add C, then show D.
        this.viewCommands.beforeApply(showDrugsCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.showDrugs(drugs);
            }

            this.viewCommands.afterApply(showDrugsCommand);
        }
    }

    /**
     * The tag string is not the method name, but AddToEndSingleStrategy matches commands by class,
     * so the tag does not change which error stays queued.
     */
    public class HandleRequestErrorCommand extends ViewCommand<VidalSearchView> {
        public final String message;

        HandleRequestErrorCommand(String str) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.handleRequestError(this.message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(message);
        // The message stays queued until a newer HandleRequestErrorCommand replaces it, so a view
        // that is recreated is shown the latest error again.
        this.viewCommands.beforeApply(handleRequestErrorCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.handleRequestError(message);
            }

            this.viewCommands.afterApply(handleRequestErrorCommand);
        }
    }

    public class HideSearchModesCommand extends ViewCommand<VidalSearchView> {
        HideSearchModesCommand() {
            super("hideSearchModes", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VidalSearchView view) {
            view.hideSearchModes();
        }
    }

    @Override
    public void hideSearchModes() {
        HideSearchModesCommand hideSearchModesCommand = new HideSearchModesCommand();
        this.viewCommands.beforeApply(hideSearchModesCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.hideSearchModes();
            }

            this.viewCommands.afterApply(hideSearchModesCommand);
        }
    }

    /**
     * Empty-query, not-found and drug-list commands are separate classes, so all of them can sit
     * in the queue at once and replay in the order they were last issued.
     */
    public class ShowEmptyQueryViewCommand extends ViewCommand<VidalSearchView> {
        ShowEmptyQueryViewCommand() {
            super("showEmptyQueryView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VidalSearchView view) {
            view.showEmptyQueryView();
        }
    }

    @Override
    public void showEmptyQueryView() {
        ShowEmptyQueryViewCommand showEmptyQueryViewCommand = new ShowEmptyQueryViewCommand();
        this.viewCommands.beforeApply(showEmptyQueryViewCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.showEmptyQueryView();
            }

            this.viewCommands.afterApply(showEmptyQueryViewCommand);
        }
    }

    /**
     * OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply. With
     * a view attached it is therefore never replayed, and with none it waits and is delivered once
     * to the next view.
     */
    public class ShowUpdateViewCommand extends ViewCommand<VidalSearchView> {
        ShowUpdateViewCommand() {
            super("showUpdateView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalSearchView view) {
            view.showUpdateView();
        }
    }

    @Override
    public void showUpdateView() {
        // With several views attached, each one receives the call, but the single command is
        // removed after the loop, so none of them sees it again.
        ShowUpdateViewCommand showUpdateViewCommand = new ShowUpdateViewCommand();
        this.viewCommands.beforeApply(showUpdateViewCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.showUpdateView();
            }

            this.viewCommands.afterApply(showUpdateViewCommand);
        }
    }

    /**
     * Same tag style and replacement scheme as HandleRequestErrorCommand, but a separate class, so
     * a request error and a connection error can both be queued.
     */
    public class HandleNoConnectionCommand extends ViewCommand<VidalSearchView> {
        public final String message;

        HandleNoConnectionCommand(String str) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.handleNoConnection(this.message);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        this.viewCommands.beforeApply(handleNoConnectionCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.handleNoConnection(message);
            }

            this.viewCommands.afterApply(handleNoConnectionCommand);
        }
    }

    public class ShowNotFoundViewCommand extends ViewCommand<VidalSearchView> {
        ShowNotFoundViewCommand() {
            super("showNotFoundView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VidalSearchView view) {
            view.showNotFoundView();
        }
    }

    @Override
    public void showNotFoundView() {
        ShowNotFoundViewCommand showNotFoundViewCommand = new ShowNotFoundViewCommand();
        this.viewCommands.beforeApply(showNotFoundViewCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.showNotFoundView();
            }

            this.viewCommands.afterApply(showNotFoundViewCommand);
        }
    }

    /**
     * Replay form of addProducts. Only the latest AddProductsCommand is kept: after showDrugs(A),
     * addProducts(B), addProducts(C), replay calls showDrugs(A) and then addProducts(C), so a
     * reattached view never gets B.
     */
    public class AddProductsCommand extends ViewCommand<VidalSearchView> {
        public final List<ListItem> products;

        /**
         * The products list is held by reference, not copied. A caller that reuses and clears it
         * afterwards would affect later replays.
         */
        AddProductsCommand(List<ListItem> list) {
            super("addProducts", AddToEndSingleStrategy.class);
            this.products = list;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.addProducts(this.products);
        }
    }

    @Override
    public void addProducts(List<ListItem> products) {
        // The same list object goes to the command and to each held view, so all of them share it.
        AddProductsCommand addProductsCommand = new AddProductsCommand(products);
        this.viewCommands.beforeApply(addProductsCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.addProducts(products);
            }

            this.viewCommands.afterApply(addProductsCommand);
        }
    }

    /**
     * Like ShowUpdateViewCommand, this is delivered once and then dropped from the queue; the tag
     * matches the view method, not the class name.
     */
    public class DownloadOptionsCommand extends ViewCommand<VidalSearchView> {
        DownloadOptionsCommand() {
            super("showDownloadOptionsFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalSearchView view) {
            view.showDownloadOptionsFragment();
        }
    }

    @Override
    public void showDownloadOptionsFragment() {
        DownloadOptionsCommand downloadOptionsCommand = new DownloadOptionsCommand();
        this.viewCommands.beforeApply(downloadOptionsCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.showDownloadOptionsFragment();
            }

            this.viewCommands.afterApply(downloadOptionsCommand);
        }
    }

    /**
     * Replay form of openScreenVidalDetails under OneExecutionStateStrategy: a call made with no
     * view attached opens the details screen once on the next attach, not on every later one.
     */
    public class OpenVidalDetailsCommand extends ViewCommand<VidalSearchView> {
        public final ProductInfo product;
        public final VidalProductSearchMode searchMode;

        /**
         * Both values are captured together, so a replay opens the product with the search mode it
         * was first opened with. Either may be null and is passed on as is.
         */
        OpenVidalDetailsCommand(ProductInfo productInfo, VidalProductSearchMode vidalProductSearchMode) {
            super("openScreenVidalDetails", OneExecutionStateStrategy.class);
            this.product = productInfo;
            this.searchMode = vidalProductSearchMode;
        }

        @Override
        public void apply(VidalSearchView view) {
            view.openScreenVidalDetails(this.product, this.searchMode);
        }
    }

    @Override
    public void openScreenVidalDetails(ProductInfo product, VidalProductSearchMode searchMode) {
        OpenVidalDetailsCommand openVidalDetailsCommand = new OpenVidalDetailsCommand(product, searchMode);
        // Without a held view, only viewCommands.beforeApply receives the command, and openScreenVidalDetails is not
        // called here.
        this.viewCommands.beforeApply(openVidalDetailsCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (VidalSearchView view : this.views) {
                view.openScreenVidalDetails(product, searchMode);
            }

            // This line is reached only after every held view has returned from openScreenVidalDetails.
            // If one of them throws, this line is skipped.
            this.viewCommands.afterApply(openVidalDetailsCommand);
        }
    }
}

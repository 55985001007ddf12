package app.views;

import java.util.List;

import dh.ListItem;
import fh.ProductInfo;
import fh.SearchModeItem;
import ru.torlenia.models.vidal.VidalProductSearchMode;

/**
 * Follows the same scheme as ProgramListViewState, but for VidalSearchView. Each call becomes a
 * command that goes to this.a.b, is forwarded to every view in this.b, and then goes to this.a.a
 * only when at least one view was called.
 */
public class DrugSearchViewState extends s1.a_2<VidalSearchView> implements VidalSearchView {

    public class ShowCurrentSearchModeNameCommand extends s1.b_2<VidalSearchView> {
        public final int modeIndex;

        /**
         * The index is stored without a bounds check and reaches showResultCount as given,
         * negative values included.
         */
        ShowCurrentSearchModeNameCommand(int i) {
            super("showCurrentSearchModeName", t1.a_2.class);
            this.modeIndex = i;
        }

        @Override
        public void a(VidalSearchView view) {
            view.showResultCount(this.modeIndex);
        }
    }

    @Override
    public void showResultCount(int i) {
        // The command is built and handed over even when this.b is null or empty. In that case no
        // view sees the call now.
        ShowCurrentSearchModeNameCommand showCurrentSearchModeNameCommand = new ShowCurrentSearchModeNameCommand(i);
        this.a.b(showCurrentSearchModeNameCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.showResultCount(i);
            }

            this.a.a(showCurrentSearchModeNameCommand);
        }
    }

    public class SetupSearchViewCommand extends s1.b_2<VidalSearchView> {
        public final String query;

        /**
         * The query is stored as given, null included. This command and ShowSearchModesCommand are
         * the two here that pass t1.e_2.
         */
        SetupSearchViewCommand(String str) {
            super("setupSearchView", t1.e_2.class);
            this.query = str;
        }

        @Override
        public void a(VidalSearchView view) {
            view.setupSearchView(this.query);
        }
    }

    @Override
    public void setupSearchView(String query) {
        SetupSearchViewCommand setupSearchViewCommand = new SetupSearchViewCommand(query);
        this.a.b(setupSearchViewCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.setupSearchView(query);
            }

            this.a.a(setupSearchViewCommand);
        }
    }

    public class ClearDrugListCommand extends s1.b_2<VidalSearchView> {
        ClearDrugListCommand() {
            super("clearList", t1.a_2.class);
        }

        @Override
        public void a(VidalSearchView view) {
            view.clearSearch();
        }
    }

    @Override
    public void clearSearch() {
        ClearDrugListCommand clearDrugListCommand = new ClearDrugListCommand();
        this.a.b(clearDrugListCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.clearSearch();
            }

            this.a.a(clearDrugListCommand);
        }
    }

    public class ShowSearchModesCommand extends s1.b_2<VidalSearchView> {
        public final List<SearchModeItem> searchModes;

        /**
         * Only the list reference is stored. Changes the caller makes to the list later are
         * visible when the command is replayed.
         */
        ShowSearchModesCommand(List<SearchModeItem> list) {
            super("showSearchModes", t1.e_2.class);
            this.searchModes = list;
        }

        @Override
        public void a(VidalSearchView view) {
            view.showFilters(this.searchModes);
        }
    }

    @Override
    public void showFilters(List<SearchModeItem> searchModes) {
        ShowSearchModesCommand showSearchModesCommand = new ShowSearchModesCommand(searchModes);
        this.a.b(showSearchModesCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.showFilters(searchModes);
            }

            this.a.a(showSearchModesCommand);
        }
    }

    public class HideDrugLoaderCommand extends s1.b_2<VidalSearchView> {
        HideDrugLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(VidalSearchView view) {
            view.hideLoader();
        }
    }

    @Override
    public void hideLoader() {
        HideDrugLoaderCommand hideDrugLoaderCommand = new HideDrugLoaderCommand();
        this.a.b(hideDrugLoaderCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.hideLoader();
            }

            this.a.a(hideDrugLoaderCommand);
        }
    }

    public class ShowDrugsCommand extends s1.b_2<VidalSearchView> {
        public final List<ListItem> drugs;

        /**
         * The drugs list is kept by reference. A replay calls showSuggestions with that same
         * object.
         */
        ShowDrugsCommand(List<ListItem> list) {
            super("showDrugs", t1.a_2.class);
            this.drugs = list;
        }

        @Override
        public void a(VidalSearchView view) {
            view.showSuggestions(this.drugs);
        }
    }

    @Override
    public void showSuggestions(List<ListItem> drugs) {
        ShowDrugsCommand showDrugsCommand = new ShowDrugsCommand(drugs);
        this.a.b(showDrugsCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.showSuggestions(drugs);
            }

            this.a.a(showDrugsCommand);
        }
    }

    public class HandleRequestErrorCommand extends s1.b_2<VidalSearchView> {
        public final String message;

        HandleRequestErrorCommand(String str) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = str;
        }

        @Override
        public void a(VidalSearchView view) {
            view.handleRequestError(this.message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(message);
        this.a.b(handleRequestErrorCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.handleRequestError(message);
            }

            this.a.a(handleRequestErrorCommand);
        }
    }

    public class HideSearchModesCommand extends s1.b_2<VidalSearchView> {
        HideSearchModesCommand() {
            super("hideSearchModes", t1.a_2.class);
        }

        @Override
        public void a(VidalSearchView view) {
            view.showVidalProgress();
        }
    }

    @Override
    public void showVidalProgress() {
        HideSearchModesCommand hideSearchModesCommand = new HideSearchModesCommand();
        this.a.b(hideSearchModesCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.showVidalProgress();
            }

            this.a.a(hideSearchModesCommand);
        }
    }

    public class ShowEmptyQueryViewCommand extends s1.b_2<VidalSearchView> {
        ShowEmptyQueryViewCommand() {
            super("showEmptyQueryView", t1.a_2.class);
        }

        @Override
        public void a(VidalSearchView view) {
            view.showEmptyQueryView();
        }
    }

    @Override
    public void showEmptyQueryView() {
        ShowEmptyQueryViewCommand showEmptyQueryViewCommand = new ShowEmptyQueryViewCommand();
        this.a.b(showEmptyQueryViewCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.showEmptyQueryView();
            }

            this.a.a(showEmptyQueryViewCommand);
        }
    }

    public class ShowUpdateViewCommand extends s1.b_2<VidalSearchView> {
        ShowUpdateViewCommand() {
            super("showUpdateView", t1.c_2.class);
        }

        @Override
        public void a(VidalSearchView view) {
            view.showSearchMode();
        }
    }

    @Override
    public void showSearchMode() {
        ShowUpdateViewCommand showUpdateViewCommand = new ShowUpdateViewCommand();
        this.a.b(showUpdateViewCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.showSearchMode();
            }

            this.a.a(showUpdateViewCommand);
        }
    }

    public class HandleNoConnectionCommand extends s1.b_2<VidalSearchView> {
        public final String message;

        HandleNoConnectionCommand(String str) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = str;
        }

        @Override
        public void a(VidalSearchView view) {
            view.handleNoConnection(this.message);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        this.a.b(handleNoConnectionCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.handleNoConnection(message);
            }

            this.a.a(handleNoConnectionCommand);
        }
    }

    public class ShowNotFoundViewCommand extends s1.b_2<VidalSearchView> {
        ShowNotFoundViewCommand() {
            super("showNotFoundView", t1.a_2.class);
        }

        @Override
        public void a(VidalSearchView view) {
            view.showNotFound();
        }
    }

    @Override
    public void showNotFound() {
        ShowNotFoundViewCommand showNotFoundViewCommand = new ShowNotFoundViewCommand();
        this.a.b(showNotFoundViewCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.showNotFound();
            }

            this.a.a(showNotFoundViewCommand);
        }
    }

    public class AddProductsCommand extends s1.b_2<VidalSearchView> {
        public final List<ListItem> products;

        /**
         * The products list is held by reference, not copied. A caller that reuses and clears it
         * afterwards would affect later replays.
         */
        AddProductsCommand(List<ListItem> list) {
            super("addProducts", t1.a_2.class);
            this.products = list;
        }

        @Override
        public void a(VidalSearchView view) {
            view.addProducts(this.products);
        }
    }

    @Override
    public void addProducts(List<ListItem> products) {
        // The same list object goes to the command and to each held view, so all of them share it.
        AddProductsCommand addProductsCommand = new AddProductsCommand(products);
        this.a.b(addProductsCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.addProducts(products);
            }

            this.a.a(addProductsCommand);
        }
    }

    public class DownloadOptionsCommand extends s1.b_2<VidalSearchView> {
        DownloadOptionsCommand() {
            super("showDownloadOptionsFragment", t1.c_2.class);
        }

        @Override
        public void a(VidalSearchView view) {
            view.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        DownloadOptionsCommand downloadOptionsCommand = new DownloadOptionsCommand();
        this.a.b(downloadOptionsCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.hideKeyboard();
            }

            this.a.a(downloadOptionsCommand);
        }
    }

    public class OpenVidalDetailsCommand extends s1.b_2<VidalSearchView> {
        public final ProductInfo product;
        public final VidalProductSearchMode searchMode;

        /**
         * Both values are captured together, so a replay opens the product with the search mode it
         * was first opened with. Either may be null and is passed on as is.
         */
        OpenVidalDetailsCommand(ProductInfo productInfo, VidalProductSearchMode vidalProductSearchMode) {
            super("openScreenVidalDetails", t1.c_2.class);
            this.product = productInfo;
            this.searchMode = vidalProductSearchMode;
        }

        @Override
        public void a(VidalSearchView view) {
            view.openProductScreen(this.product, this.searchMode);
        }
    }

    @Override
    public void openProductScreen(ProductInfo product, VidalProductSearchMode searchMode) {
        OpenVidalDetailsCommand openVidalDetailsCommand = new OpenVidalDetailsCommand(product, searchMode);
        // Without a held view, only this.a.b receives the command, and openProductScreen is not
        // called here.
        this.a.b(openVidalDetailsCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (VidalSearchView view : this.b) {
                view.openProductScreen(product, searchMode);
            }

            // This line is reached only after every held view has returned from openProductScreen.
            // If one of them throws, this line is skipped.
            this.a.a(openVidalDetailsCommand);
        }
    }
}

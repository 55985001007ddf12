package app.views;

import app.items.ListItem;
import app.products.ProductInfo;
import java.util.List;

/**
 * Each DrugSearchView call is wrapped in a command object, which can later apply the same call to
 * a single view through its a method. Every method here runs in the same order: build the command,
 * pass it to a.b, call every view in b, then pass it to a.a.
 */
public class DrugSearchViewWrapper extends s1.a_2<DrugSearchView> implements DrugSearchView {

    @Override
    public void handleNoConnection(String errorMessage) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(
                errorMessage);
        // a.b gets the command before b is checked, so it receives it even when no view is
        // attached.
        a.b(command);
        // If b is null or empty, the loop and a.a are both skipped. a.a runs only after every view
        // in b has been called.
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.handleNoConnection(errorMessage);
            }
            a.a(command);
        }
    }

    @Override
    public void setSearchViewEmptyState() {
        SetSearchViewEmptyStateCommand command = new SetSearchViewEmptyStateCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.setSearchViewEmptyState();
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(
                errorMessage);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.handleRequestError(errorMessage);
            }
            a.a(command);
        }
    }

    @Override
    public void addProducts(List<ListItem> products) {
        AddProductsCommand command = new AddProductsCommand(
                products);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.addProducts(products);
            }
            a.a(command);
        }
    }

    @Override
    public void showDrugs(List<ListItem> drugs) {
        ShowDrugsCommand command = new ShowDrugsCommand(
                drugs);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.showDrugs(drugs);
            }
            a.a(command);
        }
    }

    @Override
    public void setSearchViewFilledState() {
        SetSearchViewFilledStateCommand command = new SetSearchViewFilledStateCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.setSearchViewFilledState();
            }
            a.a(command);
        }
    }

    @Override
    public void clearList() {
        ClearListCommand command = new ClearListCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.clearList();
            }
            a.a(command);
        }
    }

    @Override
    public void openScreenVidalDetails(ProductInfo vidalDetails) {
        OpenVidalDetailsCommand command = new OpenVidalDetailsCommand(
                vidalDetails);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.openScreenVidalDetails(vidalDetails);
            }
            a.a(command);
        }
    }

    @Override
    public void showNotFoundView() {
        ShowNotFoundViewCommand command = new ShowNotFoundViewCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.showNotFoundView();
            }
            a.a(command);
        }
    }

    @Override
    public void setupSearchView(String query) {
        SetupSearchViewCommand command = new SetupSearchViewCommand(
                query);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.setupSearchView(query);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DrugSearchView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    /**
     * Each command stores its arguments in final fields and replays the matching view method in a.
     * The command classes are non-static inner classes, so each instance holds a reference to the
     * wrapper that created it.
     */
    public class ShowDrugsCommand extends s1.b_2<DrugSearchView> {

        /**
         * This stores the caller's list reference, not a copy. Later changes to that list show up
         * when the command is replayed.
         */
        public final List<ListItem> drugs;

        ShowDrugsCommand(List<ListItem> drugs) {
            // The first argument is a tag string and the second is a class. Most commands in this
            // wrapper pass t1.a_2.
            super("showDrugs", t1.a_2.class);
            this.drugs = drugs;
        }

        @Override
        public void a(DrugSearchView view) {
            view.showDrugs(drugs);
        }
    }

    public class AddProductsCommand extends s1.b_2<DrugSearchView> {

        public final List<ListItem> products;

        AddProductsCommand(List<ListItem> products) {
            super("addProducts", t1.a_2.class);
            this.products = products;
        }

        @Override
        public void a(DrugSearchView view) {
            view.addProducts(products);
        }
    }

    public class ShowNotFoundViewCommand extends s1.b_2<DrugSearchView> {

        ShowNotFoundViewCommand() {
            super("showNotFoundView", t1.a_2.class);
        }

        @Override
        public void a(DrugSearchView view) {
            view.showNotFoundView();
        }
    }

    public class ClearListCommand extends s1.b_2<DrugSearchView> {

        ClearListCommand() {
            super("clearList", t1.a_2.class);
        }

        @Override
        public void a(DrugSearchView view) {
            view.clearList();
        }
    }

    public class OpenVidalDetailsCommand extends s1.b_2<DrugSearchView> {

        public final ProductInfo vidalDetails;

        OpenVidalDetailsCommand(ProductInfo vidalDetails) {
            // Only this command and SetupSearchViewCommand pass t1.c_2 here; all the others pass
            // t1.a_2. Keep that split when adding or editing commands.
            super("openScreenVidalDetails", t1.c_2.class);
            this.vidalDetails = vidalDetails;
        }

        @Override
        public void a(DrugSearchView view) {
            view.openScreenVidalDetails(vidalDetails);
        }
    }

    public class SetSearchViewEmptyStateCommand extends s1.b_2<DrugSearchView> {

        SetSearchViewEmptyStateCommand() {
            super("setSearchViewEmptyState", t1.a_2.class);
        }

        @Override
        public void a(DrugSearchView view) {
            view.setSearchViewEmptyState();
        }
    }

    public class SetSearchViewFilledStateCommand extends s1.b_2<DrugSearchView> {

        SetSearchViewFilledStateCommand() {
            super("setSearchViewFilledState", t1.a_2.class);
        }

        @Override
        public void a(DrugSearchView view) {
            view.setSearchViewFilledState();
        }
    }

    public class SetupSearchViewCommand extends s1.b_2<DrugSearchView> {

        public final String query;

        SetupSearchViewCommand(String query) {
            // Passes t1.c_2, the same as OpenVidalDetailsCommand.
            super("setupSearchView", t1.c_2.class);
            this.query = query;
        }

        @Override
        public void a(DrugSearchView view) {
            view.setupSearchView(query);
        }
    }

    public class HideLoaderCommand extends s1.b_2<DrugSearchView> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(DrugSearchView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand extends s1.b_2<DrugSearchView> {

        public final String errorMessage;

        HandleNoConnectionEventCommand(String errorMessage) {
            // The tag does not have to equal the method name. This tag ends in Event, but the
            // replayed method is handleNoConnection.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(DrugSearchView view) {
            view.handleNoConnection(errorMessage);
        }
    }

    public class HandleRequestErrorEventCommand extends s1.b_2<DrugSearchView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            // Also ends in Event, while the replayed method is handleRequestError.
            super("handleRequestErrorEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(DrugSearchView view) {
            view.handleRequestError(errorMessage);
        }
    }
}

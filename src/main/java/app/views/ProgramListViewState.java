package app.views;

import java.util.List;

import dh.ListItem;

/**
 * Implements ProfileView by turning every call into a command object and forwarding the same call
 * to each view held in this.b. Every method below keeps one order: the command goes to this.a.b
 * first, then to the views, and then to this.a.a only if the views were called. A new method
 * should keep that order and come with its own command class.
 */
public class ProgramListViewState extends s1.a_2<ProfileView> implements ProfileView {

    /**
     * This is an inner (non-static) class, so each instance holds a reference to the enclosing
     * ProgramListViewState. Its constructor is package-private, so only code in app.views can
     * create one.
     */
    public class HandleNoConnectionCommand extends s1.b_2<ProfileView> {
        public final String message;

        /**
         * The message is stored as given. A null is kept and passed on unchanged, because nothing
         * here checks it.
         */
        HandleNoConnectionCommand(String messageArg) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = messageArg;
        }

        /**
         * Replays handleNoConnection with the message captured at construction. A later call makes
         * a new command and does not change this one.
         */
        @Override
        public void a(ProfileView view) {
            view.handleNoConnection(this.message);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        // A fresh command is built on every call, even when no view is held, so this.a.b always
        // receives it.
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        this.a.b(handleNoConnectionCommand);

        // A null this.b and an empty one are handled the same way: no view is called, and this.a.a
        // is skipped for this command.
        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.handleNoConnection(message);
            }

            // This line runs only after every view in this.b has been called. If one of those
            // views throws, the loop stops early and this line is not reached.
            this.a.a(handleNoConnectionCommand);
        }
    }

    public class HandleRequestErrorCommand extends s1.b_2<ProfileView> {
        public final String message;

        HandleRequestErrorCommand(String messageArg) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = messageArg;
        }

        @Override
        public void a(ProfileView view) {
            view.handleRequestError(this.message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // Same order as handleNoConnection: this.a.b first, then every held view, then this.a.a.
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(message);
        this.a.b(handleRequestErrorCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.handleRequestError(message);
            }

            this.a.a(handleRequestErrorCommand);
        }
    }

    public class HideLastItemLoaderCommand extends s1.b_2<ProfileView> {
        HideLastItemLoaderCommand() {
            super("hideLastItemLoader", t1.a_2.class);
        }

        /**
         * Replays showNoResults. The command carries no arguments, so every replay makes the same
         * call.
         */
        @Override
        public void a(ProfileView view) {
            view.showNoResults();
        }
    }

    @Override
    public void showNoResults() {
        HideLastItemLoaderCommand hideLastItemLoaderCommand = new HideLastItemLoaderCommand();
        this.a.b(hideLastItemLoaderCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showNoResults();
            }

            this.a.a(hideLastItemLoaderCommand);
        }
    }

    public class SetFiltersCountCommand extends s1.b_2<ProfileView> {
        public final int count;

        /**
         * The count is stored without a range check, so zero or negative values reach showCounter
         * as given.
         */
        SetFiltersCountCommand(int countArg) {
            super("setFiltersCount", t1.a_2.class);
            this.count = countArg;
        }

        @Override
        public void a(ProfileView view) {
            view.showCounter(this.count);
        }
    }

    @Override
    public void showCounter(int count) {
        // Each call builds its own command with its own count. Two quick calls therefore produce
        // two commands rather than one updated one.
        SetFiltersCountCommand setFiltersCountCommand = new SetFiltersCountCommand(count);
        this.a.b(setFiltersCountCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showCounter(count);
            }

            this.a.a(setFiltersCountCommand);
        }
    }

    public class SetStateFeatureDisabledCommand extends s1.b_2<ProfileView> {
        SetStateFeatureDisabledCommand() {
            super("setStateFeatureDisabled", t1.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showSaved();
        }
    }

    @Override
    public void showSaved() {
        SetStateFeatureDisabledCommand setStateFeatureDisabledCommand = new SetStateFeatureDisabledCommand();
        this.a.b(setStateFeatureDisabledCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showSaved();
            }

            this.a.a(setStateFeatureDisabledCommand);
        }
    }

    public class SetStateMenuCollapsedCommand extends s1.b_2<ProfileView> {
        public final boolean collapsed;

        /**
         * The flag is final, so a replay always passes the value from the original call to
         * setButtonEnabled.
         */
        SetStateMenuCollapsedCommand(boolean collapsedArg) {
            super("setStateMenuCollapsed", t1.a_2.class);
            this.collapsed = collapsedArg;
        }

        @Override
        public void a(ProfileView view) {
            view.setButtonEnabled(this.collapsed);
        }
    }

    @Override
    public void setButtonEnabled(boolean collapsed) {
        SetStateMenuCollapsedCommand setStateMenuCollapsedCommand = new SetStateMenuCollapsedCommand(collapsed);
        this.a.b(setStateMenuCollapsedCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.setButtonEnabled(collapsed);
            }

            this.a.a(setStateMenuCollapsedCommand);
        }
    }

    public class SetNotFoundViewVisibleCommand extends s1.b_2<ProfileView> {
        public final boolean visible;

        /**
         * The captured flag is what setRefreshing receives on replay, whatever later calls have
         * passed.
         */
        SetNotFoundViewVisibleCommand(boolean visibleArg) {
            super("setNotFoundViewVisible", t1.a_2.class);
            this.visible = visibleArg;
        }

        @Override
        public void a(ProfileView view) {
            view.setRefreshing(this.visible);
        }
    }

    @Override
    public void setRefreshing(boolean visible) {
        SetNotFoundViewVisibleCommand setNotFoundViewVisibleCommand = new SetNotFoundViewVisibleCommand(visible);
        this.a.b(setNotFoundViewVisibleCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.setRefreshing(visible);
            }

            this.a.a(setNotFoundViewVisibleCommand);
        }
    }

    public class HideMenuCommand extends s1.b_2<ProfileView> {
        HideMenuCommand() {
            super("hideMenu", t1.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showNotFound();
        }
    }

    @Override
    public void showNotFound() {
        HideMenuCommand hideMenuCommand = new HideMenuCommand();
        this.a.b(hideMenuCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showNotFound();
            }

            this.a.a(hideMenuCommand);
        }
    }

    public class SetShouldShowItemLoaderCommand extends s1.b_2<ProfileView> {
        public final boolean shown;

        /**
         * A replay passes the captured flag to setFavorite. A later call with the opposite value
         * is a separate command.
         */
        SetShouldShowItemLoaderCommand(boolean shownArg) {
            super("setShouldShowItemLoader", t1.a_2.class);
            this.shown = shownArg;
        }

        @Override
        public void a(ProfileView view) {
            view.setFavorite(this.shown);
        }
    }

    @Override
    public void setFavorite(boolean shown) {
        SetShouldShowItemLoaderCommand setShouldShowItemLoaderCommand = new SetShouldShowItemLoaderCommand(shown);
        this.a.b(setShouldShowItemLoaderCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.setFavorite(shown);
            }

            this.a.a(setShouldShowItemLoaderCommand);
        }
    }

    public class OpenMembershipContractInfoCommand extends s1.b_2<ProfileView> {
        OpenMembershipContractInfoCommand() {
            // This passes t1.c_2, as the other open-screen commands, addItems and clearList do
            // here. Most other commands in this class pass t1.a_2.
            super("openScreenMembershipContractInfo", t1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showRetry();
        }
    }

    /**
     * Same order as the other methods. Without a held view, only this.a.b sees the command.
     */
    @Override
    public void showRetry() {
        OpenMembershipContractInfoCommand openMembershipContractInfoCommand = new OpenMembershipContractInfoCommand();
        this.a.b(openMembershipContractInfoCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showRetry();
            }

            this.a.a(openMembershipContractInfoCommand);
        }
    }

    public class HideLoaderCommand extends s1.b_2<ProfileView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.hideLoader();
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.a.b(hideLoaderCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.hideLoader();
            }

            this.a.a(hideLoaderCommand);
        }
    }

    public class HandleRetryCommand extends s1.b_2<ProfileView> {
        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.handleRetry();
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        this.a.b(handleRetryCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.handleRetry();
            }

            this.a.a(handleRetryCommand);
        }
    }

    public class SetStateAuthCommand extends s1.b_2<ProfileView> {
        SetStateAuthCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showLoader();
        }
    }

    @Override
    public void showLoader() {
        SetStateAuthCommand setStateAuthCommand = new SetStateAuthCommand();
        this.a.b(setStateAuthCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showLoader();
            }

            this.a.a(setStateAuthCommand);
        }
    }

    public class AddItemsCommand extends s1.b_2<ProfileView> {
        public final List<ListItem> items;

        /**
         * Only the list reference is stored, not a copy. If the caller changes that list after
         * this call, a replay through a(view) sees the changed contents.
         */
        AddItemsCommand(List<ListItem> itemsArg) {
            super("addItems", t1.c_2.class);
            this.items = itemsArg;
        }

        @Override
        public void a(ProfileView view) {
            view.showItems(this.items);
        }
    }

    @Override
    public void showItems(List<ListItem> items) {
        // The same list object goes both to the command and to every held view, so all of them
        // share it.
        AddItemsCommand addItemsCommand = new AddItemsCommand(items);
        this.a.b(addItemsCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showItems(items);
            }

            this.a.a(addItemsCommand);
        }
    }

    public class OpenUpdateAppCommand extends s1.b_2<ProfileView> {
        OpenUpdateAppCommand() {
            super("openScreenUpdateApp", t1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.hideLoader3();
        }
    }

    @Override
    public void hideLoader3() {
        OpenUpdateAppCommand openUpdateAppCommand = new OpenUpdateAppCommand();
        this.a.b(openUpdateAppCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.hideLoader3();
            }

            this.a.a(openUpdateAppCommand);
        }
    }

    public class SetActionDocumentsVisibilityCommand extends s1.b_2<ProfileView> {
        public final boolean visible;

        SetActionDocumentsVisibilityCommand(boolean visibleArg) {
            super("setActionDocumentsVisibility", t1.a_2.class);
            this.visible = visibleArg;
        }

        @Override
        public void a(ProfileView view) {
            view.setEnabledState(this.visible);
        }
    }

    @Override
    public void setEnabledState(boolean visible) {
        SetActionDocumentsVisibilityCommand setActionDocumentsVisibilityCommand = new SetActionDocumentsVisibilityCommand(visible);
        this.a.b(setActionDocumentsVisibilityCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.setEnabledState(visible);
            }

            this.a.a(setActionDocumentsVisibilityCommand);
        }
    }

    public class OpenScreenInfoCommand extends s1.b_2<ProfileView> {
        OpenScreenInfoCommand() {
            super("openScreenInfo", t1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showOffline();
        }
    }

    @Override
    public void showOffline() {
        OpenScreenInfoCommand openScreenInfoCommand = new OpenScreenInfoCommand();
        this.a.b(openScreenInfoCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showOffline();
            }

            this.a.a(openScreenInfoCommand);
        }
    }

    public class ShowMenuCommand extends s1.b_2<ProfileView> {
        public final List<String> menuItems;

        ShowMenuCommand(List<String> menuItemsArg) {
            // ShowMenuCommand is the only command in this class that passes t1.e_2.
            super("showMenu", t1.e_2.class);
            // The menu items list is kept by reference. A null list is stored and passed to
            // showTags as is.
            this.menuItems = menuItemsArg;
        }

        @Override
        public void a(ProfileView view) {
            view.showTags(this.menuItems);
        }
    }

    @Override
    public void showTags(List<String> menuItems) {
        ShowMenuCommand showMenuCommand = new ShowMenuCommand(menuItems);
        this.a.b(showMenuCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showTags(menuItems);
            }

            this.a.a(showMenuCommand);
        }
    }

    public class ClearListCommand extends s1.b_2<ProfileView> {
        ClearListCommand() {
            super("clearList", t1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.clearList();
        }
    }

    @Override
    public void clearList() {
        // This command carries no arguments, so repeated calls produce identical commands, each
        // handed to this.a.b on its own.
        ClearListCommand clearListCommand = new ClearListCommand();
        this.a.b(clearListCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.clearList();
            }

            this.a.a(clearListCommand);
        }
    }

    public class SetShouldShowPdfErrorLoaderCommand extends s1.b_2<ProfileView> {
        public final boolean visible;

        SetShouldShowPdfErrorLoaderCommand(boolean visibleArg) {
            super("showErrorItem", t1.a_2.class);
            this.visible = visibleArg;
        }

        @Override
        public void a(ProfileView view) {
            view.showErrorItem(this.visible);
        }
    }

    @Override
    public void showErrorItem(boolean visible) {
        // A replay passes the flag to showErrorItem exactly as captured, with no inversion or
        // default.
        SetShouldShowPdfErrorLoaderCommand setShouldShowPdfErrorLoaderCommand = new SetShouldShowPdfErrorLoaderCommand(visible);
        this.a.b(setShouldShowPdfErrorLoaderCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showErrorItem(visible);
            }

            this.a.a(setShouldShowPdfErrorLoaderCommand);
        }
    }

    public class SetAccountingDocumentCounterCommand extends s1.b_2<ProfileView> {
        public final int count;

        /**
         * The count is kept without bounds checking, so any int, including negatives, reaches
         * showProgress.
         */
        SetAccountingDocumentCounterCommand(int countArg) {
            super("setAccountingDocumentUnsignedDocumentsCounter", t1.a_2.class);
            this.count = countArg;
        }

        @Override
        public void a(ProfileView view) {
            view.showProgress(this.count);
        }
    }

    @Override
    public void showProgress(int count) {
        SetAccountingDocumentCounterCommand setAccountingDocumentCounterCommand = new SetAccountingDocumentCounterCommand(count);
        this.a.b(setAccountingDocumentCounterCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showProgress(count);
            }

            this.a.a(setAccountingDocumentCounterCommand);
        }
    }

    public class ShowListCommand extends s1.b_2<ProfileView> {
        public final List<ListItem> programs;

        ShowListCommand(List<ListItem> programsArg) {
            // Like AddItemsCommand, this holds the caller's list reference. Unlike it, this one
            // passes t1.a_2.
            super("showPrograms", t1.a_2.class);
            this.programs = programsArg;
        }

        @Override
        public void a(ProfileView view) {
            view.showList(this.programs);
        }
    }

    @Override
    public void showList(List<ListItem> programs) {
        ShowListCommand showListCommand = new ShowListCommand(programs);
        this.a.b(showListCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showList(programs);
            }

            this.a.a(showListCommand);
        }
    }

    public class OpenFiltersCommand extends s1.b_2<ProfileView> {
        OpenFiltersCommand() {
            super("openScreenFilters", t1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.hideContent();
        }
    }

    @Override
    public void hideContent() {
        OpenFiltersCommand openFiltersCommand = new OpenFiltersCommand();
        this.a.b(openFiltersCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.hideContent();
            }

            this.a.a(openFiltersCommand);
        }
    }

    public class OpenDocumentCommand extends s1.b_2<ProfileView> {
        OpenDocumentCommand() {
            super("openScreenDocument", t1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        OpenDocumentCommand openDocumentCommand = new OpenDocumentCommand();
        this.a.b(openDocumentCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showEmptyState();
            }

            this.a.a(openDocumentCommand);
        }
    }

    public class OpenPartnershipProgramCommand extends s1.b_2<ProfileView> {
        public final String programId;

        /**
         * The programId is captured as given. A null or empty id is not rejected here and reaches
         * showMessageText unchanged.
         */
        OpenPartnershipProgramCommand(String programIdArg) {
            super("openScreenPartnershipProgram", t1.c_2.class);
            this.programId = programIdArg;
        }

        @Override
        public void a(ProfileView view) {
            view.showMessageText(this.programId);
        }
    }

    @Override
    public void showMessageText(String programId) {
        // Same order as every other method: this.a.b, then each held view, then this.a.a only when
        // at least one view was called.
        OpenPartnershipProgramCommand openPartnershipProgramCommand = new OpenPartnershipProgramCommand(programId);
        this.a.b(openPartnershipProgramCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ProfileView view : this.b) {
                view.showMessageText(programId);
            }

            this.a.a(openPartnershipProgramCommand);
        }
    }
}

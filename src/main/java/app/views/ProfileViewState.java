/*
 * Records and relays every ProfileView call through Moxy: each public method wraps its arguments
 * in a ViewCommand subclass, hands it to the inherited viewCommands, and calls the same method on
 * each view in the inherited views collection. The strategy class passed to each command's
 * constructor decides what viewCommands keeps for views that attach later. AddToEndSingleStrategy
 * is used for screen state, OneExecutionStateStrategy for screen openings and list changes, and
 * SkipStrategy for the menu. Each call builds a new command, and apply(view) replays exactly the
 * arguments that call captured.
 */
package app.views;

import java.util.List;

import items.ListItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements ProfileView by turning every call into a command object and forwarding the same call
 * to each view held in views. Every method below keeps one order: the command goes to viewCommands.beforeApply
 * first, then to the views, and then to viewCommands.afterApply only if the views were called. A new method
 * should keep that order and come with its own command class.
 */
public class ProfileViewState extends MessageViewState<ProfileView> implements ProfileView {

    /**
     * This is an inner (non-static) class, so each instance holds a reference to the enclosing
     * ProfileViewState. Its constructor is package-private, so only code in app.views can
     * create one.
     */
    public class HandleNoConnectionCommand extends ViewCommand<ProfileView> {
        /**
         * The message is kept as given, including null, and apply passes it on every replay.
         */
        public final String message;

        HandleNoConnectionCommand(String messageArg) {
            // The first argument is the command's tag. Under AddToEndSingleStrategy, Moxy keeps
            // only the newest command of this class in the saved queue, so a view attached later
            // sees only the last message and not every earlier one.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = messageArg;
        }

        @Override
        public void apply(ProfileView view) {
            // Moxy calls apply when it replays saved commands onto a view that attaches after the
            // original call. The live call in handleNoConnection calls the views directly and does
            // not go through apply.
            view.handleNoConnection(this.message);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        // A fresh command is built on every call, even when no view is held, so viewCommands.beforeApply always
        // receives it.
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        // beforeApply runs before any view is touched, so the command is already saved even if no
        // view is attached or a view throws during the loop below.
        this.viewCommands.beforeApply(handleNoConnectionCommand);

        // A null views and an empty one are handled the same way: no view is called, and viewCommands.afterApply
        // is skipped for this command.
        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                // Each view gets the same message object that the command holds, so the live call
                // and a later replay pass identical values.
                view.handleNoConnection(message);
            }

            // This line runs only after every view in views has been called. If one of those
            // views throws, the loop stops early and this line is not reached.
            this.viewCommands.afterApply(handleNoConnectionCommand);
        }
    }

    /**
     * Like HandleNoConnectionCommand, this captures one String, and only the newest command
     * survives for replay. For example, after errors "a" and then "b", a newly attached view
     * receives only "b".
     */
    public class HandleRequestErrorCommand extends ViewCommand<ProfileView> {
        /**
         * The value is captured once at construction and is read only by apply.
         */
        public final String message;

        HandleRequestErrorCommand(String messageArg) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = messageArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.handleRequestError(this.message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // Same order as handleNoConnection: viewCommands.beforeApply first, then every held view, then viewCommands.afterApply.
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(message);
        this.viewCommands.beforeApply(handleRequestErrorCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.handleRequestError(message);
            }

            // For AddToEndSingleStrategy, afterApply leaves the saved command in place, so
            // skipping it when views is empty does not change what a later view replays.
            this.viewCommands.afterApply(handleRequestErrorCommand);
        }
    }

    /**
     * The command takes no arguments. Because AddToEndSingleStrategy keeps one saved command per
     * class, calling hideLastItemLoader three times still leaves a single saved entry.
     */
    public class HideLastItemLoaderCommand extends ViewCommand<ProfileView> {
        HideLastItemLoaderCommand() {
            super("hideLastItemLoader", AddToEndSingleStrategy.class);
        }

        /**
         * Replays hideLastItemLoader. The command carries no arguments, so every replay makes the same
         * call.
         */
        @Override
        public void apply(ProfileView view) {
            view.hideLastItemLoader();
        }
    }

    @Override
    public void hideLastItemLoader() {
        HideLastItemLoaderCommand hideLastItemLoaderCommand = new HideLastItemLoaderCommand();
        this.viewCommands.beforeApply(hideLastItemLoaderCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.hideLastItemLoader();
            }

            // The saved entry stays after this call, so a view that attaches later also gets
            // hideLastItemLoader.
            this.viewCommands.afterApply(hideLastItemLoaderCommand);
        }
    }

    /**
     * The saved count is the last one passed. For example, setFiltersCount(2) followed by
     * setFiltersCount(0) leaves one command with count 0, so a reattached view is set to 0.
     */
    public class SetFiltersCountCommand extends ViewCommand<ProfileView> {
        /**
         * The count is final, so the value captured here cannot change before a replay.
         */
        public final int count;

        /**
         * The count is stored without a range check, so zero or negative values reach setFiltersCount
         * as given.
         */
        SetFiltersCountCommand(int countArg) {
            super("setFiltersCount", AddToEndSingleStrategy.class);
            this.count = countArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.setFiltersCount(this.count);
        }
    }

    @Override
    public void setFiltersCount(int count) {
        SetFiltersCountCommand setFiltersCountCommand = new SetFiltersCountCommand(count);
        this.viewCommands.beforeApply(setFiltersCountCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                // The live call passes the raw count, and this method does no clamping either.
                view.setFiltersCount(count);
            }

            this.viewCommands.afterApply(setFiltersCountCommand);
        }
    }

    /**
     * The saved state records only that setStateFeatureDisabled was called. AddToEndSingleStrategy
     * replaces only commands of the same class, and no other command in this class takes this
     * one's place.
     */
    public class SetStateFeatureDisabledCommand extends ViewCommand<ProfileView> {
        SetStateFeatureDisabledCommand() {
            super("setStateFeatureDisabled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.setStateFeatureDisabled();
        }
    }

    @Override
    public void setStateFeatureDisabled() {
        SetStateFeatureDisabledCommand setStateFeatureDisabledCommand = new SetStateFeatureDisabledCommand();
        this.viewCommands.beforeApply(setStateFeatureDisabledCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.setStateFeatureDisabled();
            }

            this.viewCommands.afterApply(setStateFeatureDisabledCommand);
        }
    }

    /**
     * This keeps the menu's collapsed flag for replay. Calling it with true and then with false
     * leaves only the false command saved.
     */
    public class SetStateMenuCollapsedCommand extends ViewCommand<ProfileView> {
        public final boolean collapsed;

        /**
         * The flag is final, so a replay always passes the value from the original call to
         * setStateMenuCollapsed.
         */
        SetStateMenuCollapsedCommand(boolean collapsedArg) {
            super("setStateMenuCollapsed", AddToEndSingleStrategy.class);
            this.collapsed = collapsedArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.setStateMenuCollapsed(this.collapsed);
        }
    }

    @Override
    public void setStateMenuCollapsed(boolean collapsed) {
        SetStateMenuCollapsedCommand setStateMenuCollapsedCommand = new SetStateMenuCollapsedCommand(collapsed);
        this.viewCommands.beforeApply(setStateMenuCollapsedCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.setStateMenuCollapsed(collapsed);
            }

            // After afterApply the command remains saved, so a view attached later is given the
            // same collapsed state.
            this.viewCommands.afterApply(setStateMenuCollapsedCommand);
        }
    }

    /**
     * Like the other flag commands, only the newest visibility value is restored on replay.
     */
    public class SetNotFoundViewVisibleCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        /**
         * The captured flag is what setNotFoundViewVisible receives on replay, whatever later calls have
         * passed.
         */
        SetNotFoundViewVisibleCommand(boolean visibleArg) {
            super("setNotFoundViewVisible", AddToEndSingleStrategy.class);
            this.visible = visibleArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.setNotFoundViewVisible(this.visible);
        }
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        SetNotFoundViewVisibleCommand setNotFoundViewVisibleCommand = new SetNotFoundViewVisibleCommand(visible);
        this.viewCommands.beforeApply(setNotFoundViewVisibleCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.setNotFoundViewVisible(visible);
            }

            this.viewCommands.afterApply(setNotFoundViewVisibleCommand);
        }
    }

    /**
     * HideMenuCommand uses AddToEndSingleStrategy, while ShowMenuCommand uses SkipStrategy. A
     * saved hide can therefore replay onto a later view, but a show issued while no view was held
     * is lost.
     */
    public class HideMenuCommand extends ViewCommand<ProfileView> {
        HideMenuCommand() {
            super("hideMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideMenu();
        }
    }

    @Override
    public void hideMenu() {
        HideMenuCommand hideMenuCommand = new HideMenuCommand();
        this.viewCommands.beforeApply(hideMenuCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.hideMenu();
            }

            this.viewCommands.afterApply(hideMenuCommand);
        }
    }

    /**
     * This holds the item loader flag; show(true) followed by show(false) leaves only false saved.
     */
    public class SetShouldShowItemLoaderCommand extends ViewCommand<ProfileView> {
        public final boolean shown;

        /**
         * A replay passes the captured flag to setShouldShowItemLoader. A later call with the opposite value
         * is a separate command.
         */
        SetShouldShowItemLoaderCommand(boolean shownArg) {
            super("setShouldShowItemLoader", AddToEndSingleStrategy.class);
            this.shown = shownArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.setShouldShowItemLoader(this.shown);
        }
    }

    @Override
    public void setShouldShowItemLoader(boolean shown) {
        SetShouldShowItemLoaderCommand setShouldShowItemLoaderCommand = new SetShouldShowItemLoaderCommand(shown);
        this.viewCommands.beforeApply(setShouldShowItemLoaderCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.setShouldShowItemLoader(shown);
            }

            this.viewCommands.afterApply(setShouldShowItemLoaderCommand);
        }
    }

    /**
     * With OneExecutionStateStrategy, Moxy keeps the command only until afterApply. If no view is
     * held, beforeApply queues it and it runs once on the next attached view. If views are held,
     * afterApply drops it right after they are called, which is why afterApply is skipped when
     * views is empty.
     */
    public class OpenMembershipContractInfoCommand extends ViewCommand<ProfileView> {
        OpenMembershipContractInfoCommand() {
            // This passes OneExecutionStateStrategy, as the other open-screen commands, addItems and clearList do
            // here. Most other commands in this class pass AddToEndSingleStrategy.
            super("openScreenMembershipContractInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openScreenMembershipContractInfo();
        }
    }

    /**
     * Same order as the other methods. Without a held view, only viewCommands.beforeApply sees the command.
     */
    @Override
    public void openScreenMembershipContractInfo() {
        OpenMembershipContractInfoCommand openMembershipContractInfoCommand = new OpenMembershipContractInfoCommand();
        this.viewCommands.beforeApply(openMembershipContractInfoCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.openScreenMembershipContractInfo();
            }

            // Once afterApply removes the command, a view that attaches later will not reopen this
            // screen.
            this.viewCommands.afterApply(openMembershipContractInfoCommand);
        }
    }

    /**
     * hideLoader and showLoader use separate command classes, each keeping its own latest entry,
     * so both can be saved at once and replay follows their queue order. For example, calling
     * showLoader and then hideLoader leaves the queue as showLoader, hideLoader, so a replay ends
     * with the loader hidden.
     */
    public class HideLoaderCommand extends ViewCommand<ProfileView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideLoader();
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.hideLoader();
            }

            this.viewCommands.afterApply(hideLoaderCommand);
        }
    }

    /**
     * handleRetry is saved under AddToEndSingleStrategy, so a view attached later is told about
     * the retry once, even though the retry happened earlier.
     */
    public class HandleRetryCommand extends ViewCommand<ProfileView> {
        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.handleRetry();
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        this.viewCommands.beforeApply(handleRetryCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.handleRetry();
            }

            this.viewCommands.afterApply(handleRetryCommand);
        }
    }

    /**
     * SetStateAuthCommand is the command that showLoader builds. Its tag is "showLoader" and apply
     * calls showLoader.
     */
    public class SetStateAuthCommand extends ViewCommand<ProfileView> {
        SetStateAuthCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showLoader();
        }
    }

    @Override
    public void showLoader() {
        SetStateAuthCommand setStateAuthCommand = new SetStateAuthCommand();
        this.viewCommands.beforeApply(setStateAuthCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.showLoader();
            }

            // The command stays saved after this, in line with the loader ordering described on
            // HideLoaderCommand.
            this.viewCommands.afterApply(setStateAuthCommand);
        }
    }

    /**
     * Under OneExecutionStateStrategy, each batch added while no view is held is queued and
     * delivered once to the next attached view. For example, addItems(a) and then addItems(b) with
     * no view leaves a queue of a, b, and the next view receives both in that order.
     */
    public class AddItemsCommand extends ViewCommand<ProfileView> {
        public final List<ListItem> items;

        /**
         * Only the list reference is stored, not a copy. If the caller changes that list after
         * this call, a replay through apply(view) sees the changed contents.
         */
        AddItemsCommand(List<ListItem> itemsArg) {
            super("addItems", OneExecutionStateStrategy.class);
            this.items = itemsArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.addItems(this.items);
        }
    }

    @Override
    public void addItems(List<ListItem> items) {
        AddItemsCommand addItemsCommand = new AddItemsCommand(items);
        this.viewCommands.beforeApply(addItemsCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.addItems(items);
            }

            // afterApply drops this batch, so a view attaching later gets no copy of items that
            // were already delivered live.
            this.viewCommands.afterApply(addItemsCommand);
        }
    }

    /**
     * Opening the update screen is a one-shot command: it runs at most once per call, either live
     * or on the next attached view.
     */
    public class OpenUpdateAppCommand extends ViewCommand<ProfileView> {
        OpenUpdateAppCommand() {
            super("openScreenUpdateApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openScreenUpdateApp();
        }
    }

    @Override
    public void openScreenUpdateApp() {
        OpenUpdateAppCommand openUpdateAppCommand = new OpenUpdateAppCommand();
        this.viewCommands.beforeApply(openUpdateAppCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.openScreenUpdateApp();
            }

            this.viewCommands.afterApply(openUpdateAppCommand);
        }
    }

    /**
     * This holds the documents action visibility flag, and only the newest value is kept for
     * replay.
     */
    public class SetActionDocumentsVisibilityCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        SetActionDocumentsVisibilityCommand(boolean visibleArg) {
            super("setActionDocumentsVisibility", AddToEndSingleStrategy.class);
            this.visible = visibleArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.setActionDocumentsVisibility(this.visible);
        }
    }

    @Override
    public void setActionDocumentsVisibility(boolean visible) {
        SetActionDocumentsVisibilityCommand setActionDocumentsVisibilityCommand = new SetActionDocumentsVisibilityCommand(visible);
        this.viewCommands.beforeApply(setActionDocumentsVisibilityCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                // Every held view gets the same flag in turn, so several attached views end in the
                // same state.
                view.setActionDocumentsVisibility(visible);
            }

            this.viewCommands.afterApply(setActionDocumentsVisibilityCommand);
        }
    }

    /**
     * This is a one-shot command like the other screen openings. Two calls made while detached
     * queue two commands, so the next view runs openScreenInfo twice.
     */
    public class OpenScreenInfoCommand extends ViewCommand<ProfileView> {
        OpenScreenInfoCommand() {
            super("openScreenInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openScreenInfo();
        }
    }

    @Override
    public void openScreenInfo() {
        OpenScreenInfoCommand openScreenInfoCommand = new OpenScreenInfoCommand();
        this.viewCommands.beforeApply(openScreenInfoCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.openScreenInfo();
            }

            this.viewCommands.afterApply(openScreenInfoCommand);
        }
    }

    /**
     * Under SkipStrategy, viewCommands keeps nothing, so this command object is applied only
     * through the live loop in showMenu.
     */
    public class ShowMenuCommand extends ViewCommand<ProfileView> {
        public final List<String> menuItems;

        ShowMenuCommand(List<String> menuItemsArg) {
            // ShowMenuCommand is the only command in this class that passes SkipStrategy.
            super("showMenu", SkipStrategy.class);
            // The menu items list is kept by reference. A null list is stored and passed to
            // showMenu as is.
            this.menuItems = menuItemsArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.showMenu(this.menuItems);
        }
    }

    @Override
    public void showMenu(List<String> menuItems) {
        ShowMenuCommand showMenuCommand = new ShowMenuCommand(menuItems);
        // With SkipStrategy, beforeApply stores nothing, so only views held at call time see the
        // menu. When views is empty, the call has no effect.
        this.viewCommands.beforeApply(showMenuCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.showMenu(menuItems);
            }

            // For SkipStrategy, afterApply also stores nothing, so the saved queue is the same
            // after this call as before it.
            this.viewCommands.afterApply(showMenuCommand);
        }
    }

    /**
     * clearList is one-shot and queued in call order. For example, calling clearList and then
     * addItems(x) while detached queues clear, then add, so the next view empties its list before
     * adding x.
     */
    public class ClearListCommand extends ViewCommand<ProfileView> {
        ClearListCommand() {
            super("clearList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.clearList();
        }
    }

    @Override
    public void clearList() {
        // This command carries no arguments, so repeated calls produce identical commands, each
        // handed to viewCommands.beforeApply on its own.
        ClearListCommand clearListCommand = new ClearListCommand();
        this.viewCommands.beforeApply(clearListCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.clearList();
            }

            // The queued clear is dropped here once the live views have run it, so a view
            // attaching later keeps whatever its own restore gives it.
            this.viewCommands.afterApply(clearListCommand);
        }
    }

    /**
     * SetShouldShowPdfErrorLoaderCommand is the command that showErrorItem builds. Its tag is
     * "showErrorItem", and the saved flag is the last one passed.
     */
    public class SetShouldShowPdfErrorLoaderCommand extends ViewCommand<ProfileView> {
        /**
         * The flag is final, so it holds the value from the call that built this command.
         */
        public final boolean visible;

        SetShouldShowPdfErrorLoaderCommand(boolean visibleArg) {
            super("showErrorItem", AddToEndSingleStrategy.class);
            this.visible = visibleArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.showErrorItem(this.visible);
        }
    }

    @Override
    public void showErrorItem(boolean visible) {
        SetShouldShowPdfErrorLoaderCommand setShouldShowPdfErrorLoaderCommand = new SetShouldShowPdfErrorLoaderCommand(visible);
        this.viewCommands.beforeApply(setShouldShowPdfErrorLoaderCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.showErrorItem(visible);
            }

            this.viewCommands.afterApply(setShouldShowPdfErrorLoaderCommand);
        }
    }

    /**
     * Only the newest counter is kept. For example, calls with 5 and then 3 leave one saved
     * command, and a reattached view is set to 3.
     */
    public class SetAccountingDocumentCounterCommand extends ViewCommand<ProfileView> {
        public final int count;

        /**
         * The count is kept without bounds checking, so any int, including negatives, reaches
         * setAccountingDocumentUnsignedDocumentsCounter.
         */
        SetAccountingDocumentCounterCommand(int countArg) {
            super("setAccountingDocumentUnsignedDocumentsCounter", AddToEndSingleStrategy.class);
            this.count = countArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.setAccountingDocumentUnsignedDocumentsCounter(this.count);
        }
    }

    @Override
    public void setAccountingDocumentUnsignedDocumentsCounter(int count) {
        SetAccountingDocumentCounterCommand setAccountingDocumentCounterCommand = new SetAccountingDocumentCounterCommand(count);
        this.viewCommands.beforeApply(setAccountingDocumentCounterCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                // Each view receives the raw count, the same value the command saved.
                view.setAccountingDocumentUnsignedDocumentsCounter(count);
            }

            this.viewCommands.afterApply(setAccountingDocumentCounterCommand);
        }
    }

    /**
     * Only the newest programs list is kept for replay, while queued addItems batches accumulate.
     * For example, showPrograms(p1) followed by showPrograms(p2) leaves only p2 saved.
     */
    public class ShowProgramsCommand extends ViewCommand<ProfileView> {
        public final List<ListItem> programs;

        ShowProgramsCommand(List<ListItem> programsArg) {
            // Like AddItemsCommand, this holds the caller's list reference. Unlike it, this one
            // passes AddToEndSingleStrategy.
            super("showPrograms", AddToEndSingleStrategy.class);
            this.programs = programsArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.showPrograms(this.programs);
        }
    }

    @Override
    public void showPrograms(List<ListItem> programs) {
        ShowProgramsCommand showProgramsCommand = new ShowProgramsCommand(programs);
        this.viewCommands.beforeApply(showProgramsCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                // Views get the same list reference that the command holds, so later changes to
                // that list are seen by both paths.
                view.showPrograms(programs);
            }

            this.viewCommands.afterApply(showProgramsCommand);
        }
    }

    /**
     * Opening the filters screen is one-shot. If it is called while detached, it runs once on the
     * next attached view and is then dropped.
     */
    public class OpenFiltersCommand extends ViewCommand<ProfileView> {
        OpenFiltersCommand() {
            super("openScreenFilters", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openScreenFilters();
        }
    }

    @Override
    public void openScreenFilters() {
        OpenFiltersCommand openFiltersCommand = new OpenFiltersCommand();
        this.viewCommands.beforeApply(openFiltersCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.openScreenFilters();
            }

            this.viewCommands.afterApply(openFiltersCommand);
        }
    }

    /**
     * This is a one-shot document screen opening with no arguments, so every queued copy replays
     * the same call.
     */
    public class OpenDocumentCommand extends ViewCommand<ProfileView> {
        OpenDocumentCommand() {
            super("openScreenDocument", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openScreenDocument();
        }
    }

    @Override
    public void openScreenDocument() {
        OpenDocumentCommand openDocumentCommand = new OpenDocumentCommand();
        this.viewCommands.beforeApply(openDocumentCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.openScreenDocument();
            }

            this.viewCommands.afterApply(openDocumentCommand);
        }
    }

    /**
     * Each call queues its own command under OneExecutionStateStrategy. For example, opening ids
     * "A" and then "B" while detached makes the next view open "A" and then "B".
     */
    public class OpenPartnershipProgramCommand extends ViewCommand<ProfileView> {
        public final String programId;

        /**
         * The programId is captured as given. A null or empty id is not rejected here and reaches
         * openScreenPartnershipProgram unchanged.
         */
        OpenPartnershipProgramCommand(String programIdArg) {
            super("openScreenPartnershipProgram", OneExecutionStateStrategy.class);
            this.programId = programIdArg;
        }

        @Override
        public void apply(ProfileView view) {
            view.openScreenPartnershipProgram(this.programId);
        }
    }

    @Override
    public void openScreenPartnershipProgram(String programId) {
        // Same order as every other method: viewCommands.beforeApply, then each held view, then viewCommands.afterApply only when
        // at least one view was called.
        OpenPartnershipProgramCommand openPartnershipProgramCommand = new OpenPartnershipProgramCommand(programId);
        this.viewCommands.beforeApply(openPartnershipProgramCommand);

        if (this.views != null && !this.views.isEmpty()) {
            for (ProfileView view : this.views) {
                view.openScreenPartnershipProgram(programId);
            }

            // afterApply removes this one-shot command, so the program screen does not open again
            // on a view that attaches later.
            this.viewCommands.afterApply(openPartnershipProgramCommand);
        }
    }
}

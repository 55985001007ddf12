/*
 * Implements AddressView so callers can use it whether or not a screen is attached. Each override
 * wraps its arguments in a matching inner ViewCommand, passes it to viewCommands, and then
 * forwards the same call to every view in the inherited views collection. Both viewCommands and
 * views come from ErrorLoaderViewState. Every command here is built with AddToEndSingleStrategy,
 * which in Moxy keeps only the newest queued command of each class. The four calls showLoader,
 * handleRetry, showMessage and setProgress are not wrapped here and go straight to the superclass.
 */
package app.insurance.view;

import items.AddressItem;

import java.util.List;

import ru.torlenia.models.RegistrationAddress;
import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * View state for {@link AddressView}: each call is wrapped in a command, queued and applied to the attached views.
 */
public class AddressViewDispatcher extends ErrorLoaderViewState<AddressView> implements AddressView {

    /**
     * Every override follows the same order: build the command, pass it to viewCommands.beforeApply, then, only when views
     * holds at least one view, make the direct call on each view and finally pass the same command
     * to viewCommands.afterApply. When views is null or empty, viewCommands.afterApply is never reached and only the viewCommands.beforeApply step has happened.
     */
    @Override
    public void handleNoConnection(String message) {
        final HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // Because viewCommands.beforeApply comes before the views check, the command reaches
        // viewCommands even when no view is attached.
        viewCommands.beforeApply(command);

        // The null check must come first; calling isEmpty on a null views would throw
        // NullPointerException.
        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.handleNoConnection(message);
            }

            // viewCommands.afterApply runs only after every view in views has had the direct call, so a view that throws
            // ends the method before viewCommands.afterApply is reached.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showHouseInputError() {
        // The command has no arguments, so every ShowHouseInputErrorCommand is alike, and the
        // strategy keeps at most one of them queued however often this is called.
        final ShowHouseInputErrorCommand command = new ShowHouseInputErrorCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.showHouseInputError();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // The command is tagged handleRequestErrorEvent rather than handleRequestError, but its
        // apply replays handleRequestError with the same message.
        final HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.handleRequestError(message);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSettlementName(String settlementName) {
        // Nothing here checks settlementName, so a null value is queued and forwarded unchanged.
        final ShowSettlementNameCommand command = new ShowSettlementNameCommand(settlementName);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.showSettlementName(settlementName);
            }

            viewCommands.afterApply(command);
        }

    }

    @Override
    public void showStreetSuggestions(List<AddressItem> streets) {
        // The command keeps the same List reference it is given, so changes made to streets after
        // this call are seen whenever the command is applied to a view again.
        final ShowStreetSuggestionsCommand command = new ShowStreetSuggestionsCommand(streets);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.showStreetSuggestions(streets);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void notifyInputResult(RegistrationAddress address) {
        // Under AddToEndSingleStrategy a second notifyInputResult call replaces the first queued
        // command, so a view attached afterwards receives only the latest address.
        final NotifyInputResultCommand command = new NotifyInputResultCommand(address);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.notifyInputResult(address);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void resetAllInputErrors() {
        // The reset and the two input-error calls each have their own command class, so under the
        // strategy a queued reset never removes a queued error command, or the other way round;
        // both stay in call order.
        final ResetAllInputErrorsCommand command = new ResetAllInputErrorsCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.resetAllInputErrors();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showStreetName(String streetName) {
        final ShowStreetNameCommand command = new ShowStreetNameCommand(streetName);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.showStreetName(streetName);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showStreetInputError() {
        final ShowStreetInputErrorCommand command = new ShowStreetInputErrorCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.showStreetInputError();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        // hideLoader is wrapped in a command here while showLoader only calls the superclass, so
        // the two take different paths through the view state.
        final HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.hideLoader();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void requestNextFocusAfterStreet() {
        // The focus request is queued like every other command, so it stays in viewCommands under
        // AddToEndSingleStrategy rather than being applied once and dropped here.
        final RequestNextFocusAfterStreetCommand command = new RequestNextFocusAfterStreetCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final AddressView view : views) {
                view.requestNextFocusAfterStreet();
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Each command is an inner, non-static class, so every instance holds a reference to this
     * dispatcher, and its package-private constructor limits creation to this package.
     */
    public class HideLoaderCommand extends ViewCommand<AddressView> {
        HideLoaderCommand() {
            // The first argument is the command's tag and the second selects the queueing strategy
            // that viewCommands applies to it.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressView view) {
            view.hideLoader();
        }
    }

    public class ShowStreetInputErrorCommand extends ViewCommand<AddressView> {
        ShowStreetInputErrorCommand() {
            super("showStreetInputError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressView view) {
            view.showStreetInputError();
        }
    }

    public class ShowStreetNameCommand extends ViewCommand<AddressView> {
        /**
         * Public and final, so the stored argument can be read from the command but not replaced
         * after construction.
         */
        public final String streetName;

        ShowStreetNameCommand(String streetName) {
            super("showStreetName", AddToEndSingleStrategy.class);

            this.streetName = streetName;
        }

        @Override
        public void apply(AddressView view) {
            view.showStreetName(streetName);
        }
    }

    public class ResetAllInputErrorsCommand extends ViewCommand<AddressView> {
        ResetAllInputErrorsCommand() {
            super("resetAllInputErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressView view) {
            view.resetAllInputErrors();
        }
    }

    public class NotifyInputResultCommand extends ViewCommand<AddressView> {
        /**
         * Holds the address reference passed to notifyInputResult; apply hands that same object to
         * each view it is replayed on.
         */
        public final RegistrationAddress address;

        NotifyInputResultCommand(RegistrationAddress address) {
            super("notifyInputResult", AddToEndSingleStrategy.class);

            this.address = address;
        }

        @Override
        public void apply(AddressView view) {
            view.notifyInputResult(address);
        }
    }

    public class ShowStreetSuggestionsCommand extends ViewCommand<AddressView> {
        public final List<AddressItem> streets;

        ShowStreetSuggestionsCommand(List<AddressItem> streets) {
            super("showStreetSuggestions", AddToEndSingleStrategy.class);

            this.streets = streets;
        }

        @Override
        public void apply(AddressView view) {
            view.showStreetSuggestions(streets);
        }
    }

    public class ShowSettlementNameCommand extends ViewCommand<AddressView> {
        public final String settlementName;

        ShowSettlementNameCommand(String settlementName) {
            super("showSettlementName", AddToEndSingleStrategy.class);

            this.settlementName = settlementName;
        }

        @Override
        public void apply(AddressView view) {
            view.showSettlementName(settlementName);
        }
    }

    public class ShowHouseInputErrorCommand extends ViewCommand<AddressView> {
        ShowHouseInputErrorCommand() {
            super("showHouseInputError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressView view) {
            view.showHouseInputError();
        }
    }

    public class HandleRequestErrorEventCommand extends ViewCommand<AddressView> {
        public final String message;

        HandleRequestErrorEventCommand(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(AddressView view) {
            view.handleRequestError(message);
        }
    }

    public class HandleNoConnectionEventCommand extends ViewCommand<AddressView> {
        public final String message;

        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(AddressView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * Carries no state, so replaying it on a view repeats exactly the call made on the live views.
     */
    public class RequestNextFocusAfterStreetCommand extends ViewCommand<AddressView> {
        RequestNextFocusAfterStreetCommand() {
            super("requestNextFocusAfterStreet", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressView view) {
            view.requestNextFocusAfterStreet();
        }
    }

    /**
     * This override and the three after it only delegate to ErrorLoaderViewState, so whatever
     * queueing showLoader, handleRetry, showMessage and setProgress get is decided there, not by a
     * command class in this file.
     */
    @Override
    public void showLoader() {
        super.showLoader();
    }

    @Override
    public void handleRetry() {
        super.handleRetry();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void setProgress(int progress) {
        // progress is passed on unchanged; no range check happens here.
        super.setProgress(progress);
    }
}

package app.insurance.view;

import items.AddressItem;

import java.util.List;

import ru.torlenia.models.RegistrationAddress;

/**
 * View state for {@link AddressView}: each call is wrapped in a command, queued and applied to the attached views.
 */
public class AddressViewDispatcher extends s1.a_2<AddressView> implements AddressView {

    /**
     * Every override follows the same order: build the command, pass it to a.b, then, only when b
     * holds at least one view, make the direct call on each view and finally pass the same command
     * to a.a. When b is null or empty, a.a is never reached and only the a.b step has happened.
     */
    @Override
    public void handleNoConnection(String message) {
        // The message is stored as given, null included, so the command's a makes the same
        // handleNoConnection call with the same argument.
        final HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        a.b(command);

        // The null check must come first; calling isEmpty on a null b would throw
        // NullPointerException.
        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.handleNoConnection(message);
            }

            // a.a runs only after every view in b has had the direct call, so a view that throws
            // ends the method before a.a is reached.
            a.a(command);
        }
    }

    @Override
    public void showHouseInputError() {
        final ShowHouseInputErrorCommand command = new ShowHouseInputErrorCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.showHouseInputError();
            }

            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        final HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.handleRequestError(message);
            }

            a.a(command);
        }
    }

    @Override
    public void showSettlementName(String settlementName) {
        final ShowSettlementNameCommand command = new ShowSettlementNameCommand(settlementName);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.showSettlementName(settlementName);
            }

            a.a(command);
        }

    }

    @Override
    public void showStreetSuggestions(List<AddressItem> streets) {
        // The command keeps the same list reference, not a copy, so later changes the caller makes
        // to streets are seen when the command's a runs.
        final ShowStreetSuggestionsCommand command = new ShowStreetSuggestionsCommand(streets);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.showStreetSuggestions(streets);
            }

            a.a(command);
        }
    }

    @Override
    public void notifyInputResult(RegistrationAddress address) {
        // address is stored by reference as well; a mutable address changed after this call
        // reaches the view in its changed state through the command.
        final NotifyInputResultCommand command = new NotifyInputResultCommand(address);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.notifyInputResult(address);
            }

            a.a(command);
        }
    }

    @Override
    public void resetAllInputErrors() {
        final ResetAllInputErrorsCommand command = new ResetAllInputErrorsCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.resetAllInputErrors();
            }

            a.a(command);
        }
    }

    @Override
    public void showStreetName(String streetName) {
        final ShowStreetNameCommand command = new ShowStreetNameCommand(streetName);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.showStreetName(streetName);
            }

            a.a(command);
        }
    }

    @Override
    public void showStreetInputError() {
        final ShowStreetInputErrorCommand command = new ShowStreetInputErrorCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.showStreetInputError();
            }

            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        final HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.hideLoader();
            }

            a.a(command);
        }
    }

    @Override
    public void requestNextFocusAfterStreet() {
        final RequestNextFocusAfterStreetCommand command = new RequestNextFocusAfterStreetCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final AddressView view : b) {
                view.requestNextFocusAfterStreet();
            }

            a.a(command);
        }
    }

    /**
     * Inner, non-static class, so every command instance keeps a reference to the enclosing
     * dispatcher.
     */
    public class HideLoaderCommand extends s1.b_2<AddressView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(AddressView view) {
            view.hideLoader();
        }
    }

    public class ShowStreetInputErrorCommand extends s1.b_2<AddressView> {
        ShowStreetInputErrorCommand() {
            super("showStreetInputError", t1.a_2.class);
        }

        @Override
        public void a(AddressView view) {
            view.showStreetInputError();
        }
    }

    /**
     * streetName is public and final, so it can be read but never replaced once the command
     * exists.
     */
    public class ShowStreetNameCommand extends s1.b_2<AddressView> {
        public final String streetName;

        ShowStreetNameCommand(String streetName) {
            super("showStreetName", t1.a_2.class);

            this.streetName = streetName;
        }

        @Override
        public void a(AddressView view) {
            view.showStreetName(streetName);
        }
    }

    public class ResetAllInputErrorsCommand extends s1.b_2<AddressView> {
        ResetAllInputErrorsCommand() {
            super("resetAllInputErrors", t1.a_2.class);
        }

        @Override
        public void a(AddressView view) {
            view.resetAllInputErrors();
        }
    }

    public class NotifyInputResultCommand extends s1.b_2<AddressView> {
        public final RegistrationAddress address;

        NotifyInputResultCommand(RegistrationAddress address) {
            super("notifyInputResult", t1.a_2.class);

            this.address = address;
        }

        @Override
        public void a(AddressView view) {
            view.notifyInputResult(address);
        }
    }

    public class ShowStreetSuggestionsCommand extends s1.b_2<AddressView> {
        public final List<AddressItem> streets;

        ShowStreetSuggestionsCommand(List<AddressItem> streets) {
            super("showStreetSuggestions", t1.a_2.class);

            this.streets = streets;
        }

        @Override
        public void a(AddressView view) {
            view.showStreetSuggestions(streets);
        }
    }

    public class ShowSettlementNameCommand extends s1.b_2<AddressView> {
        public final String settlementName;

        ShowSettlementNameCommand(String settlementName) {
            super("showSettlementName", t1.a_2.class);

            this.settlementName = settlementName;
        }

        @Override
        public void a(AddressView view) {
            view.showSettlementName(settlementName);
        }
    }

    public class ShowHouseInputErrorCommand extends s1.b_2<AddressView> {
        ShowHouseInputErrorCommand() {
            super("showHouseInputError", t1.a_2.class);
        }

        @Override
        public void a(AddressView view) {
            view.showHouseInputError();
        }
    }

    /**
     * The tag passed to super is handleRequestErrorEvent, which differs from the method name
     * handleRequestError; anything matching commands by tag must use this string.
     */
    public class HandleRequestErrorEventCommand extends s1.b_2<AddressView> {
        public final String message;

        HandleRequestErrorEventCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);

            this.message = message;
        }

        @Override
        public void a(AddressView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * As with the request error command, the tag handleNoConnectionEvent differs from the method
     * name handleNoConnection.
     */
    public class HandleNoConnectionEventCommand extends s1.b_2<AddressView> {
        public final String message;

        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);

            this.message = message;
        }

        @Override
        public void a(AddressView view) {
            view.handleNoConnection(message);
        }
    }

    public class RequestNextFocusAfterStreetCommand extends s1.b_2<AddressView> {
        RequestNextFocusAfterStreetCommand() {
            super("requestNextFocusAfterStreet", t1.a_2.class);
        }

        @Override
        public void a(AddressView view) {
            view.requestNextFocusAfterStreet();
        }
    }
}

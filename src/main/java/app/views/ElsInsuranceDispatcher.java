/*
 * Records each ElsInsuranceView call as an event in viewCommands and forwards it to every attached
 * view, so a view that attaches later can be brought up to date by replaying the events.
 * showMessage and setProgress are the exceptions: they go straight to the views and are never
 * recorded. Each event stores its arguments in final fields, and its apply(view) repeats the call.
 * The strategy each event passes to ViewCommand decides whether it is kept for replay or dropped
 * once applied. views and viewCommands are inherited from MvpViewState and are the only state the
 * dispatcher touches.
 */
package app.views;

import java.util.List;
import java.util.Set;

import items.ElsTariffItem;
import ru.torlenia.models.ElsService;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.insurance.InsurancePremium;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Sends every ElsInsuranceView call to all views in views, in the same order as CityViewDispatcher:
 * viewCommands.beforeApply first, an early return when views is null or empty, then the views, then viewCommands.afterApply. Event names and
 * tags do not follow the method names. To match an event to its method, read the event's apply(view)
 * body, which calls the method that built it.
 */
public class ElsInsuranceDispatcher extends MvpViewState<ElsInsuranceView> implements ElsInsuranceView {

    @Override
    public void showMessage(String message) {
        // views is read into set only for the null and empty check; the loop below reads views
        // again.
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            // No event is built, so a view that attaches after this call never receives the
            // message.
            return;
        }
        // Views are called in the set's iteration order; an exception from one view stops the
        // rest.
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.showMessage(message);
        }
    }

    @Override
    public void setProgress(int progress) {
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            // The progress value is not recorded either, so nothing is replayed for views that
            // attach later; any int, negative included, is forwarded unchanged.
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.setProgress(progress);
        }
    }

    @Override
    public void setPromoCodeText(String title) {
        // setPromoCodeText is carried by SetPromoCodeTextEvent, whose apply(view) calls setPromoCodeText with the
        // same text.
        SetPromoCodeTextEvent command = new SetPromoCodeTextEvent(title);
        // beforeApply runs before the early return, so the event is recorded even when no view is
        // attached and can reach a view that attaches later.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            // This return skips afterApply as well as the loop. Example: with one view attached,
            // beforeApply, that view's setPromoCodeText and then afterApply run in that order;
            // with none, only beforeApply runs.
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.setPromoCodeText(title);
        }
        // An exception thrown by a view stops the loop and skips afterApply, leaving the event as
        // beforeApply left it.
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToCalculator() {
        // scrollToCalculator is carried by ScrollToCalculatorEvent, which passes OneExecutionStateStrategy.
        ScrollToCalculatorEvent command = new ScrollToCalculatorEvent();
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.scrollToCalculator();
        }
        // For this one-execution event, afterApply drops it once the views have scrolled, so a
        // view attached later is not scrolled again; with no views, the return above skips
        // afterApply and leaves the event in place.
        viewCommands.afterApply(command);
    }

    @Override
    public void handleErrorStateVisibility(boolean enabled) {
        // handleErrorStateVisibility is carried by HandleErrorStateVisibilityEvent, which stores the flag as
        // isEnabled.
        HandleErrorStateVisibilityEvent command = new HandleErrorStateVisibilityEvent(enabled);
        // Example: handleErrorStateVisibility(false) stores isEnabled as false, and a later replay
        // calls handleErrorStateVisibility(false) on the attached view.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            // The same boolean goes to every view; true and false both produce an event, and
            // neither is filtered.
            elsInsuranceView.handleErrorStateVisibility(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoader() {
        // The event carries no data; replaying it calls showLoader again. A later hideLoader
        // builds a different event class under a different tag.
        ShowLoaderEvent command = new ShowLoaderEvent();
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.showLoader();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void handleNoConnection(String message) {
        // message is stored as given, null included, and the event's tag is
        // handleNoConnectionEvent, not the method name.
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.handleNoConnection(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent command = new HideLoaderEvent();
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.hideLoader();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showViewsAfterRetry() {
        // showViewsAfterRetry is carried by ShowViewsAfterRetryEvent.
        ShowViewsAfterRetryEvent command = new ShowViewsAfterRetryEvent();
        // The event has no arguments, so every recorded instance replays the same call.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.showViewsAfterRetry();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSelectedDealInfo(boolean isSelected, float tariffPrice, float insurancePrice) {
        // showSelectedDealInfo is carried by ShowSelectedDealInfoEvent. The two floats are stored as given,
        // with no rounding or range check.
        ShowSelectedDealInfoEvent command = new ShowSelectedDealInfoEvent(isSelected, tariffPrice, insurancePrice);
        // tariffPrice and insurancePrice are primitives, so the event keeps the values as they
        // were at this call.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.showSelectedDealInfo(isSelected, tariffPrice, insurancePrice);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setStatePromoCodeCancelled() {
        // setStatePromoCodeCancelled is carried by SetStatePromoCodeCancelledEvent.
        SetStatePromoCodeCancelledEvent command = new SetStatePromoCodeCancelledEvent();
        // The three promo-code state calls, cancelled, applied and error, each record a different
        // event class with its own tag.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.setStatePromoCodeCancelled();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setStatePromoCodeApplied(InsurancePremium premium) {
        // setStatePromoCodeApplied is carried by SetStatePromoCodeAppliedEvent.
        SetStatePromoCodeAppliedEvent command = new SetStatePromoCodeAppliedEvent(premium);
        // premium is held by reference, so changes made to that object after this call are seen
        // when the event is replayed.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.setStatePromoCodeApplied(premium);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setStatePromoCodeError(InsurancePremium premium) {
        // setStatePromoCodeError is carried by SetStatePromoCodeErrorEvent, not by a promo-code error
        // message.
        SetStatePromoCodeErrorEvent command = new SetStatePromoCodeErrorEvent(premium);
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.setStatePromoCodeError(premium);
        }
        // The error state keeps the premium object, so on replay a view sees its current contents,
        // not a snapshot.
        viewCommands.afterApply(command);
    }

    @Override
    public void openScreenElsPolicyBlank(ElsTariff tariff, InsurancePremium premium) {
        // openScreenElsPolicyBlank is carried by OpenElsPolicyBlankEvent. Both objects are held by reference.
        OpenElsPolicyBlankEvent command = new OpenElsPolicyBlankEvent(tariff, premium);
        // The event stores tariff and premium as given, and the views here receive them in the
        // same (tariff, premium) order.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.openScreenElsPolicyBlank(tariff, premium);
        }
        // afterApply drops this one-execution event once applied, so a view attached later does
        // not open the policy blank screen again.
        viewCommands.afterApply(command);
    }

    @Override
    public void setLayoutReadyListener() {
        // setLayoutReadyListener is carried by SetLayoutReadyListenerEvent.
        SetLayoutReadyListenerEvent command = new SetLayoutReadyListenerEvent();
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.setLayoutReadyListener();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openScreenElsInfo() {
        // openScreenElsInfo is carried by OpenElsInfoEvent, which passes OneExecutionStateStrategy.
        OpenElsInfoEvent command = new OpenElsInfoEvent();
        // No data is stored; the event only carries the call to open the info screen.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.openScreenElsInfo();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateTariffsStates(int currentStep, int steps) {
        // updateTariffsStates is carried by UpdateTariffsStatesEvent. Neither value is checked here, so
        // currentStep above steps or negative counts reach the views unchanged.
        UpdateTariffsStatesEvent command = new UpdateTariffsStatesEvent(currentStep, steps);
        // Example: updateTariffsStates(2, 5) stores currentStep 2 and steps 5, and each view and
        // any replay get (2, 5).
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.updateTariffsStates(currentStep, steps);
        }
        // After afterApply the one-execution event is dropped, so a view attached later does not
        // get these step values.
        viewCommands.afterApply(command);
    }

    @Override
    public void setStatePromoCodeDefault() {
        // setStatePromoCodeDefault is carried by SetStatePromoCodeDefaultEvent.
        SetStatePromoCodeDefaultEvent command = new SetStatePromoCodeDefaultEvent();
        // No premium is passed for the default state, unlike the applied and error states.
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.setStatePromoCodeDefault();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showServices(List<ElsService> services) {
        // The services list reference is stored, not copied, and the tag is showServicesInfo while
        // the method is showServices.
        ShowServicesInfoEvent command = new ShowServicesInfoEvent(services);
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        // Each attached view is called in the set's iteration order with the same list.
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.showServices(services);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void handleRetry() {
        // handleRetry only records and forwards the call; nothing here reloads data or changes the
        // views.
        HandleRetryEvent command = new HandleRetryEvent();
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.handleRetry();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openScreenFaq() {
        // openScreenFaq is carried by OpenFaqEvent, which passes OneExecutionStateStrategy.
        OpenFaqEvent command = new OpenFaqEvent();
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        // Opening the FAQ is one-execution, so the call reaches the views attached now; if none
        // are attached, the skipped afterApply leaves the event in place.
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.openScreenFaq();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageDownloadCompleted() {
        // showMessageDownloadCompleted is carried by ShowMessageDownloadCompletedEvent, which passes OneExecutionStateStrategy.
        ShowMessageDownloadCompletedEvent command = new ShowMessageDownloadCompletedEvent();
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.showMessageDownloadCompleted();
        }
        // afterApply drops this event once it has been applied, so the completion call is not
        // repeated to a view attached later.
        viewCommands.afterApply(command);
    }

    @Override
    public void handleRequestError(String message) {
        // The tag is handleRequestErrorEvent, and message may be null; it is forwarded and stored
        // unchanged.
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            elsInsuranceView.handleRequestError(message);
        }
        // Request errors and no-connection errors build different event classes with different
        // tags, so one does not stand in for the other.
        viewCommands.afterApply(command);
    }

    @Override
    public void showTariffs(List<ElsTariffItem> list) {
        // The list reference is held by the event, so changes made after this call show up if
        // apply(view) runs later.
        ShowTariffsEvent command = new ShowTariffsEvent(list);
        viewCommands.beforeApply(command);
        Set<ElsInsuranceView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : views) {
            // Every view receives the same list object, so a view that changes it affects the
            // others and any replay.
            elsInsuranceView.showTariffs(list);
        }
        viewCommands.afterApply(command);
    }

    /**
     * apply(view) calls setLayoutReadyListener. The tag names a layout listener, but no listener is set here.
     */
    public class SetLayoutReadyListenerEvent extends ViewCommand<ElsInsuranceView> {
        SetLayoutReadyListenerEvent() {
            super("setLayoutReadyListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.setLayoutReadyListener();
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<ElsInsuranceView> {
        /**
         * The field is final and public, so other code can read the message from a queued event
         * but cannot change it.
         */
        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Passes back the message read from this event's field, not any newer value.
            insuranceView.handleNoConnection(this.message);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<ElsInsuranceView> {
        ShowLoaderEvent() {
            // Uses AddToEndSingleStrategy, as hideLoader does; the two events use different tags.
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.showLoader();
        }
    }

    /**
     * This is one of the events that pass OneExecutionStateStrategy. The others are the scroll, progress, content,
     * policy blank, info and FAQ events. All remaining events here pass AddToEndSingleStrategy.
     */
    public class ShowTariffsEvent extends ViewCommand<ElsInsuranceView> {
        public final List<ElsTariffItem> tariffs;

        ShowTariffsEvent(List<ElsTariffItem> tariffs) {
            super("showTariffs", OneExecutionStateStrategy.class);
            this.tariffs = tariffs;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Replays the list stored at construction, which is the same reference the caller
            // passed.
            insuranceView.showTariffs(this.tariffs);
        }
    }

    public class ShowServicesInfoEvent extends ViewCommand<ElsInsuranceView> {
        public final List<ElsService> services;

        /**
         * The list is stored without a copy or a null check, so a null list reaches showServices
         * on replay.
         */
        ShowServicesInfoEvent(List<ElsService> services) {
            super("showServicesInfo", AddToEndSingleStrategy.class);
            this.services = services;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Passes the stored list back to showServices, the method that built this event.
            insuranceView.showServices(this.services);
        }
    }

    public class ScrollToCalculatorEvent extends ViewCommand<ElsInsuranceView> {
        ScrollToCalculatorEvent() {
            super("scrollToCalculator", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Replay repeats the bare call; no scroll position is stored.
            insuranceView.scrollToCalculator();
        }
    }

    /**
     * Both ints are kept as primitives, so later changes in the caller do not affect them.
     */
    public class UpdateTariffsStatesEvent extends ViewCommand<ElsInsuranceView> {
        public final int currentStep;
        public final int steps;

        /**
         * Both values are assigned without checks; for example (0, 0) or (7, 3) are stored and
         * replayed as given.
         */
        UpdateTariffsStatesEvent(int currentStep, int steps) {
            super("updateTariffsStates", OneExecutionStateStrategy.class);
            this.currentStep = currentStep;
            this.steps = steps;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Passes the two ints back in the same (currentStep, steps) order the constructor took
            // them.
            insuranceView.updateTariffsStates(this.currentStep, this.steps);
        }
    }

    public class HideLoaderEvent extends ViewCommand<ElsInsuranceView> {
        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.hideLoader();
        }
    }

    public class ShowMessageDownloadCompletedEvent extends ViewCommand<ElsInsuranceView> {
        ShowMessageDownloadCompletedEvent() {
            super("showMessageDownloadCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Replay repeats the bare call; the event holds no message text.
            insuranceView.showMessageDownloadCompleted();
        }
    }

    /**
     * The fields are declared as premium then tariff. apply(view) passes them back as (tariff,
     * premium) to match openScreenElsPolicyBlank.
     */
    public class OpenElsPolicyBlankEvent extends ViewCommand<ElsInsuranceView> {
        public final InsurancePremium premium;
        public final ElsTariff tariff;

        OpenElsPolicyBlankEvent(ElsTariff tariff, InsurancePremium premium) {
            super("openScreenElsPolicyBlank", OneExecutionStateStrategy.class);
            // The constructor takes (tariff, premium) and assigns each to its own field, so the
            // declaration order does not affect what is stored.
            this.tariff = tariff;
            this.premium = premium;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.openScreenElsPolicyBlank(this.tariff, this.premium);
        }
    }

    /**
     * The constructor parameter is named isVisible; the value goes to handleErrorStateVisibility
     * and is stored as isEnabled.
     */
    public class HandleErrorStateVisibilityEvent extends ViewCommand<ElsInsuranceView> {
        public final boolean isEnabled;

        /**
         * isVisible is copied into isEnabled without inversion, so true stays true on replay.
         */
        HandleErrorStateVisibilityEvent(boolean isVisible) {
            super("handleErrorStateVisibility", AddToEndSingleStrategy.class);
            this.isEnabled = isVisible;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.handleErrorStateVisibility(this.isEnabled);
        }
    }

    public class OpenElsInfoEvent extends ViewCommand<ElsInsuranceView> {
        OpenElsInfoEvent() {
            // OneExecutionStateStrategy lets afterApply drop this event, so a view attached later
            // does not open the info screen again.
            super("openScreenElsInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.openScreenElsInfo();
        }
    }

    public class OpenFaqEvent extends ViewCommand<ElsInsuranceView> {
        OpenFaqEvent() {
            // Uses the same strategy as the info event: once applied, the FAQ screen is not opened
            // again for views attached later.
            super("openScreenFaq", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.openScreenFaq();
        }
    }

    public class HandleRetryEvent extends ViewCommand<ElsInsuranceView> {
        HandleRetryEvent() {
            // Uses AddToEndSingleStrategy, unlike the screen-opening events, so afterApply does
            // not drop this event after it is applied.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Replay calls handleRetry again on the view; this class repeats no request itself.
            insuranceView.handleRetry();
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<ElsInsuranceView> {
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Passes back the stored message, null included.
            insuranceView.handleRequestError(this.message);
        }
    }

    public class SetStatePromoCodeDefaultEvent extends ViewCommand<ElsInsuranceView> {
        SetStatePromoCodeDefaultEvent() {
            super("setStatePromoCodeDefault", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.setStatePromoCodeDefault();
        }
    }

    /**
     * apply(view) calls setStatePromoCodeError with the stored premium, which may be null. Nothing here checks
     * it.
     */
    public class SetStatePromoCodeErrorEvent extends ViewCommand<ElsInsuranceView> {
        public final InsurancePremium premium;

        SetStatePromoCodeErrorEvent(InsurancePremium premium) {
            super("setStatePromoCodeError", AddToEndSingleStrategy.class);
            this.premium = premium;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.setStatePromoCodeError(this.premium);
        }
    }

    /**
     * The fields are declared in a different order from the parameters. apply(view) must keep passing
     * (isSelected, tariffPrice, insurancePrice). Swapping the two floats would still compile.
     */
    public class ShowSelectedDealInfoEvent extends ViewCommand<ElsInsuranceView> {
        public final float insurancePrice;
        public final boolean isSelected;
        public final float tariffPrice;

        /**
         * The constructor assigns each parameter to the field of the same name, whatever the
         * declaration order.
         */
        ShowSelectedDealInfoEvent(boolean isSelected, float tariffPrice, float insurancePrice) {
            // Uses AddToEndSingleStrategy, so afterApply does not drop this selection event once
            // it has been applied.
            super("showSelectedDealInfo", AddToEndSingleStrategy.class);
            this.isSelected = isSelected;
            this.tariffPrice = tariffPrice;
            this.insurancePrice = insurancePrice;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Example: a call with (true, 10.5f, 3.0f) is stored and replayed as (true, 10.5f,
            // 3.0f), each float going back to the parameter it came from.
            insuranceView.showSelectedDealInfo(this.isSelected, this.tariffPrice, this.insurancePrice);
        }
    }

    /**
     * apply(view) calls setStatePromoCodeApplied, the method that builds this event.
     */
    public class SetStatePromoCodeAppliedEvent extends ViewCommand<ElsInsuranceView> {
        public final InsurancePremium premium;

        SetStatePromoCodeAppliedEvent(InsurancePremium premium) {
            // Uses the same strategy as the error and cancelled events, so afterApply does not
            // drop the applied state once it has been applied.
            super("setStatePromoCodeApplied", AddToEndSingleStrategy.class);
            this.premium = premium;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // The premium passed back is the same object given to setStatePromoCodeApplied, not a
            // copy.
            insuranceView.setStatePromoCodeApplied(this.premium);
        }
    }

    /**
     * apply(view) calls setStatePromoCodeCancelled, with no argument to store.
     */
    public class SetStatePromoCodeCancelledEvent extends ViewCommand<ElsInsuranceView> {
        SetStatePromoCodeCancelledEvent() {
            super("setStatePromoCodeCancelled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.setStatePromoCodeCancelled();
        }
    }

    /**
     * The text is setPromoCodeText's title argument, stored under the name text.
     */
    public class SetPromoCodeTextEvent extends ViewCommand<ElsInsuranceView> {
        public final String text;

        SetPromoCodeTextEvent(String text) {
            super("setPromoCodeText", AddToEndSingleStrategy.class);
            // text may be null and is stored without a check; replay passes it back as is.
            this.text = text;
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            insuranceView.setPromoCodeText(this.text);
        }
    }

    /**
     * apply(view) calls showViewsAfterRetry. No retry is triggered here.
     */
    public class ShowViewsAfterRetryEvent extends ViewCommand<ElsInsuranceView> {
        ShowViewsAfterRetryEvent() {
            super("showViewsAfterRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ElsInsuranceView insuranceView) {
            // Calls only showViewsAfterRetry on the given view; the event has no fields.
            insuranceView.showViewsAfterRetry();
        }
    }
}

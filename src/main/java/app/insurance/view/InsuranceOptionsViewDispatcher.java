/*
 * Turns each InsuranceOptionsView call into a ViewCommand, passes it to the inherited viewCommands
 * queue, then repeats the same call on each attached view. The nested command classes keep the
 * call's arguments in public final fields and replay the call on one view through apply(view).
 * Each command's constructor passes a tag string and a Moxy strategy class to super, and the
 * strategy decides how long the command stays queued. Commands given OneExecutionStateStrategy
 * leave the queue once afterApply runs for them, while those given AddToEndSingleStrategy remove
 * any queued command of the same class and stay queued.
 */
package app.insurance.view;

import java.util.Iterator;
import java.util.List;

import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.InsuranceTariff;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import items.InsuranceTariffItem;
import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view command and forwards it to every attached view.
 */
public class InsuranceOptionsViewDispatcher extends MessageViewState<InsuranceOptionsView> implements InsuranceOptionsView{
    /**
     * Every override below follows one pattern. The command is built and passed to viewCommands.beforeApply on
     * every call, even when no view is attached. The views are called, and viewCommands.afterApply is reached,
     * only when views is non-null and non-empty. Each view is called directly with the method's
     * own arguments, not through the command's apply(view). A change to one of these two paths has to
     * be copied to the other by hand.
     */
    @Override
    public void handleNoConnection(String errorMessage) {
        // errorMessage lands in the command field named message, while handleRequestError below
        // stores its message in a field named errorMessage. In both cases the string reaches
        // apply() unchanged.
        InsuranceOptionsViewDispatcher.HandleNoConnectionCommand command = new InsuranceOptionsViewDispatcher.HandleNoConnectionCommand(errorMessage);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                // If a view throws here, the remaining views are skipped and viewCommands.afterApply below is
                // never reached for this command.
                view.handleNoConnection(errorMessage);
            }

            // Runs once, after every attached view has been called, with the same command object
            // that was passed to viewCommands.beforeApply above.
            this.viewCommands.afterApply(command);
        }

    }

    /**
     * SetPromoCodeAppliedCommand uses AddToEndSingleStrategy, so a second call removes the queued
     * one and only the latest premium is kept. The Cancelled, Error and Default promo-code
     * commands are other classes, so none of them removes this entry, and all four can sit in the
     * queue together.
     */
    @Override
    public void setStatePromoCodeApplied(InsurancePremium insurancePremium) {
        InsuranceOptionsViewDispatcher.SetPromoCodeAppliedCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeAppliedCommand(insurancePremium);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeApplied(insurancePremium);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * visible is stored in the command field named selected. The two floats are forwarded in the
     * order given with no range or order check, so a call with minRate 5.0f and maxRate 3.0f
     * reaches each view, and any later replay, as 5.0f and 3.0f.
     */
    @Override
    public void showSelectedDealInfo(boolean visible, float minRate, float maxRate) {
        InsuranceOptionsViewDispatcher.ShowSelectedDealInfoCommand command = new InsuranceOptionsViewDispatcher.ShowSelectedDealInfoCommand(visible, minRate, maxRate);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showSelectedDealInfo(visible, minRate, maxRate);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Here is the no-view path for a OneExecutionStateStrategy command. beforeApply adds the
     * ScrollToCalculatorCommand to the queue; views is empty, so the loop and afterApply are
     * skipped, and the command is still queued when this method returns. With one view attached,
     * the view scrolls and afterApply then drops the command.
     */
    @Override
    public void scrollToCalculator() {
        InsuranceOptionsViewDispatcher.ScrollToCalculatorCommand command = new InsuranceOptionsViewDispatcher.ScrollToCalculatorCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.scrollToCalculator();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * With views attached, afterApply removes this OneExecutionStateStrategy command right after
     * the loop, so a view that attaches later does not get the dialog from the queue.
     */
    @Override
    public void showCalculatorInfoDialog() {
        InsuranceOptionsViewDispatcher.ShowCalculatorInfoDialogCommand command = new InsuranceOptionsViewDispatcher.ShowCalculatorInfoDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showCalculatorInfoDialog();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * OpenFaqCommand passes a tag to super that is not the method name openFaq, so code that works
     * with the tag has to use that string. The strategy class, not the tag, decides how long the
     * command stays queued.
     */
    @Override
    public void openFaq() {
        InsuranceOptionsViewDispatcher.OpenFaqCommand command = new InsuranceOptionsViewDispatcher.OpenFaqCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.openFaq();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * The int is named optionIndex here and color in the interface and in
     * ChangeOptionPriceColorCommand. The same value goes to the command and to each view, so the
     * names do not change what a view receives.
     */
    @Override
    public void changeOptionPriceColor(int optionIndex) {
        InsuranceOptionsViewDispatcher.ChangeOptionPriceColorCommand command = new InsuranceOptionsViewDispatcher.ChangeOptionPriceColorCommand(optionIndex);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.changeOptionPriceColor(optionIndex);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * fromPeriodIndex becomes the command's startIndex and toPeriodIndex its endIndex. Swapping
     * the constructor arguments would swap them only in the command's apply() call, not in the direct
     * view calls below.
     */
    @Override
    public void updatePricesStates(int fromPeriodIndex, int toPeriodIndex) {
        InsuranceOptionsViewDispatcher.UpdatePricesStatesCommand command = new InsuranceOptionsViewDispatcher.UpdatePricesStatesCommand(fromPeriodIndex, toPeriodIndex);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.updatePricesStates(fromPeriodIndex, toPeriodIndex);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * message is stored in the field errorMessage, and the command's tag is the method name with
     * an Event suffix, as for handleNoConnection. AddToEndSingleStrategy keeps only the latest
     * error queued: two calls with "a" then "b" leave one command holding "b".
     */
    @Override
    public void handleRequestError(String message) {
        InsuranceOptionsViewDispatcher.HandleRequestErrorCommand command = new InsuranceOptionsViewDispatcher.HandleRequestErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.handleRequestError(message);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * HandleRetryCommand carries no data, so under AddToEndSingleStrategy repeated retries keep a
     * single queued entry, which each new call moves to the end of the queue.
     */
    @Override
    public void handleRetry() {
        InsuranceOptionsViewDispatcher.HandleRetryCommand command = new InsuranceOptionsViewDispatcher.HandleRetryCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.handleRetry();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * OpenInsuranceCaseCommand uses OneExecutionStateStrategy, so with views attached the
     * navigation request leaves the queue after this loop and is not applied again from it.
     */
    @Override
    public void openScreenInsuranceCase() {
        InsuranceOptionsViewDispatcher.OpenInsuranceCaseCommand command = new InsuranceOptionsViewDispatcher.OpenInsuranceCaseCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.openScreenInsuranceCase();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * ShowLoaderCommand and HideLoaderCommand are different classes, so each keeps its own single
     * queued entry, and their order follows the latest calls. For example, showLoader, hideLoader,
     * showLoader removes the first show and leaves the queue as HideLoaderCommand then
     * ShowLoaderCommand, so a replay in queue order ends with the loader shown.
     */
    @Override
    public void showLoader() {
        InsuranceOptionsViewDispatcher.ShowLoaderCommand command = new InsuranceOptionsViewDispatcher.ShowLoaderCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showLoader();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Setting the default state does not clear earlier promo-code commands of other classes from
     * the queue. They stay queued beside SetPromoCodeDefaultCommand, in the order of their latest
     * calls.
     */
    @Override
    public void setStatePromoCodeDefault() {
        InsuranceOptionsViewDispatcher.SetPromoCodeDefaultCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeDefaultCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeDefault();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * This uses AddToEndSingleStrategy, as handleRetry does: the command stays queued after the
     * views have been called, and a repeated call replaces it rather than adding a second entry.
     */
    @Override
    public void showViewsAfterRetry() {
        InsuranceOptionsViewDispatcher.ShowViewsAfterRetryCommand command = new InsuranceOptionsViewDispatcher.ShowViewsAfterRetryCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showViewsAfterRetry();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Under OneExecutionStateStrategy, when views are attached, afterApply removes the command
     * once they have all been called, so the message is not kept for views that attach later. With
     * no view attached, it stays queued.
     */
    @Override
    public void showMessageDownloadCompleted() {
        InsuranceOptionsViewDispatcher.ShowMessageDownloadCompletedCommand command = new InsuranceOptionsViewDispatcher.ShowMessageDownloadCompletedCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showMessageDownloadCompleted();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * url is handed to viewCommands constructor parameter named onclick and ends up in the field
     * policyBlankId. The four arguments keep their order in both paths.
     */
    @Override
    public void openPolicyBlank(InsuranceTariff insuranceTariff, InsurancePremium premium, List<InsuranceOptionViewModel> insuranceOptions, String url) {
        // The tariff, premium and options references are stored in the command as they are, so
        // changes made to those objects before a later apply() are seen by that view.
        InsuranceOptionsViewDispatcher.OpenPolicyBlankCommand command = new InsuranceOptionsViewDispatcher.OpenPolicyBlankCommand(insuranceTariff, premium, insuranceOptions, url);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.openPolicyBlank(insuranceTariff, premium, insuranceOptions, url);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showInsuranceOptionInfo(String title, String message) {
        // message is stored in the command field description, the name the interface uses, and
        // title stays first in both the command and the direct call.
        InsuranceOptionsViewDispatcher.ShowInsuranceOptionInfoCommand command = new InsuranceOptionsViewDispatcher.ShowInsuranceOptionInfoCommand(title, message);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showInsuranceOptionInfo(title, message);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * The list reference is stored in the command as is. Changes the caller makes to that list
     * later are also seen when the command's apply() runs.
     */
    @Override
    public void showTariffs(List<InsuranceTariffItem> tariffItems) {
        InsuranceOptionsViewDispatcher.ShowTariffsCommand command = new InsuranceOptionsViewDispatcher.ShowTariffsCommand(tariffItems);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showTariffs(tariffItems);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Cancelling does not remove a queued SetPromoCodeAppliedCommand or SetPromoCodeErrorCommand,
     * since AddToEndSingleStrategy only removes commands of its own class.
     */
    @Override
    public void setStatePromoCodeCancelled() {
        InsuranceOptionsViewDispatcher.SetPromoCodeCancelledCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeCancelledCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeCancelled();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Both true and false build the same command class, so a call with false removes a queued
     * command holding true and only the last visibility stays queued. For example, true, true,
     * false leaves a single command with isVisible false.
     */
    @Override
    public void handleErrorStateVisibility(boolean isVisible) {
        InsuranceOptionsViewDispatcher.HandleErrorStateVisibilityCommand command = new InsuranceOptionsViewDispatcher.HandleErrorStateVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.handleErrorStateVisibility(isVisible);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showOptionsInfo(List<InsuranceOptionViewModel> insuranceOptions) {
        // Unlike showTariffs, this command stays queued after the views are called. The same list
        // reference is therefore kept, and later changes to that list are what a later apply()
        // shows.
        InsuranceOptionsViewDispatcher.ShowOptionsInfoCommand command = new InsuranceOptionsViewDispatcher.ShowOptionsInfoCommand(insuranceOptions);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showOptionsInfo(insuranceOptions);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void hideLoader() {
        // HideLoaderCommand does not remove a queued ShowLoaderCommand; see showLoader for how
        // their order in the queue works out.
        InsuranceOptionsViewDispatcher.HideLoaderCommand command = new InsuranceOptionsViewDispatcher.HideLoaderCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.hideLoader();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Take three calls, Applied(p1), Error(p2), Applied(p3). The third call removes only the
     * Applied(p1) entry, so the queue ends with the Error command holding p2 followed by the
     * Applied command holding p3.
     */
    @Override
    public void setStatePromoCodeError(InsurancePremium insurancePremium) {
        InsuranceOptionsViewDispatcher.SetPromoCodeErrorCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeErrorCommand(insurancePremium);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeError(insurancePremium);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * SetLayoutReadyListenerCommand stays queued under AddToEndSingleStrategy, so repeated calls
     * keep one entry, and a view reached by a later apply() gets setLayoutReadyListener() again.
     */
    @Override
    public void setLayoutReadyListener() {
        InsuranceOptionsViewDispatcher.SetLayoutReadyListenerCommand command = new InsuranceOptionsViewDispatcher.SetLayoutReadyListenerCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setLayoutReadyListener();
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Every command class here is an inner, non-static class, so each instance also holds a
     * reference to this dispatcher. Its constructor is package-private, so only code in
     * app.insurance.view can create it, while its public final fields can be read from anywhere.
     */
    public class ShowTariffsCommand extends ViewCommand<InsuranceOptionsView> {
        public final List<InsuranceTariffItem> tariffItems;

        ShowTariffsCommand(final List<InsuranceTariffItem> tariffItems) {
            super("showTariffs", OneExecutionStateStrategy.class);
            this.tariffItems = tariffItems;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            // Applies the list held in the field, which is the same reference the direct call in
            // showTariffs passed to each view.
            view.showTariffs(this.tariffItems);
        }
    }

    /**
     * startIndex and endIndex are copied as given. Neither the command nor the direct call orders
     * or bounds them, so (4, 2) reaches a view as 4 then 2.
     */
    public class UpdatePricesStatesCommand extends ViewCommand<InsuranceOptionsView> {
        public final int startIndex;
        public final int endIndex;

        UpdatePricesStatesCommand(final int startIndex, final int endIndex) {
            super("updatePricesStates", OneExecutionStateStrategy.class);
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.updatePricesStates(this.startIndex, this.endIndex);
        }
    }

    public class ScrollToCalculatorCommand extends ViewCommand<InsuranceOptionsView> {
        ScrollToCalculatorCommand() {
            super("scrollToCalculator", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.scrollToCalculator();
        }
    }

    public class OpenPolicyBlankCommand extends ViewCommand<InsuranceOptionsView> {
        public final InsuranceTariff tariff;
        public final InsurancePremium premium;
        public final List<InsuranceOptionViewModel> options;
        public final String policyBlankId;

        OpenPolicyBlankCommand(final InsuranceTariff tariff, final InsurancePremium premium, final List<InsuranceOptionViewModel> options, final String onclick) {
            // The tag passed here is not the method name openPolicyBlank, as with OpenFaqCommand.
            super("openScreenIngosstrakhPolicyBlank", OneExecutionStateStrategy.class);
            this.tariff = tariff;
            this.premium = premium;
            this.options = options;
            this.policyBlankId = onclick;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.openPolicyBlank(this.tariff, this.premium, this.options, this.policyBlankId);
        }
    }

    public class ShowCalculatorInfoDialogCommand extends ViewCommand<InsuranceOptionsView> {
        ShowCalculatorInfoDialogCommand() {
            super("showCalculatorInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.showCalculatorInfoDialog();
        }
    }

    public class ShowOptionsInfoCommand extends ViewCommand<InsuranceOptionsView> {
        public final List<InsuranceOptionViewModel> options;

        ShowOptionsInfoCommand(final List<InsuranceOptionViewModel> options) {
            // This command passes AddToEndSingleStrategy.class, while ShowTariffsCommand and the other commands
            // declared above it pass OneExecutionStateStrategy.class. The class argument differs from command to
            // command, so copying a neighbouring constructor can change it.
            super("showOptionsInfo", AddToEndSingleStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.showOptionsInfo(this.options);
        }
    }

    public class SetLayoutReadyListenerCommand extends ViewCommand<InsuranceOptionsView> {
        SetLayoutReadyListenerCommand() {
            super("setLayoutReadyListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.setLayoutReadyListener();
        }
    }

    public class ShowMessageDownloadCompletedCommand extends ViewCommand<InsuranceOptionsView> {
        ShowMessageDownloadCompletedCommand() {
            super("showMessageDownloadCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.showMessageDownloadCompleted();
        }
    }

    public class ShowInsuranceOptionInfoCommand extends ViewCommand<InsuranceOptionsView> {
        public final String title;
        public final String description;

        ShowInsuranceOptionInfoCommand(final String title, final String description) {
            // Under OneExecutionStateStrategy, title and description leave the queue after the
            // first application to attached views.
            super("showInsuranceOptionInfo", OneExecutionStateStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.showInsuranceOptionInfo(this.title, this.description);
        }
    }

    public class ChangeOptionPriceColorCommand extends ViewCommand<InsuranceOptionsView> {
        public final int color;

        /**
         * Under OneExecutionStateStrategy, a color change issued with no view attached stays
         * queued. One issued while views are attached is removed by afterApply after the loop.
         */
        ChangeOptionPriceColorCommand(final int color) {
            super("changeOptionPriceColor", OneExecutionStateStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.changeOptionPriceColor(this.color);
        }
    }

    public class OpenFaqCommand extends ViewCommand<InsuranceOptionsView> {
        OpenFaqCommand() {
            super("openScreenIngosstrakhFaq", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.openFaq();
        }
    }

    public class OpenInsuranceCaseCommand extends ViewCommand<InsuranceOptionsView> {
        OpenInsuranceCaseCommand() {
            super("openScreenInsuranceCase", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.openScreenInsuranceCase();
        }
    }

    public class SetPromoCodeAppliedCommand extends ViewCommand<InsuranceOptionsView> {
        public final InsurancePremium premium;

        SetPromoCodeAppliedCommand(final InsurancePremium premium) {
            super("setStatePromoCodeApplied", AddToEndSingleStrategy.class);
            this.premium = premium;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.setStatePromoCodeApplied(this.premium);
        }
    }

    public class SetPromoCodeCancelledCommand extends ViewCommand<InsuranceOptionsView> {
        SetPromoCodeCancelledCommand() {
            super("setStatePromoCodeCancelled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.setStatePromoCodeCancelled();
        }
    }

    public class SetPromoCodeErrorCommand extends ViewCommand<InsuranceOptionsView> {
        public final InsurancePremium premium;

        SetPromoCodeErrorCommand(final InsurancePremium premium) {
            // The premium reference is stored as is and stays queued, so a replay passes the same
            // object, with any changes made to it since.
            super("setStatePromoCodeError", AddToEndSingleStrategy.class);
            this.premium = premium;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.setStatePromoCodeError(this.premium);
        }
    }

    public class ShowSelectedDealInfoCommand extends ViewCommand<InsuranceOptionsView> {
        public final boolean selected;
        public final float minRate;
        public final float maxRate;

        ShowSelectedDealInfoCommand(final boolean selected, final float minRate, final float maxRate) {
            // The strategy keeps only the latest deal info queued: showSelectedDealInfo(true, 1f,
            // 2f) followed by (false, 0f, 0f) leaves one command with selected false.
            super("showSelectedDealInfo", AddToEndSingleStrategy.class);
            this.selected = selected;
            this.minRate = minRate;
            this.maxRate = maxRate;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.showSelectedDealInfo(this.selected, this.minRate, this.maxRate);
        }
    }

    public class SetPromoCodeDefaultCommand extends ViewCommand<InsuranceOptionsView> {
        SetPromoCodeDefaultCommand() {
            super("setStatePromoCodeDefault", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.setStatePromoCodeDefault();
        }
    }

    public class ShowViewsAfterRetryCommand extends ViewCommand<InsuranceOptionsView> {
        ShowViewsAfterRetryCommand() {
            super("showViewsAfterRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.showViewsAfterRetry();
        }
    }

    public class HandleErrorStateVisibilityCommand extends ViewCommand<InsuranceOptionsView> {
        public final boolean isVisible;

        HandleErrorStateVisibilityCommand(final boolean isVisible) {
            super("handleErrorStateVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.handleErrorStateVisibility(this.isVisible);
        }
    }

    public class ShowLoaderCommand extends ViewCommand<InsuranceOptionsView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends ViewCommand<InsuranceOptionsView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionCommand extends ViewCommand<InsuranceOptionsView> {
        public final String message;

        HandleNoConnectionCommand(final String message) {
            // The tag has an Event suffix and differs from the method name handleNoConnection. The
            // strategy, not the tag, decides which queued command this one replaces.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.handleNoConnection(this.message);
        }
    }

    public class HandleRequestErrorCommand extends ViewCommand<InsuranceOptionsView> {
        public final String errorMessage;

        HandleRequestErrorCommand(final String errorMessage) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            // A new error replaces an earlier queued HandleRequestErrorCommand but not a queued
            // HandleNoConnectionCommand, which is a separate class.
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.handleRequestError(this.errorMessage);
        }
    }

    public class HandleRetryCommand extends ViewCommand<InsuranceOptionsView> {
        HandleRetryCommand() {
            // There are no fields, so every HandleRetryCommand applies the same handleRetry()
            // call, and which queued instance survives does not change what a view receives.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final InsuranceOptionsView view) {
            view.handleRetry();
        }
    }
}

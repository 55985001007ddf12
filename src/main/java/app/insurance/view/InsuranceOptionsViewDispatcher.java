package app.insurance.view;

import java.util.Iterator;
import java.util.List;

import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.InsuranceTariff;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import tariffs.InsuranceTariffItem;

/**
 * Records each view command and forwards it to every attached view.
 */
public class InsuranceOptionsViewDispatcher extends s1.a_2<InsuranceOptionsView> implements InsuranceOptionsView{
    /**
     * Every override below follows one pattern. The command is built and passed to this.a.b on
     * every call, even when no view is attached. The views are called, and this.a.a is reached,
     * only when this.b is non-null and non-empty. Each view is called directly with the method's
     * own arguments, not through the command's a(view). A change to one of these two paths has to
     * be copied to the other by hand.
     */
    @Override
    public void handleNoConnectionEvent(String errorMessage) {
        InsuranceOptionsViewDispatcher.HandleNoConnectionCommand command = new InsuranceOptionsViewDispatcher.HandleNoConnectionCommand(errorMessage);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            // The iterator is raw, so the cast below is needed. An element that is not an
            // InsuranceOptionsView throws ClassCastException there.
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                // If a view throws here, the remaining views are skipped and this.a.a below is
                // never reached for this command.
                view.handleNoConnectionEvent(errorMessage);
            }

            // Runs once, after every attached view has been called, with the same command object
            // that was passed to this.a.b above.
            this.a.a(command);
        }

    }

    /**
     * The same premium reference goes to the command and to each view, so all of them see one
     * object.
     */
    @Override
    public void setStatePromoCodeApplied(InsurancePremium insurancePremium) {
        InsuranceOptionsViewDispatcher.SetPromoCodeAppliedCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeAppliedCommand(insurancePremium);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeApplied(insurancePremium);
            }

            this.a.a(command);
        }

    }

    /**
     * minRate and maxRate are passed on exactly as given. No order between them is checked here,
     * and the command stores the same two values.
     */
    @Override
    public void showSelectedDealInfo(boolean visible, float minRate, float maxRate) {
        InsuranceOptionsViewDispatcher.ShowSelectedDealInfoCommand command = new InsuranceOptionsViewDispatcher.ShowSelectedDealInfoCommand(visible, minRate, maxRate);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showSelectedDealInfo(visible, minRate, maxRate);
            }

            this.a.a(command);
        }

    }

    @Override
    public void scrollToCalculator() {
        InsuranceOptionsViewDispatcher.ScrollToCalculatorCommand command = new InsuranceOptionsViewDispatcher.ScrollToCalculatorCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.scrollToCalculator();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showCalculatorInfoDialog() {
        InsuranceOptionsViewDispatcher.ShowCalculatorInfoDialogCommand command = new InsuranceOptionsViewDispatcher.ShowCalculatorInfoDialogCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showCalculatorInfoDialog();
            }

            this.a.a(command);
        }

    }

    @Override
    public void openFaq() {
        InsuranceOptionsViewDispatcher.OpenFaqCommand command = new InsuranceOptionsViewDispatcher.OpenFaqCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.openFaq();
            }

            this.a.a(command);
        }

    }

    /**
     * This argument is named optionIndex here, but the command stores it in a field named color,
     * and the interface also calls it color. The int passes through unchanged in both paths.
     */
    @Override
    public void changeOptionPriceColor(int optionIndex) {
        InsuranceOptionsViewDispatcher.ChangeOptionPriceColorCommand command = new InsuranceOptionsViewDispatcher.ChangeOptionPriceColorCommand(optionIndex);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.changeOptionPriceColor(optionIndex);
            }

            this.a.a(command);
        }

    }

    /**
     * fromPeriodIndex becomes the command's startIndex and toPeriodIndex its endIndex. Swapping
     * the constructor arguments would swap them only in the command's a() call, not in the direct
     * view calls below.
     */
    @Override
    public void updatePricesStates(int fromPeriodIndex, int toPeriodIndex) {
        InsuranceOptionsViewDispatcher.UpdatePricesStatesCommand command = new InsuranceOptionsViewDispatcher.UpdatePricesStatesCommand(fromPeriodIndex, toPeriodIndex);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.updatePricesStates(fromPeriodIndex, toPeriodIndex);
            }

            this.a.a(command);
        }

    }

    @Override
    public void handleRequestErrorEvent(String message) {
        InsuranceOptionsViewDispatcher.HandleRequestErrorCommand command = new InsuranceOptionsViewDispatcher.HandleRequestErrorCommand(message);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.handleRequestErrorEvent(message);
            }

            this.a.a(command);
        }

    }

    @Override
    public void handleRetry() {
        InsuranceOptionsViewDispatcher.HandleRetryCommand command = new InsuranceOptionsViewDispatcher.HandleRetryCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.handleRetry();
            }

            this.a.a(command);
        }

    }

    @Override
    public void openScreenInsuranceCase() {
        InsuranceOptionsViewDispatcher.OpenInsuranceCaseCommand command = new InsuranceOptionsViewDispatcher.OpenInsuranceCaseCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.openScreenInsuranceCase();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showLoader() {
        InsuranceOptionsViewDispatcher.ShowLoaderCommand command = new InsuranceOptionsViewDispatcher.ShowLoaderCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showLoader();
            }

            this.a.a(command);
        }

    }

    @Override
    public void setStatePromoCodeDefault() {
        InsuranceOptionsViewDispatcher.SetPromoCodeDefaultCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeDefaultCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeDefault();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showViewsAfterRetry() {
        InsuranceOptionsViewDispatcher.ShowViewsAfterRetryCommand command = new InsuranceOptionsViewDispatcher.ShowViewsAfterRetryCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showViewsAfterRetry();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showMessageDownloadCompleted() {
        InsuranceOptionsViewDispatcher.ShowMessageDownloadCompletedCommand command = new InsuranceOptionsViewDispatcher.ShowMessageDownloadCompletedCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showMessageDownloadCompleted();
            }

            this.a.a(command);
        }

    }

    /**
     * url is handed to a constructor parameter named onclick and ends up in the field
     * policyBlankId. The four arguments keep their order in both paths.
     */
    @Override
    public void openPolicyBlank(InsuranceTariff insuranceTariff, InsurancePremium premium, List<InsuranceOptionViewModel> insuranceOptions, String url) {
        InsuranceOptionsViewDispatcher.OpenPolicyBlankCommand command = new InsuranceOptionsViewDispatcher.OpenPolicyBlankCommand(insuranceTariff, premium, insuranceOptions, url);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.openPolicyBlank(insuranceTariff, premium, insuranceOptions, url);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showInsuranceOptionInfo(String title, String message) {
        InsuranceOptionsViewDispatcher.ShowInsuranceOptionInfoCommand command = new InsuranceOptionsViewDispatcher.ShowInsuranceOptionInfoCommand(title, message);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showInsuranceOptionInfo(title, message);
            }

            this.a.a(command);
        }

    }

    /**
     * The list reference is stored in the command as is. Changes the caller makes to that list
     * later are also seen when the command's a() runs.
     */
    @Override
    public void showTariffs(List<InsuranceTariffItem> tariffItems) {
        InsuranceOptionsViewDispatcher.ShowTariffsCommand command = new InsuranceOptionsViewDispatcher.ShowTariffsCommand(tariffItems);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showTariffs(tariffItems);
            }

            this.a.a(command);
        }

    }

    @Override
    public void setStatePromoCodeCancelled() {
        InsuranceOptionsViewDispatcher.SetPromoCodeCancelledCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeCancelledCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeCancelled();
            }

            this.a.a(command);
        }

    }

    @Override
    public void handleErrorStateVisibility(boolean isVisible) {
        InsuranceOptionsViewDispatcher.HandleErrorStateVisibilityCommand command = new InsuranceOptionsViewDispatcher.HandleErrorStateVisibilityCommand(isVisible);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.handleErrorStateVisibility(isVisible);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showOptionsInfo(List<InsuranceOptionViewModel> insuranceOptions) {
        InsuranceOptionsViewDispatcher.ShowOptionsInfoCommand command = new InsuranceOptionsViewDispatcher.ShowOptionsInfoCommand(insuranceOptions);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.showOptionsInfo(insuranceOptions);
            }

            this.a.a(command);
        }

    }

    @Override
    public void hideLoader() {
        InsuranceOptionsViewDispatcher.HideLoaderCommand command = new InsuranceOptionsViewDispatcher.HideLoaderCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.hideLoader();
            }

            this.a.a(command);
        }

    }

    @Override
    public void setStatePromoCodeError(InsurancePremium insurancePremium) {
        InsuranceOptionsViewDispatcher.SetPromoCodeErrorCommand command = new InsuranceOptionsViewDispatcher.SetPromoCodeErrorCommand(insurancePremium);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setStatePromoCodeError(insurancePremium);
            }

            this.a.a(command);
        }

    }

    @Override
    public void setLayoutReadyListener() {
        InsuranceOptionsViewDispatcher.SetLayoutReadyListenerCommand command = new InsuranceOptionsViewDispatcher.SetLayoutReadyListenerCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                InsuranceOptionsView view = (InsuranceOptionsView)iterator.next();
                view.setLayoutReadyListener();
            }

            this.a.a(command);
        }

    }

    /**
     * Non-static inner class, so each command holds a reference to the dispatcher that created it.
     * The constructor has package access, so only code in this package can build one.
     */
    public class ShowTariffsCommand extends s1.b_2<InsuranceOptionsView> {
        public final List<InsuranceTariffItem> tariffItems;

        ShowTariffsCommand(final List<InsuranceTariffItem> tariffItems) {
            // The first argument equals the view method's name for most commands.
            // OpenPolicyBlankCommand and OpenFaqCommand pass a different string, so the method
            // cannot be derived from this string for every command.
            super("showTariffs", t1.c_2.class);
            this.tariffItems = tariffItems;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showTariffs(this.tariffItems);
        }
    }

    public class UpdatePricesStatesCommand extends s1.b_2<InsuranceOptionsView> {
        /**
         * startIndex holds the dispatcher's fromPeriodIndex and endIndex holds its toPeriodIndex.
         */
        public final int startIndex;
        public final int endIndex;

        UpdatePricesStatesCommand(final int startIndex, final int endIndex) {
            super("updatePricesStates", t1.c_2.class);
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.updatePricesStates(this.startIndex, this.endIndex);
        }
    }

    public class ScrollToCalculatorCommand extends s1.b_2<InsuranceOptionsView> {
        ScrollToCalculatorCommand() {
            super("scrollToCalculator", t1.c_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.scrollToCalculator();
        }
    }

    public class OpenPolicyBlankCommand extends s1.b_2<InsuranceOptionsView> {
        public final InsuranceTariff tariff;
        public final InsurancePremium premium;
        public final List<InsuranceOptionViewModel> options;
        /**
         * Holds the fourth argument, which the dispatcher calls url, whatever that value is.
         */
        public final String policyBlankId;

        OpenPolicyBlankCommand(final InsuranceTariff tariff, final InsurancePremium premium, final List<InsuranceOptionViewModel> options, final String onclick) {
            // This string does not equal the method name openPolicyBlank.
            super("openScreenIngosstrakhPolicyBlank", t1.c_2.class);
            this.tariff = tariff;
            this.premium = premium;
            this.options = options;
            this.policyBlankId = onclick;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.openPolicyBlank(this.tariff, this.premium, this.options, this.policyBlankId);
        }
    }

    public class ShowCalculatorInfoDialogCommand extends s1.b_2<InsuranceOptionsView> {
        ShowCalculatorInfoDialogCommand() {
            super("showCalculatorInfoDialog", t1.c_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showCalculatorInfoDialog();
        }
    }

    public class ShowOptionsInfoCommand extends s1.b_2<InsuranceOptionsView> {
        public final List<InsuranceOptionViewModel> options;

        ShowOptionsInfoCommand(final List<InsuranceOptionViewModel> options) {
            // This command passes t1.a_2.class, while ShowTariffsCommand and the other commands
            // declared above it pass t1.c_2.class. The class argument differs from command to
            // command, so copying a neighbouring constructor can change it.
            super("showOptionsInfo", t1.a_2.class);
            this.options = options;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showOptionsInfo(this.options);
        }
    }

    public class SetLayoutReadyListenerCommand extends s1.b_2<InsuranceOptionsView> {
        SetLayoutReadyListenerCommand() {
            super("setLayoutReadyListener", t1.a_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.setLayoutReadyListener();
        }
    }

    public class ShowMessageDownloadCompletedCommand extends s1.b_2<InsuranceOptionsView> {
        ShowMessageDownloadCompletedCommand() {
            super("showMessageDownloadCompleted", t1.c_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showMessageDownloadCompleted();
        }
    }

    public class ShowInsuranceOptionInfoCommand extends s1.b_2<InsuranceOptionsView> {
        public final String title;
        /**
         * Receives the argument that showInsuranceOptionInfo calls message.
         */
        public final String description;

        ShowInsuranceOptionInfoCommand(final String title, final String description) {
            super("showInsuranceOptionInfo", t1.c_2.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showInsuranceOptionInfo(this.title, this.description);
        }
    }

    public class ChangeOptionPriceColorCommand extends s1.b_2<InsuranceOptionsView> {
        /**
         * Receives the value the dispatcher was given as optionIndex.
         */
        public final int color;

        ChangeOptionPriceColorCommand(final int color) {
            super("changeOptionPriceColor", t1.c_2.class);
            this.color = color;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.changeOptionPriceColor(this.color);
        }
    }

    public class OpenFaqCommand extends s1.b_2<InsuranceOptionsView> {
        OpenFaqCommand() {
            // This string does not equal the method name openFaq.
            super("openScreenIngosstrakhFaq", t1.c_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.openFaq();
        }
    }

    public class OpenInsuranceCaseCommand extends s1.b_2<InsuranceOptionsView> {
        OpenInsuranceCaseCommand() {
            super("openScreenInsuranceCase", t1.c_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.openScreenInsuranceCase();
        }
    }

    public class SetPromoCodeAppliedCommand extends s1.b_2<InsuranceOptionsView> {
        public final InsurancePremium premium;

        SetPromoCodeAppliedCommand(final InsurancePremium premium) {
            super("setStatePromoCodeApplied", t1.a_2.class);
            this.premium = premium;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.setStatePromoCodeApplied(this.premium);
        }
    }

    public class SetPromoCodeCancelledCommand extends s1.b_2<InsuranceOptionsView> {
        SetPromoCodeCancelledCommand() {
            super("setStatePromoCodeCancelled", t1.a_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.setStatePromoCodeCancelled();
        }
    }

    public class SetPromoCodeErrorCommand extends s1.b_2<InsuranceOptionsView> {
        public final InsurancePremium premium;

        SetPromoCodeErrorCommand(final InsurancePremium premium) {
            super("setStatePromoCodeError", t1.a_2.class);
            this.premium = premium;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.setStatePromoCodeError(this.premium);
        }
    }

    public class ShowSelectedDealInfoCommand extends s1.b_2<InsuranceOptionsView> {
        /**
         * Filled from the parameter named visible in the dispatcher's showSelectedDealInfo.
         */
        public final boolean selected;
        public final float minRate;
        public final float maxRate;

        ShowSelectedDealInfoCommand(final boolean selected, final float minRate, final float maxRate) {
            super("showSelectedDealInfo", t1.a_2.class);
            this.selected = selected;
            this.minRate = minRate;
            this.maxRate = maxRate;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showSelectedDealInfo(this.selected, this.minRate, this.maxRate);
        }
    }

    public class SetPromoCodeDefaultCommand extends s1.b_2<InsuranceOptionsView> {
        SetPromoCodeDefaultCommand() {
            super("setStatePromoCodeDefault", t1.a_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.setStatePromoCodeDefault();
        }
    }

    public class ShowViewsAfterRetryCommand extends s1.b_2<InsuranceOptionsView> {
        ShowViewsAfterRetryCommand() {
            super("showViewsAfterRetry", t1.a_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showViewsAfterRetry();
        }
    }

    public class HandleErrorStateVisibilityCommand extends s1.b_2<InsuranceOptionsView> {
        public final boolean isVisible;

        HandleErrorStateVisibilityCommand(final boolean isVisible) {
            super("handleErrorStateVisibility", t1.a_2.class);
            this.isVisible = isVisible;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.handleErrorStateVisibility(this.isVisible);
        }
    }

    public class ShowLoaderCommand extends s1.b_2<InsuranceOptionsView> {
        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends s1.b_2<InsuranceOptionsView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionCommand extends s1.b_2<InsuranceOptionsView> {
        public final String message;

        HandleNoConnectionCommand(final String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.handleNoConnectionEvent(this.message);
        }
    }

    public class HandleRequestErrorCommand extends s1.b_2<InsuranceOptionsView> {
        public final String errorMessage;

        HandleRequestErrorCommand(final String errorMessage) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.handleRequestErrorEvent(this.errorMessage);
        }
    }

    public class HandleRetryCommand extends s1.b_2<InsuranceOptionsView> {
        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(final InsuranceOptionsView view) {
            view.handleRetry();
        }
    }
}

package app.views;

import java.util.List;
import java.util.Set;

import items.ElsTariffItem;
import ru.torlenia.models.ElsService;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.insurance.InsurancePremium;

/**
 * Sends every ElsInsuranceView call to all views in b, in the same order as CityViewDispatcher:
 * a.b first, an early return when b is null or empty, then the views, then a.a. Event names and
 * tags do not follow the method names. To match an event to its method, read the event's a(view)
 * body, which calls the method that built it.
 */
public class ElsPolicyBlankDispatcher extends s1.a_2<ElsInsuranceView> implements ElsInsuranceView {

    @Override
    public void showTitle(String title) {
        // showTitle is carried by SetPromoCodeTextEvent, whose a(view) calls showTitle with the
        // same text.
        SetPromoCodeTextEvent command = new SetPromoCodeTextEvent(title);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showTitle(title);
        }
        a.a(command);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState is carried by ScrollToCalculatorEvent, which passes t1.c_2.
        ScrollToCalculatorEvent command = new ScrollToCalculatorEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showEmptyState();
        }
        a.a(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // setButtonEnabled is carried by HandleErrorStateVisibilityEvent, which stores the flag as
        // isEnabled.
        HandleErrorStateVisibilityEvent command = new HandleErrorStateVisibilityEvent(enabled);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.setButtonEnabled(enabled);
        }
        a.a(command);
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent command = new ShowLoaderEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showLoader();
        }
        a.a(command);
    }

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.handleNoConnection(message);
        }
        a.a(command);
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent command = new HideLoaderEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.hideLoader();
        }
        a.a(command);
    }

    @Override
    public void showSuccess() {
        // showSuccess is carried by ShowViewsAfterRetryEvent.
        ShowViewsAfterRetryEvent command = new ShowViewsAfterRetryEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showSuccess();
        }
        a.a(command);
    }

    @Override
    public void showPrices(boolean isSelected, float tariffPrice, float insurancePrice) {
        // showPrices is carried by ShowSelectedDealInfoEvent. The two floats are stored as given,
        // with no rounding or range check.
        ShowSelectedDealInfoEvent command = new ShowSelectedDealInfoEvent(isSelected, tariffPrice, insurancePrice);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showPrices(isSelected, tariffPrice, insurancePrice);
        }
        a.a(command);
    }

    @Override
    public void hideContent() {
        // hideContent is carried by SetStatePromoCodeCancelledEvent.
        SetStatePromoCodeCancelledEvent command = new SetStatePromoCodeCancelledEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.hideContent();
        }
        a.a(command);
    }

    @Override
    public void showPremium(InsurancePremium premium) {
        // showPremium is carried by SetStatePromoCodeAppliedEvent.
        SetStatePromoCodeAppliedEvent command = new SetStatePromoCodeAppliedEvent(premium);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showPremium(premium);
        }
        a.a(command);
    }

    @Override
    public void showInsurance(InsurancePremium premium) {
        // showInsurance is carried by SetStatePromoCodeErrorEvent, not by a promo-code error
        // message.
        SetStatePromoCodeErrorEvent command = new SetStatePromoCodeErrorEvent(premium);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showInsurance(premium);
        }
        a.a(command);
    }

    @Override
    public void showTariff(ElsTariff tariff, InsurancePremium premium) {
        // showTariff is carried by OpenElsPolicyBlankEvent. Both objects are held by reference.
        OpenElsPolicyBlankEvent command = new OpenElsPolicyBlankEvent(tariff, premium);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showTariff(tariff, premium);
        }
        a.a(command);
    }

    @Override
    public void clearData() {
        // clearData is carried by SetLayoutReadyListenerEvent.
        SetLayoutReadyListenerEvent command = new SetLayoutReadyListenerEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.clearData();
        }
        a.a(command);
    }

    @Override
    public void showLoading() {
        // showLoading is carried by OpenElsInfoEvent, which passes t1.c_2.
        OpenElsInfoEvent command = new OpenElsInfoEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showLoading();
        }
        a.a(command);
    }

    @Override
    public void setProgress(int currentStep, int steps) {
        // setProgress is carried by UpdateTariffsStatesEvent. Neither value is checked here, so
        // currentStep above steps or negative counts reach the views unchanged.
        UpdateTariffsStatesEvent command = new UpdateTariffsStatesEvent(currentStep, steps);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.setProgress(currentStep, steps);
        }
        a.a(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is carried by SetStatePromoCodeDefaultEvent.
        SetStatePromoCodeDefaultEvent command = new SetStatePromoCodeDefaultEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.hideLoading();
        }
        a.a(command);
    }

    @Override
    public void showServices(List<ElsService> services) {
        ShowServicesInfoEvent command = new ShowServicesInfoEvent(services);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showServices(services);
        }
        a.a(command);
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent command = new HandleRetryEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.handleRetry();
        }
        a.a(command);
    }

    @Override
    public void showNoData() {
        // showNoData is carried by OpenFaqEvent, which passes t1.c_2.
        OpenFaqEvent command = new OpenFaqEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showNoData();
        }
        a.a(command);
    }

    @Override
    public void showContent() {
        // showContent is carried by ShowMessageDownloadCompletedEvent, which passes t1.c_2.
        ShowMessageDownloadCompletedEvent command = new ShowMessageDownloadCompletedEvent();
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showContent();
        }
        a.a(command);
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.handleRequestError(message);
        }
        a.a(command);
    }

    @Override
    public void showTariffs(List<ElsTariffItem> list) {
        // The list reference is held by the event, so changes made after this call show up if
        // a(view) runs later.
        ShowTariffsEvent command = new ShowTariffsEvent(list);
        a.b(command);
        Set<ElsInsuranceView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ElsInsuranceView elsInsuranceView : b) {
            elsInsuranceView.showTariffs(list);
        }
        a.a(command);
    }

    /**
     * a(view) calls clearData. The tag names a layout listener, but no listener is set here.
     */
    public class SetLayoutReadyListenerEvent extends s1.b_2<ElsInsuranceView> {
        SetLayoutReadyListenerEvent() {
            super("setLayoutReadyListener", t1.a_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.clearData();
        }
    }

    public class HandleNoConnectionEvent extends s1.b_2<ElsInsuranceView> {
        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.handleNoConnection(this.message);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<ElsInsuranceView> {
        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showLoader();
        }
    }

    /**
     * This is one of the events that pass t1.c_2. The others are the scroll, progress, content,
     * policy blank, info and FAQ events. All remaining events here pass t1.a_2.
     */
    public class ShowTariffsEvent extends s1.b_2<ElsInsuranceView> {
        public final List<ElsTariffItem> tariffs;

        ShowTariffsEvent(List<ElsTariffItem> tariffs) {
            super("showTariffs", t1.c_2.class);
            this.tariffs = tariffs;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showTariffs(this.tariffs);
        }
    }

    public class ShowServicesInfoEvent extends s1.b_2<ElsInsuranceView> {
        public final List<ElsService> services;

        ShowServicesInfoEvent(List<ElsService> services) {
            super("showServicesInfo", t1.a_2.class);
            this.services = services;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showServices(this.services);
        }
    }

    public class ScrollToCalculatorEvent extends s1.b_2<ElsInsuranceView> {
        ScrollToCalculatorEvent() {
            super("scrollToCalculator", t1.c_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showEmptyState();
        }
    }

    /**
     * Both ints are kept as primitives, so later changes in the caller do not affect them.
     */
    public class UpdateTariffsStatesEvent extends s1.b_2<ElsInsuranceView> {
        public final int currentStep;
        public final int steps;

        UpdateTariffsStatesEvent(int currentStep, int steps) {
            super("updateTariffsStates", t1.c_2.class);
            this.currentStep = currentStep;
            this.steps = steps;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.setProgress(this.currentStep, this.steps);
        }
    }

    public class HideLoaderEvent extends s1.b_2<ElsInsuranceView> {
        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.hideLoader();
        }
    }

    public class ShowMessageDownloadCompletedEvent extends s1.b_2<ElsInsuranceView> {
        ShowMessageDownloadCompletedEvent() {
            super("showMessageDownloadCompleted", t1.c_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showContent();
        }
    }

    /**
     * The fields are declared as premium then tariff. a(view) passes them back as (tariff,
     * premium) to match showTariff.
     */
    public class OpenElsPolicyBlankEvent extends s1.b_2<ElsInsuranceView> {
        public final InsurancePremium premium;
        public final ElsTariff tariff;

        OpenElsPolicyBlankEvent(ElsTariff tariff, InsurancePremium premium) {
            super("openScreenElsPolicyBlank", t1.c_2.class);
            this.tariff = tariff;
            this.premium = premium;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showTariff(this.tariff, this.premium);
        }
    }

    /**
     * The constructor parameter is named isVisible, but the value goes to setButtonEnabled, so it
     * is the enabled flag.
     */
    public class HandleErrorStateVisibilityEvent extends s1.b_2<ElsInsuranceView> {
        public final boolean isEnabled;

        HandleErrorStateVisibilityEvent(boolean isVisible) {
            super("handleErrorStateVisibility", t1.a_2.class);
            this.isEnabled = isVisible;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.setButtonEnabled(this.isEnabled);
        }
    }

    public class OpenElsInfoEvent extends s1.b_2<ElsInsuranceView> {
        OpenElsInfoEvent() {
            super("openScreenElsInfo", t1.c_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showLoading();
        }
    }

    public class OpenFaqEvent extends s1.b_2<ElsInsuranceView> {
        OpenFaqEvent() {
            super("openScreenFaq", t1.c_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showNoData();
        }
    }

    public class HandleRetryEvent extends s1.b_2<ElsInsuranceView> {
        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.handleRetry();
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<ElsInsuranceView> {
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.handleRequestError(this.message);
        }
    }

    public class SetStatePromoCodeDefaultEvent extends s1.b_2<ElsInsuranceView> {
        SetStatePromoCodeDefaultEvent() {
            super("setStatePromoCodeDefault", t1.a_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.hideLoading();
        }
    }

    /**
     * a(view) calls showInsurance with the stored premium, which may be null. Nothing here checks
     * it.
     */
    public class SetStatePromoCodeErrorEvent extends s1.b_2<ElsInsuranceView> {
        public final InsurancePremium premium;

        SetStatePromoCodeErrorEvent(InsurancePremium premium) {
            super("setStatePromoCodeError", t1.a_2.class);
            this.premium = premium;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showInsurance(this.premium);
        }
    }

    /**
     * The fields are declared in a different order from the parameters. a(view) must keep passing
     * (isSelected, tariffPrice, insurancePrice). Swapping the two floats would still compile.
     */
    public class ShowSelectedDealInfoEvent extends s1.b_2<ElsInsuranceView> {
        public final float insurancePrice;
        public final boolean isSelected;
        public final float tariffPrice;

        ShowSelectedDealInfoEvent(boolean isSelected, float tariffPrice, float insurancePrice) {
            super("showSelectedDealInfo", t1.a_2.class);
            this.isSelected = isSelected;
            this.tariffPrice = tariffPrice;
            this.insurancePrice = insurancePrice;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showPrices(this.isSelected, this.tariffPrice, this.insurancePrice);
        }
    }

    /**
     * a(view) calls showPremium, the method that builds this event.
     */
    public class SetStatePromoCodeAppliedEvent extends s1.b_2<ElsInsuranceView> {
        public final InsurancePremium premium;

        SetStatePromoCodeAppliedEvent(InsurancePremium premium) {
            super("setStatePromoCodeApplied", t1.a_2.class);
            this.premium = premium;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showPremium(this.premium);
        }
    }

    /**
     * a(view) calls hideContent, with no argument to store.
     */
    public class SetStatePromoCodeCancelledEvent extends s1.b_2<ElsInsuranceView> {
        SetStatePromoCodeCancelledEvent() {
            super("setStatePromoCodeCancelled", t1.a_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.hideContent();
        }
    }

    /**
     * The text is showTitle's title argument, stored under the name text.
     */
    public class SetPromoCodeTextEvent extends s1.b_2<ElsInsuranceView> {
        public final String text;

        SetPromoCodeTextEvent(String text) {
            super("setPromoCodeText", t1.a_2.class);
            this.text = text;
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showTitle(this.text);
        }
    }

    /**
     * a(view) calls showSuccess. No retry is triggered here.
     */
    public class ShowViewsAfterRetryEvent extends s1.b_2<ElsInsuranceView> {
        ShowViewsAfterRetryEvent() {
            super("showViewsAfterRetry", t1.a_2.class);
        }

        @Override
        public void a(ElsInsuranceView insuranceView) {
            insuranceView.showSuccess();
        }
    }
}

/*
 * Declares the calls a presenter makes on the insurance options screen, on top of those inherited
 * from ErrorLoaderView. InsuranceOptionsViewDispatcher implements each one by queuing a command
 * and then repeating the call on every attached view.
 */
package app.insurance.view;

import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.InsuranceTariff;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import items.InsuranceTariffItem;

public interface InsuranceOptionsView extends ErrorLoaderView {
    void setStatePromoCodeApplied(InsurancePremium premium);

    /**
     * The dispatcher stores visible in a command field named selected, and it keeps only the
     * latest call of this kind queued.
     */
    void showSelectedDealInfo(boolean visible, float minRate, float maxRate);

    void scrollToCalculator();

    void showCalculatorInfoDialog();

    void openFaq();

    /**
     * The dispatcher receives this int under the name optionIndex and stores it as color, and the
     * value passes through unchanged.
     */
    void changeOptionPriceColor(int color);

    void updatePricesStates(int startIndex, int endIndex);

    void openScreenInsuranceCase();

    void setStatePromoCodeDefault();

    void showViewsAfterRetry();

    void showMessageDownloadCompleted();

    void openPolicyBlank(InsuranceTariff tariff, InsurancePremium premium, List<InsuranceOptionViewModel> options, String policyBlankId);

    void showInsuranceOptionInfo(String title, String description);

    void showTariffs(List<InsuranceTariffItem> tariffItems);

    void setStatePromoCodeCancelled();

    void handleErrorStateVisibility(boolean isVisible);

    void showOptionsInfo(List<InsuranceOptionViewModel> options);

    void setStatePromoCodeError(InsurancePremium premium);

    void setLayoutReadyListener();
}

/*
 * Declares only void operations, so callers drive the implementer and get nothing back; the
 * arguments range from a tariff and premium pair to tariff and service lists, promo-code text and
 * two int progress values.
 */
package app.views;

import java.util.List;

import items.ElsTariffItem;
import ru.torlenia.models.ElsService;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.insurance.InsurancePremium;

/**
 * Extends ErrorLoaderView, so implementers must also provide its members.
 */
public interface ElsInsuranceView extends ErrorLoaderView {
    void openScreenElsPolicyBlank(ElsTariff item,
                    InsurancePremium premium);

    void setPromoCodeText(String title);

    void setStatePromoCodeApplied(InsurancePremium premium);

    void showSelectedDealInfo(boolean priceRange, float min, float max);

    void scrollToCalculator();

    void openScreenFaq();

    void updateTariffsStates(int newProgress, int maxWeight);

    void openScreenElsInfo();

    /**
     * Unlike setStatePromoCodeApplied and setStatePromoCodeError, which take an InsurancePremium,
     * this and setStatePromoCodeCancelled take no argument.
     */
    void setStatePromoCodeDefault();

    void showViewsAfterRetry();

    void showMessageDownloadCompleted();

    void showTariffs(List<ElsTariffItem> list);

    void showServices(List<ElsService> list);

    void setStatePromoCodeCancelled();

    void handleErrorStateVisibility(boolean enabled);

    void setStatePromoCodeError(InsurancePremium insurance);

    void setLayoutReadyListener();
}

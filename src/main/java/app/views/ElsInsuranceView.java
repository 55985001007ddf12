package app.views;

import java.util.List;

import items.ElsTariffItem;
import ru.torlenia.models.ElsService;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.insurance.InsurancePremium;

/**
 * Extends ErrorLoaderView, so implementers must also provide its members. showLoading/hideLoading
 * and showContent/hideContent come as separate show and hide calls.
 */
public interface ElsInsuranceView extends ErrorLoaderView {
    void showTariff(ElsTariff item,
                    InsurancePremium premium);

    void showTitle(String title);

    void showPremium(InsurancePremium premium);

    void showPrices(boolean priceRange, float min, float max);

    void showEmptyState();

    void showNoData();

    void setProgress(int newProgress, int maxWeight);

    void showLoading();

    void hideLoading();

    void showSuccess();

    void showContent();

    void showTariffs(List<ElsTariffItem> list);

    void showServices(List<ElsService> list);

    void hideContent();

    void setButtonEnabled(boolean enabled);

    void showInsurance(InsurancePremium insurance);

    void clearData();
}

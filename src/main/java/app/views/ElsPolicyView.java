package app.views;

import java.util.List;

import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.viewmodel.ElsOptionViewModel;

/**
 * Contract for the Els policy order screen. On top of ErrorLoaderView, it adds options, promo
 * code, payment and result states.
 */
public interface ElsPolicyView extends ErrorLoaderView {

    void showPolicyOrder();

    void showOptions(List<ElsOptionViewModel> options, InsurancePremium premium);

    void setSubmitEnabled(boolean enabled);

    void setSelectedTab(int position);

    void showDocuments();

    void showPaymentParams(PaymentParamsResponse params);

    void showPromoCodeText(String promoCode);

    void showPromoCodeError(String message);

    void hideKeyboard();

    void showPaymentForm();

    void showBackScreen();

    void showSuccess();

    void clearForm();

    void showRetry();

    void showEmptyState();
}

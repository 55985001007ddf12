package app.views;

import java.util.List;

import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.viewmodel.ElsOptionViewModel;

/**
 * Contract for the Els policy order screen. On top of ErrorLoaderView, it adds field errors,
 * phone confirmation states, options and the payment and success screens.
 */
public interface ElsPolicyView extends ErrorLoaderView {

    void showErrorTerms();

    void showOptions(List<ElsOptionViewModel> options, InsurancePremium premium);

    void setStatePhoneValid(boolean enabled);

    void showErrorPhoneNumber(int errorStringId);

    void showErrorPatronymic();

    void openScreenPayment(PaymentParamsResponse params);

    void openScreenInsurancePaymentSuccess(String agreementId);

    void openScreenConfirmPhone(String phone);

    void hideKeyboard();

    void showErrorLastName();

    void setStatePhoneConfirmationCancelled();

    void showErrorEmail();

    void showErrorPayment();

    void showErrorFirstName();

    void setStatePhoneConfirmed();
}

package app.views;

import ru.torlenia.models.Account;

/**
 * Account screen contract; email and phone errors arrive through separate calls.
 */
public interface AccountView extends ErrorLoaderView {
    void showAccountLoading();

    void showAccountEmpty();

    void showAccountName(String name);

    void showPasswordChanged();

    void showAccountSaved();

    void showEmailError(String emailError);

    void showAccount(Account account);

    void showPhoneError(String phoneError);
}

package app.views;

import ru.torlenia.models.Account;

/**
 * Account screen contract; each openScreen call opens another screen about the account.
 */
public interface AccountView extends ErrorLoaderView {
    void showRemovalDialog();

    void openScreenInitial();

    void openScreenEditPhone(String formattedPhone);

    void openScreenProfileEdit();

    void updateMenu();

    void openScreenEmailConfirm(String email);

    void showAccount(Account account);

    void openScreenEmailEdit(String email);
}

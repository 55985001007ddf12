package app.views;

/**
 * Adds the add-patient form calls (field errors, SMS confirmation, download message, close) to ErrorLoaderView.
 */
public interface StatusView extends ErrorLoaderView {

    void showErrorLastName();

    void showErrorFirstName();

    void showErrorPatronymic();

    void showErrorPhoneNumber();

    void showMessageDownloadCompleted(long downloadId);

    void openScreenPhoneConfirmation(String phone);

    void hideAllErrors();

    void closeScreenWithResult();

    void handleNoConnectionEvent(String message);

    void handleRequestErrorEvent(String message);
}

package app.views;

import java.io.File;
import java.util.List;

import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.telvatix.PartnershipProgramDocument;
import hirondelle.date4j.DateTime;

/**
 * Also inherits every method of ErrorLoaderView.
 */
public interface PartnershipProgramView extends ErrorLoaderView {
    void showTitle(String title);

    void showRegistrationAddress(RegistrationAddress address);

    void showPhoneHint(String phone);

    void showFile(String title, File file);

    void showDocument(File file);

    void hideKeyboard();

    void showStep(int step);

    void showDocuments(List<PartnershipProgramDocument> documents);

    /**
     * Both this and showProgram take a DateTime. Implementers must provide both.
     */
    void showPartnershipProgram(DateTime partnershipProgram);


    void showSuccess();

    @Override
    void showMessage(String message);

    void showEmptyDocuments();
    void showProgram(DateTime calendarDate);
    void showEmail(String email);

    void openScreenUpdateApp();

    void showError(String message);

    void showNoInternet();

}

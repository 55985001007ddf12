/*
 * Declares the calls a partnership program form receives. They cover personal data validation and
 * errors, the registration address, photo attach state and camera, and the passport issue date
 * with its date picker. They also cover documents, permissions, messages and dialogs, scrolling to
 * an invalid component, and closing or update screens.
 */
package app.views;

import java.io.File;
import java.util.List;

import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.telvatix.PartnershipProgramDocument;
import hirondelle.date4j.DateTime;

public interface PartnershipProgramView extends ErrorLoaderView {
    void handlePersonalDataViewValidation(String key);

    void setRegistrationAddress(RegistrationAddress address);

    void setPhotoStateNotAttached(String photoName);

    void setPhotoStateAttached(String photoName, File photoFile);

    void openCamera(File photoFile);

    void setLoaderBackgroundColorDefault();

    void showErrorMessage(int messageId);

    void handleDocuments(List<PartnershipProgramDocument> documents);

    /**
     * Both this and showDatePicker take a DateTime. Implementers must provide both.
     */
    void setPassportIssueDate(DateTime passportIssueDate);


    void hideAllPersonalDataErrors();

    @Override
    void showMessage(String message);

    void requestPermissions();
    void showDatePicker(DateTime date);
    void scrollToInvalidViewComponent(String componentId);

    void openScreenUpdateApp();

    void showDialogDocumentsUploaded(String text);

    void closeScreenWithResultOk();

}

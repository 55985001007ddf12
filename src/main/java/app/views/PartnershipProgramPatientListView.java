/*
 * Declares a program's patient list view: it lists patients, switches between read and write
 * states, shows details and a patient-added dialog, and opens adding.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;

public interface PartnershipProgramPatientListView extends ErrorLoaderView {
    void showPatients(List<PartnershipProgramPatient> list);

    void setStateWrite();

    void showDialogPatientAdded();

    void setStateRead();

    void showPatientDetails(PartnershipProgramPatient patient, String programName);

    void openScreenAddPatient(String programId);
}

/*
 * View contract that displays one partnership program patient together with its list of document
 * items.
 */
package app.views;

import java.util.List;

import items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;

public interface PartnershipProgramPatientsView extends ErrorLoaderView {
    void showPatientPrograms(PartnershipProgramPatient patient, List<PartnershipDocumentItem> telvaTix);
}

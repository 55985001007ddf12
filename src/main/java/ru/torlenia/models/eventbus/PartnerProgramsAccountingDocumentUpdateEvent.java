/*
 * Immutable event carrying one document id; the accessor is documentId() rather than a
 * get-prefixed getter.
 */
package ru.torlenia.models.eventbus;

public class PartnerProgramsAccountingDocumentUpdateEvent {
    private final String documentId;

    public PartnerProgramsAccountingDocumentUpdateEvent(String documentId) {
        this.documentId = documentId;
    }

    public String documentId() {
        return documentId;
    }
}

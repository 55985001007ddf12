/*
 * Immutable event carrying the id of one partner program, fixed at construction.
 */
package ru.torlenia.models.eventbus;

public class PartnerProgramUpdateEvent {
    private final String programId;

    public PartnerProgramUpdateEvent(String programId) {
        this.programId = programId;
    }

    public String getProgramId() {
        return programId;
    }
}

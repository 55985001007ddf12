package ru.torlenia.models;

/**
 * A Nestle product; its instruction text is stored apart under instructionId.
 */
public class NestleProduct extends PartnerProduct {

    private int instructionId;

    public int getInstructionId() {
        return instructionId;
    }

    public void setInstructionId(int instructionId) {
        this.instructionId = instructionId;
    }
}

/*
 * Confirmation source types, each paired with the snake_case string that getName returns. The
 * built-in name() would instead return the upper-case constant.
 */
package ru.torlenia.models.sms;

public enum SmsConfirmationSourceType {

    PARTNER_PROGRAM_PATIENT_AGREEMENT("partner_program_patient_agreement"),
    PARTNER_PROGRAM_ACCOUNTING_DOCUMENT("partner_program_accounting_document"),
    PARTNER_PROGRAM_MEMBERSHIP_CONTRACT("partner_program_membership_contract");

    private String name;

    SmsConfirmationSourceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

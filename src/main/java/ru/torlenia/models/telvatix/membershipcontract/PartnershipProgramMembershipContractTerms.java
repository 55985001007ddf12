package ru.torlenia.models.telvatix.membershipcontract;

import t8.c_2;

/**
 * Holds only text. Unlike the other models, it is not Parcelable.
 */
public class PartnershipProgramMembershipContractTerms {
    @c_2("text")
    private String text;

    public String getText() {
        return text;
    }
}

/*
 * Holds the text of the membership contract terms, which Gson fills from the JSON text field.
 */
package ru.torlenia.models.telvatix.membershipcontract;

import com.google.gson.annotations.SerializedName;

public class PartnershipProgramMembershipContractTerms {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}

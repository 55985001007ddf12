/*
 * Gson maps the patients array to patient objects; PartnershipProgramPatientResponse carries a
 * single object of the same type.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;

public class PartnershipProgramPatientsResponse {

    @SerializedName("patients")
    @Getter
    private List<PartnershipProgramPatient> patients;

}

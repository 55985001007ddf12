package ru.torlenia.network.response;

import lombok.Getter;

import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;

public class PartnershipProgramPatientResponse {

  /**
   * Plain field without @SerializedName; Lombok generates getPatient() from it.
   */
  @Getter
  private PartnershipProgramPatient patient;

}

package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;

public class PartnershipProgramPatientsResponse {

    /**
     * Field has no initializer, so it stays null until assigned.
     */
    @c_2("patients")
    @Getter
    private List<PartnershipProgramPatient> patients;

}

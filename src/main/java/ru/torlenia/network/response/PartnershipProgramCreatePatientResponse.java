/*
 * Declares no fields, so Gson copies nothing from the reply into an instance of this class.
 */
package ru.torlenia.network.response;

public class PartnershipProgramCreatePatientResponse {

}

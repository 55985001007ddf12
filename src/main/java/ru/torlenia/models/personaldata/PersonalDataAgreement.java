/*
 * Pairs a field name with a boolean agreement flag, boxed into the base Boolean value.
 */
package ru.torlenia.models.personaldata;

public class PersonalDataAgreement extends BasePersonalData<Boolean> {
    public PersonalDataAgreement(String fieldName, boolean agreement) {
        super(fieldName, agreement);
    }
}

/*
 * Pairs a field name with a value held as a String, passed unchanged to the base class.
 */
package ru.torlenia.models.personaldata;

public class PersonalDataInteger extends BasePersonalData<String> {
    public PersonalDataInteger(String fieldName, String value) {
        super(fieldName, value);
    }
}

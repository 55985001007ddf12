/*
 * Pairs a field name with a String value, passed unchanged to the base class.
 */
package ru.torlenia.models.personaldata;

public class PersonalDataString extends BasePersonalData<String> {
    public PersonalDataString(String fieldName, String value) {
        super(fieldName, value);
    }
}

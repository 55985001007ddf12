/*
 * Pairs a field name with a File rather than a value; the base value stays null.
 */
package ru.torlenia.models.personaldata;

import java.io.File;

public class PersonalDataPhoto extends BasePersonalData<String> {
    private File file;

    public PersonalDataPhoto(String fieldName, File file) {
        super(fieldName, null);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

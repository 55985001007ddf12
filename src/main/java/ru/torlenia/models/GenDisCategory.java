/*
 * Holds one symptom category and derives from its symptom list a comma-separated string of the
 * checked titles, plus a flag telling whether any symptom is checked.
 */
package ru.torlenia.models;

import java.util.List;

public class GenDisCategory {
    public int id;
    public String title;
    public List<GenDisSymptom> symptoms;

    public String getCheckedSymptoms() {
        int symptomsCount = symptoms.size();
        if (symptomsCount == 0)
            return "";
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < symptomsCount; i++) {
            if (symptoms.get(i).checked) {
                builder.append(symptoms.get(i).title);
                builder.append(", ");
            }
        }

        if (builder.length() != 0) {
            // Drops the final ", " separator; checked A and C builds "A, C, " and returns "A, C".
            // An empty builder means nothing was checked, and the result is an empty string.
            builder.setLength(builder.length() - 2);
            builder.trimToSize();
        }
        return builder.toString();
    }

    public boolean hasCheckedSymptoms() {
        for (GenDisSymptom genDisSymptom : symptoms) {
            if (genDisSymptom.checked) {
                return true;
            }
        }
        return false;
    }
}

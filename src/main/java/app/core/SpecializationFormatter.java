/*
 * Joins specialization titles with ", " and capitalises the first character of the result.
 */
package app.core;

import java.util.List;

import ru.torlenia.models.Specialization;

public class SpecializationFormatter {

    @Deprecated
    public static String joinSpecializationTitles(List<Specialization> specializations) {
        String result = "";
        for (Specialization specialization : specializations) {
            result += ", " + specialization.getTitle();
        }
        if (!result.isEmpty()) {
            // For example, "cardiology" and "surgery" build ", cardiology, surgery", lose the
            // leading ", " and become "Cardiology, surgery"; an empty list returns "".
            result = result.substring(2);
            result = result.substring(0, 1).toUpperCase() + result.substring(1);
        }

        return result;
    }

}

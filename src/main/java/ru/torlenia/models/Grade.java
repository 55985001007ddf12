/*
 * Enumerates academic degree options, each with a numeric id and a Russian display title.
 * NO_SELECTED marks an unanswered choice and is the fallback for unknown ids.
 */
package ru.torlenia.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Grade implements TitledItem{
    NO_SELECTED(0, "Не указана"),
    NO(1, "Нет"),
    CMS(2, "К.М.Н."),
    PHD(3, "Д.М.Н.");

    private int id;
    private String title;

    Grade(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public static List<Grade> forShowing() {
        List<Grade> list = new ArrayList<>(Arrays.asList(Grade.values()));
        // Drops index 0, so NO_SELECTED must remain the first declared constant.
        list.remove(0);
        return list;
    }

    public static Grade getById(int id) {
        for (Grade grade : Grade.values()) {
            if (grade.id == id) {
                return grade;
            }
        }
        // Any unmatched id, such as 9, yields NO_SELECTED.
        return NO_SELECTED;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

/*
 * Holder for a label with count, correct and wrong integer totals.
 */
package ru.torlenia.models.lesson;

public final class LessonStats {
    public String label;
    public int count;
    public int correct;
    public int wrong;
}

/*
 * Plain holder for the text of one numbered step.
 */
package ru.torlenia.models.lesson;

public final class LessonStep {
    public int number;
    public String text;
}

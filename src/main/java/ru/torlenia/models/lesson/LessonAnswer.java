/*
 * Plain holder pairing an answer's text with its integer score.
 */
package ru.torlenia.models.lesson;

public final class LessonAnswer {
    public int score;
    public String text;
}

/*
 * Serializable holder for a lesson's id, title and body text.
 */
package ru.torlenia.models.lesson;

import java.io.Serializable;

public final class LessonDetail implements Serializable {
    public int lessonId;
    public String title;
    public String body;
}

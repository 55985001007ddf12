/*
 * Holds one lesson's index, title, url, summary, author, answer and steps. The constructor creates
 * an empty answer and an empty step list, so neither starts out null.
 */
package ru.torlenia.models.lesson;

import java.util.ArrayList;
import java.util.List;

public final class LessonInfo {
    public int index;
    public String title;
    public String url;
    public String summary;
    public LessonAnswer answer;
    public String author;
    public List steps;

    public LessonInfo()
    {
        this.answer = new LessonAnswer();
        this.steps = new ArrayList();
    }
}

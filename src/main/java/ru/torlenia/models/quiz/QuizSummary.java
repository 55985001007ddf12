/*
 * Holds a quiz's name, total and question list, and reports whether any question is marked wrong.
 */
package ru.torlenia.models.quiz;

import java.io.Serializable;
import java.util.ArrayList;

public final class QuizSummary implements Serializable {

    public ArrayList questions;
    public String name;
    public int total;

    /**
     * Нет ли ошибочных ответов на вопросы
     */
    public final Boolean isAllCorrect() {
        // Scans in order and stops at the first question whose points are -1; an empty list gives
        // true. Elements must be QuizQuestion or the cast fails.
        Boolean allCorrect = true;
        for (QuizQuestion question : (ArrayList<QuizQuestion>) this.questions) {
            if (question.points == -1) {
                allCorrect = false;
                break;
            }
        }
        return allCorrect;
    }
}

package ru.torlenia.models.quiz;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * points -1 marks a wrong answer, and that value is what QuizSummary.isAllCorrect checks for.
 */
public final class QuizQuestion implements Serializable {

    private String text;
    private ArrayList options;
    /**
     * -1 - Неверно
     */
    public int points;

    private QuizQuestion() {
    }

    /**
     * Конструктор
     *
     * @param questionId Идентификатор вопроса
     * @param text Текст вопроса
     * @param points Баллы
     * @param topicId Идентификатор раздела
     * @param options Массив вариантов ответа вопроса
     */
    public QuizQuestion(int questionId, String text, int points, int topicId, ArrayList options) {
        this.text = text;
        this.points = points;
        // The passed list is kept as is, and getOptions returns that same list.
        this.options = options;
    }

    public final String getText() {
        return this.text;
    }

    public final ArrayList getOptions() {
        return this.options;
    }
}

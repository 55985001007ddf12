package ru.torlenia.models.quiz;

import java.io.Serializable;

/**
 * Answer option. text and score have no setters, so they are fixed once constructed.
 */
public final class QuizAnswer implements Serializable {

    private String text;
    private int score;

    private QuizAnswer() {
    }

    /**
     *
     * @param score Балл
     * @param text Текст ответа
     * @param questionId Идентификатор вопроса
     * @param correct Признак правильности ответа
     */
    public QuizAnswer(int score, String text, int questionId, int correct) {
        this.text = text;
        this.score = score;
    }

    public final int getScore() {
        return this.score;
    }

    public final String getText() {
        return this.text;
    }
}

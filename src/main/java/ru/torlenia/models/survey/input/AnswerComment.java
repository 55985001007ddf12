/*
 * Holds one comment string, set at construction and exposed read-only.
 */
package ru.torlenia.models.survey.input;

public class AnswerComment {

    private String text;

    public AnswerComment(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

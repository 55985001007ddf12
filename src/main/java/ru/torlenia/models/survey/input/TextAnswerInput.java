/*
 * Free-text answer whose server payload is the raw string, which may be null.
 */
package ru.torlenia.models.survey.input;

public class TextAnswerInput extends BaseAnswerInput {

    private final String text;

    public TextAnswerInput(String text) {
        this.text = text;
    }

    @Override
    public Object getServerObject() {
        return text;
    }
}

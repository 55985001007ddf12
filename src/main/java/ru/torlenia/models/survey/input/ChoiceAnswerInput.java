package ru.torlenia.models.survey.input;

/**
 * One chosen option: its id and, for a custom option, the typed text.
 */
public class ChoiceAnswerInput extends BaseAnswerInput {

    private final int id;
    private String text;

    public ChoiceAnswerInput(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Object getServerObject() {
        return this;
    }
}

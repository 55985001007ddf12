/*
 * Answer made of several selected choices. The payload handed to the server is the stored list
 * itself, so changes made to that list through the getter also show up in the payload.
 */
package ru.torlenia.models.survey.input;

import java.util.ArrayList;

public class MultipleChoiceAnswerInput extends BaseAnswerInput {

    private final ArrayList<ChoiceAnswerInput> selectedChoiceAnswerInputs;

    public MultipleChoiceAnswerInput(ArrayList<ChoiceAnswerInput> selectedChoiceAnswerInputs) {
        this.selectedChoiceAnswerInputs = selectedChoiceAnswerInputs;
    }

    public ArrayList<ChoiceAnswerInput> getSelectedChoiceAnswerInputs() {
        return selectedChoiceAnswerInputs;
    }

    @Override
    public Object getServerObject() {
        return selectedChoiceAnswerInputs;
    }
}

/*
 * Choice answer that adds a rank to the id passed to the parent constructor, and sends itself as
 * its payload.
 */
package ru.torlenia.models.survey.input;

public class RankingChoiceAnswerInput extends ChoiceAnswerInput {
    private int rank;

    public RankingChoiceAnswerInput(int id, int rank) {
        super(id);
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public Object getServerObject() {
        return this;
    }
}

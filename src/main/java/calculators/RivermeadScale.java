/*
 * Describes the Rivermead scale by supplying ScaleFragment with fifteen score labels and two
 * columns of text, skills and questions, loaded from resources.
 */
package calculators;

import ru.torlenia.R;

/**
 * Шкала Rivermead.
 */
public class RivermeadScale extends ScaleFragment {
    @Override
    protected String getScoreHeader() {
        return "Балл";
    }

    @Override
    protected String[] getScoreValues() {
        // Builds the labels "1" through "15". The count must match the entries in each text array.
        String[] scores = new String[15];
        for(int i = 0; i<scores.length; i++){
            scores[i] = String.valueOf(i+1);
        }
        return scores;
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[]{"Навык", "Вопрос"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        // The two arrays form the columns named in getSymptomHeaders, in the same order: skill,
        // then question.
        return new String[][]{
                getStringArray2(R.array.calc_rivermead_skills),
                getStringArray2(R.array.calc_rivermead_questions)
        };
    }

}

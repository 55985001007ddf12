/*
 * Scores a multi-page questionnaire into 16 factor results. Two extra pages with ids -2 and -1
 * collect gender and age, and the gender page is the root of the page model. Their stored answers
 * pick one of four cutoff tables. When the result is shown, each question's stored answer is
 * encoded as the question number plus tenths for the answer, and looked up in each factor's item
 * list to build a raw score. The chosen table turns that score into stens, a signed factor letter
 * and an interpretation text, all taken from string array resources.
 */
package calculators;

import android.content.res.TypedArray;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.model.MultiPageCalcModel;
import ru.torlenia.views.calculator.CalculatorRadioGroup;

public class CattellSurveyCalc extends MultiPageSurveyFragment {
    /* Для каждого фактора: номер вопроса (целая часть) и номер ответа (десятые), которые засчитываются фактору */
    private final double[][] factorItemNumbers = {
            {3.1, 3.2, 26.2, 26.3, 27.2, 27.3, 51.2, 51.3, 52.1, 52.2, 76.2, 76.3, 101.1, 101.2, 126.1, 126.2, 151.2, 151.3, 176.1, 176.2
            },
            {28.2, 53.2, 54.2, 77.3, 78.2, 102.3, 103.2, 127.3, 128.2, 152.1, 153.3, 177.1, 178.1
            },
            {4.1, 4.2, 5.2, 5.3, 29.2, 29.3, 30.1, 30.2, 55.1, 55.2, 79.2, 79.3, 80.2, 80.3, 104.1, 104.2, 105.1, 105.2, 129.2, 129.3, 130.1, 130.2, 154.2, 154.3, 179.1, 179.2
            },
            {6.2, 6.3, 7.1, 7.2, 31.2, 31.3, 32.2, 32.3, 56.1, 56.2, 57.2, 57.3, 81.2, 81.3, 106.2, 106.3, 131.1, 131.2, 155.1, 155.2, 156.1, 156.2, 180.1, 180.2, 181.1, 181.2
            },
            {8.2, 8.3, 33.1, 33.2, 58.1, 58.2, 82.2, 82.3, 83.1, 83.2, 107.2, 107.3, 108.2, 108.3, 132.1, 132.2, 133.1, 133.2, 157.2, 157.3, 158.2, 158.3, 182.1, 182.2, 183.1, 183.2
            },
            {9.2, 9.3, 34.2, 34.3, 59.2, 59.3, 84.2, 84.3, 109.1, 109.2, 134.1, 134.2, 159.2, 159.3, 160.1, 160.2, 184.1, 184.2, 185.1, 185.2
            },
            {10.1, 10.2, 35.2, 35.3, 36.1, 36.2, 60.2, 60.3, 61.2, 61.3, 85.2, 85.3, 86.2, 86.3, 110.1, 110.2, 111.1, 111.2, 135.1, 135.2, 136.1, 136.2, 161.2, 161.3, 186.1, 186.2
            },
            {11.2, 11.3, 12.1, 12.2, 37.1, 37.2, 62.2, 62.3, 87.2, 87.3, 112.1, 112.2, 137.2, 137.3, 138.1, 138.2, 162.2, 162.3, 163.1, 163.2
            },
            {13.2, 13.3, 38.1, 38.2, 63.2, 63.3, 64.2, 64.3, 88.1, 88.2, 89.2, 89.3, 113.1, 113.2, 114.1, 114.2, 139.2, 139.3, 164.1, 164.2
            },
            {14.2, 14.3, 15.2, 15.3, 39.1, 39.2, 40.1, 40.2, 65.1, 65.2, 90.2, 90.3, 91.1, 91.2, 115.1, 115.2, 116.1, 116.2, 140.1, 140.2, 141.2, 141.3, 165.2, 165.3, 166.2, 166.3
            },
            {16.2, 16.3, 17.1, 17.2, 41.2, 41.3, 42.1, 42.2, 66.2, 66.3, 67.2, 67.3, 92.2, 92.3, 117.1, 117.2, 142.1, 142.2, 167.1, 167.2
            },
            {18.1, 18.2, 19.2, 19.3, 43.1, 43.2, 44.2, 44.3, 68.2, 68.3, 69.1, 69.2, 93.2, 93.3, 94.1, 94.2, 118.1, 118.2, 119.1, 119.2, 143.1, 143.2, 144.2, 144.3, 168.2, 168.3
            },
            {20.1, 20.2, 21.2, 21.3, 45.2, 45.3, 46.1, 46.2, 70.1, 70.2, 95.2, 95.3, 120.2, 120.3, 145.1, 145.2, 169.1, 169.2, 170.2, 170.3
            },
            {22.2, 22.3, 47.1, 47.2, 71.1, 71.2, 72.1, 72.2, 96.2, 96.3, 97.2, 97.3, 121.2, 121.3, 122.2, 122.3, 146.1, 146.2, 171.1, 171.2
            },
            {23.2, 23.3, 24.2, 24.3, 48.1, 48.2, 73.1, 73.2, 98.1, 98.2, 123.2, 123.3, 147.2, 147.3, 148.1, 148.2, 172.2, 172.3, 173.1, 173.2
            },
            {25.2, 25.3, 49.1, 49.2, 50.1, 50.2, 74.1, 74.2, 75.2, 75.3, 99.1, 99.2, 100.2, 100.3, 124.1, 124.2, 125.2, 125.3, 149.1, 149.2, 150.2, 150.3, 174.1, 174.2, 175.2, 175.3
            }
    };

    /**
     * Ten ascending upper bounds per factor row: a raw score at or below the bound at 0-based
     * position i gives i + 1 stens. This table is used when the gender answer is not 1 and the age
     * answer is 1.
     */
    private final int[][] cutoffsAgeOnly = {
            {4, 6, 7, 9, 12, 13, 15, 16, 18, 20},
            {4, 5, 5, 6, 7, 8, 9, 10, 11, 13},
            {6, 8, 10, 12, 14, 16, 18, 20, 22, 26},
            {3, 4, 6, 8, 10, 12, 14, 16, 18, 26},
            {5, 7, 10, 12, 15, 17, 19, 21, 22, 26},
            {4, 6, 8, 10, 12, 13, 15, 17, 18, 20},
            {2, 4, 7, 9, 12, 15, 17, 20, 22, 26},
            {5, 6, 8, 10, 12, 13, 14, 15, 17, 20},
            {1, 3, 4, 5, 7, 9, 10, 12, 14, 20},
            {5, 7, 8, 10, 12, 14, 16, 17, 19, 26},
            {5, 6, 7, 8, 10, 11, 13, 14, 16, 20},
            {3, 4, 6, 7, 9, 12, 14, 16, 18, 20},
            {3, 4, 5, 7, 8, 9, 11, 13, 14, 20},
            {3, 4, 6, 7, 9, 11, 13, 15, 17, 20},
            {4, 5, 7, 9, 10, 12, 13, 14, 16, 20},
            {3, 5, 7, 10, 12, 15, 18, 20, 22, 26},
    };

    /**
     * Same layout as cutoffsAgeOnly, used when both the gender answer and the age answer are 1.
     */
    private final int[][] cutoffsGenderAndAge = {
            {3, 4, 6, 7, 9, 11, 13, 14, 16, 20},
            {4, 5, 5, 6, 7, 8, 9, 10, 11, 13},
            {7, 9, 11, 13, 15, 17, 19, 21, 22, 26},
            {6, 8, 9, 11, 13, 16, 18, 19, 21, 26},
            {5, 8, 10, 13, 15, 17, 19, 21, 23, 26},
            {4, 6, 9, 11, 12, 14, 16, 17, 19, 20},
            {2, 4, 7, 10, 13, 16, 18, 20, 22, 26},
            {2, 3, 5, 6, 8, 10, 12, 14, 15, 20},
            {3, 4, 6, 7, 9, 11, 12, 14, 15, 20},
            {5, 6, 8, 9, 11, 13, 15, 17, 18, 20},
            {5, 7, 8, 9, 10, 12, 13, 15, 16, 20},
            {3, 4, 6, 8, 9, 11, 13, 15, 17, 26},
            {4, 5, 6, 8, 9, 10, 12, 13, 15, 20},
            {3, 4, 6, 7, 9, 11, 13, 15, 17, 20},
            {3, 5, 6, 8, 10, 11, 13, 14, 16, 20},
            {3, 4, 7, 9, 12, 14, 17, 19, 21, 26},
    };


    /**
     * Same layout, used when neither the gender answer nor the age answer is 1.
     */
    private final int[][] cutoffsNeither = {
            {4, 6, 8, 10, 11, 13, 15, 16, 18, 20},
            {1, 2, 3, 4, 5, 6, 7, 9, 10, 13},
            {7, 9, 11, 13, 15, 17, 20, 22, 24, 26},
            {2, 3, 5, 7, 9, 11, 14, 16, 18, 26},
            {4, 6, 8, 10, 13, 15, 17, 19, 21, 26},
            {6, 7, 9, 11, 13, 15, 16, 17, 19, 20},
            {2, 4, 7, 9, 12, 14, 17, 20, 22, 26},
            {5, 7, 8, 10, 11, 13, 14, 16, 17, 20},
            {1, 2, 4, 5, 7, 8, 10, 11, 13, 20},
            {6, 7, 9, 11, 12, 14, 16, 17, 19, 26},
            {5, 6, 7, 9, 10, 11, 13, 14, 15, 20},
            {3, 4, 6, 8, 10, 12, 14, 16, 18, 26},
            {3, 4, 5, 7, 8, 9, 11, 13, 14, 20},
            {3, 4, 6, 8, 9, 11, 13, 15, 17, 20},
            {5, 7, 8, 10, 11, 13, 14, 16, 17, 20},
            {2, 4, 7, 10, 12, 15, 17, 20, 22, 26},
    };

    /**
     * Same layout, used when the gender answer is 1 and the age answer is not 1.
     */
    private final int[][] cutoffsGenderOnly = {
            {3, 4, 6, 7, 9, 11, 13, 14, 16, 20},
            {1, 2, 3, 4, 5, 6, 7, 9, 10, 13},
            {7, 10, 12, 14, 16, 17, 19, 21, 23, 26},
            {5, 7, 9, 11, 13, 15, 17, 19, 21, 26},
            {3, 5, 8, 10, 13, 15, 17, 19, 20, 26},
            {4, 7, 10, 12, 13, 15, 17, 18, 19, 20},
            {3, 5, 8, 11, 14, 16, 19, 21, 23, 26},
            {2, 3, 4, 6, 8, 10, 12, 14, 15, 20},
            {2, 3, 5, 7, 8, 10, 12, 13, 15, 20},
            {5, 7, 8, 10, 11, 13, 15, 17, 19, 26},
            {6, 7, 9, 10, 11, 13, 14, 15, 17, 20},
            {2, 3, 5, 7, 9, 11, 12, 15, 17, 26},
            {4, 6, 7, 8, 10, 11, 13, 14, 16, 20},
            {3, 4, 6, 8, 10, 11, 13, 15, 17, 20},
            {4, 6, 8, 9, 11, 12, 14, 15, 17, 20},
            {0, 2, 5, 7, 10, 12, 15, 17, 19, 26},
    };

    @Override
    protected void onResultShowing() {
        // Page -2 holds the gender answer; a stored value of 1 counts as male, and any other value
        // as not male.
        final boolean isMale = (int) pageStates.get(-2) == 1;
        // Page -1 holds the age answer; a stored value of 1 selects one of the two tables named
        // for age.
        final boolean isAgeLow = (int) pageStates.get(-1) == 1;
        final int[][] cutoffs;

        if (isMale) {
            if (isAgeLow)
                cutoffs = cutoffsGenderAndAge;
            else
                cutoffs = cutoffsGenderOnly;
        }
        else {
            if (isAgeLow)
                cutoffs = cutoffsAgeOnly;
            else
                cutoffs = cutoffsNeither;
        }

        // The factor count comes from the titles array, while factorItemNumbers and each cutoff
        // table have 16 rows, so the titles array must not hold more than 16 entries. Letters and
        // interpretations are indexed by the same factor position.
        final String[] factorTitles = getStringArray2(R.array.calc_CattellSurveyTypeA_primary_factor_titles);
        final String[] factorLetters = getStringArray2(R.array.calc_CattellSurveyTypeA_primary_factor_letters);
        final String[] questions = getStringArray2(R.array.calc_CattellSurveyTypeA_questions);
        final String[] resultFactorLetters = new String[factorTitles.length];
        // Holds one nested array resource per factor. It is opened once for the whole loop and
        // recycled after it, because a TypedArray must be released when done.
        final TypedArray factorInterpretationResources = getResources().obtainTypedArray(R.array.calc_CattellSurveyTypeA_primary_factor_interpretations);
        final StringBuilder resultStringBuilder = new StringBuilder(factorTitles.length * 50);

        for (int f = 0; f < factorTitles.length; f++) {
            int score = 0;
            // Every question is tested against every factor, so one answer adds to several factors
            // if its item number appears in several rows.
            for (int q = 0; q < questions.length; q++) {
                // For index q = 2 with a stored answer of 1, the value is 2 + 1 + 0.1 = 3.1, which
                // is in the row for factor 0.
                final double itemNumber = q + 1 + 0.1 * (int) pageStates.get(q);
                // binarySearch only works because every row is sorted ascending, so a new entry
                // must be placed in order or matches will be missed.
                if (Arrays.binarySearch(factorItemNumbers[f], itemNumber) >= 0) {
                    // Factor index 1 adds one point for any matching answer. Other factors add one
                    // point for answer 2 and two points for any other matching answer. For factor
                    // 0, answer 1 to question 3 (item 3.1) adds 2, and answer 2 (item 3.2) adds 1.
                    if (f == 1 || (int) pageStates.get(q) == 2)
                        score++;
                    else
                        score += 2;
                }
            }

            // определяем стены
            int stens = 0;
            // Picks the first bound the score does not exceed. With cutoffsGenderAndAge and factor
            // 0 ({3, 4, 6, ...}), a score of 5 passes 3 and 4 and stops at 6, where i = 2, giving
            // 3 stens. A score above all ten bounds leaves stens at 0.
            for (int i = 0; i < 10; i++) {
                if (score <= cutoffs[f][i]) {
                    stens = i + 1;
                    break;
                }
            }

            // Stens 0 to 5 get a minus sign and 6 to 10 a plus, so a letter X with 7 stens becomes
            // X+.
            resultFactorLetters[f] = factorLetters[f] + (stens <= 5 ? "-" : "+");

            resultStringBuilder.append(factorTitles[f]).append("\n\n");
            // The plural resource picks its word form by the sten count, which also fills its
            // placeholder.
            resultStringBuilder.append(getResources().getQuantityString(R.plurals.numberOfStens, stens, stens)).append("\n");
            resultStringBuilder.append(resultFactorLetters[f]).append("\n\n");

            // Each factor's nested array holds four interpretation texts, one per sten band chosen
            // below.
            final String[] factorInterpretations = getStringArray2(factorInterpretationResources.getResourceId(f, 0));

            // Bands: up to 3 stens (including 0) uses the first text, 4 to 5 the second, 6 to 7
            // the third, and 8 or more the fourth.
            if (stens <= 3)
                resultStringBuilder.append(factorInterpretations[0]);
            else if (stens <= 5)
                resultStringBuilder.append(factorInterpretations[1]);
            else if (stens <= 7)
                resultStringBuilder.append(factorInterpretations[2]);
            else
                resultStringBuilder.append(factorInterpretations[3]);

            resultStringBuilder.append("\n\n\n");
        }

        factorInterpretationResources.recycle();

        // Arrays.toString gives a bracketed list such as "[X-, Y+]", and the substring drops the
        // brackets to leave "X-, Y+".
        final String resultValue = Arrays.toString(resultFactorLetters);
        setResultHtml(resultValue.substring(1, resultValue.length() - 1));
        setDescriptionHtml(resultStringBuilder.toString());
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        // Gender and age are inserted at positions 0 and 1 so they come before the states the
        // superclass returns. answers is keyed by the same negative page ids as pageStates.
        final List<CalcFieldState> states = super.getExtraFieldStates();
        states.add(0, new CalcFieldState(getString(R.string.common_calc_gender_field), answers.get(-2)));
        states.add(1, new CalcFieldState(getString(R.string.common_calc_field_age), answers.get(-1)));

        return states;
    }

    @Override
    protected MultiPageCalcModel createModel() {
        final MultiPageCalcModel model = super.createModel();
        // Both demographic pages reuse the survey question layout, and making the gender page the
        // root means the survey opens on it.
        model.addPage(new MultiPageCalcModel.PageData(-2, -2, R.layout.calc_survey_question));
        model.addPage(new MultiPageCalcModel.PageData(-1, -2, R.layout.calc_survey_question));
        model.setRootPageId(-2);

        return model;
    }

    @Override
    protected void onPageShown(View page, int pageId) {
        // The two demographic pages are set up here instead of in the superclass. The radio group
        // gets its title and options, the question counter and the share and reset buttons are
        // hidden, and Previous shows only when the current page is not the root.
        if (pageId == -2 || pageId == -1) {
            final CalculatorRadioGroup group = page.findViewById(R.id.radio_group);

            if (pageId == -2) {
                group.setTitle("Укажите пол");
                group.setOptions(getStringArray2(R.array.general_calc_gender_options));
            }
            else {
                group.setTitle("Укажите возраст");
                // The first option is the lower age group, so option order must match the
                // age-group check in onResultShowing.
                group.setOptions(new String[] {"\u2264 28 лет", "\u2265 29 лет"});
            }

            final View counter = page.findViewById(R.id.tv_counter);
            counter.setVisibility(View.GONE);

            shareButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(model.getRootPageId() == currentPage ? View.GONE : View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        else {
            super.onPageShown(page, pageId);
        }
    }

    @Override
    protected String[] getOptions(int question) {
        // Option texts differ per question: the answers array holds one nested array resource id
        // per question index, and the TypedArray is recycled before returning.
        final TypedArray questionOptionsResources = getResources().obtainTypedArray(R.array.calc_CattellSurveyTypeA_answers);
        final String[] options = getStringArray2(questionOptionsResources.getResourceId(question, 0));
        questionOptionsResources.recycle();

        return options;
    }

    @Override
    protected String[] getQuestions() { return getStringArray2(R.array.calc_CattellSurveyTypeA_questions); }

    /**
     * Adds one to the answer position, so the first answer scores 1; the question number is not
     * used.
     */
    @Override
    protected Number computeScore(int questioonNumber, int answerNumber) { return answerNumber + 1; }
}

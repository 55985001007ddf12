/*
 * Scores a multi-page questionnaire by aspect, where each answer is worth 4 minus the chosen
 * option index. Each aspect sums five answers picked through the table of question numbers, which
 * sit 23 apart, so aspect k uses questions k, k+23, k+46, k+69 and k+92. Every question shares one
 * answer list. The result lists each aspect label with its total out of 20.
 */
package calculators;

import ru.torlenia.R;

public class PariFragment extends MultiPageSurveyFragment {

    // 1-based question numbers that make up each aspect
    private final int[][] answerIndexes = new int[][] {
            new int[] {  1,  24,  47,  70,  93},
            new int[] {  2,  25,  48,  71,  94},
            new int[] {  3,  26,  49,  72,  95},
            new int[] {  4,  27,  50,  73,  96},
            new int[] {  5,  28,  51,  74,  97},
            new int[] {  6,  29,  52,  75,  98},
            new int[] {  7,  30,  53,  76,  99},
            new int[] {  8,  31,  54,  77, 100},
            new int[] {  9,  32,  55,  78, 101},
            new int[] { 10,  33,  56,  79, 102},
            new int[] { 11,  34,  57,  80, 103},
            new int[] { 12,  35,  58,  81, 104},
            new int[] { 13,  36,  59,  82, 105},
            new int[] { 14,  37,  60,  83, 106},
            new int[] { 15,  38,  61,  84, 107},
            new int[] { 16,  39,  62,  85, 108},
            new int[] { 17,  40,  63,  86, 109},
            new int[] { 18,  41,  64,  87, 110},
            new int[] { 19,  42,  65,  88, 111},
            new int[] { 20,  43,  66,  89, 112},
            new int[] { 21,  44,  67,  90, 113},
            new int[] { 22,  45,  68,  91, 114},
            new int[] { 23,  46,  69,  92, 115},
    };

    @Override
    protected void onResultShowing() {

        setResultHtml("Аспекты");

        final String[] aspects = getStringArray2(R.array.calc_PARI_features);

        final StringBuilder out = new StringBuilder(aspects.length * 20);

        // The loop runs over the aspect labels and indexes the 23-row table with the same counter.
        // A label array longer than 23 would throw ArrayIndexOutOfBoundsException.
        for( int questionIndex = 0; questionIndex < aspects.length; questionIndex++ ) {

            final int[] answerIndexes = this.answerIndexes[questionIndex];
            int score = 0;
            for( int answerIndex : answerIndexes ) {

                // Question numbers are 1-based and pageStates is indexed from 0, so question 24
                // reads entry 23. Each entry is cast to Integer.
                score += ((Integer) pageStates.get(answerIndex - 1)).intValue();
            }

            // An answer is worth at most 4 (option 0), so five answers reach at most 20, which is
            // what the fixed /20 suffix shows.
            out.append(aspects[questionIndex]).append(": ").append(score).append("/20 баллов\n\n");
        }

        setDescriptionHtml(out.toString());
    }

    @Override
    protected String[] getOptions(int questionIndex) {
        return getStringArray2(R.array.calc_PARI_answers);
    }

    @Override
    protected String[] getQuestions() {
        return getStringArray2(R.array.calc_PARI_questions);
    }

    @Override
    protected Number computeScore(int questionIndex, int optionIndex) {

        // Option 0 scores 4 and option 1 scores 3, down to 0 at option 4.
        return (4 - optionIndex);
    }

}

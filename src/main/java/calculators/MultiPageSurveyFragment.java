/*
 * Turns a list of questions into a paged survey. Each question gets a radio-group page with ids 0
 * to n-1, followed by a result page with id n. getNextPageId always adds one to the page id, and
 * each page's previous id is its own id minus one. For a question page, readPageState stores the
 * chosen text in answers and returns the subclass's score for the chosen key. The result page
 * binds its text views and calls updateResult, and the overridden result setters copy text into
 * those views.
 */
package calculators;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.model.MultiPageCalcModel;
import ru.torlenia.util.ParcelableSparseStringArray;
import ru.torlenia.views.calculator.CalculatorRadioGroup;

public abstract class MultiPageSurveyFragment extends MultiPageCalcFragment {

    protected TextView resultView;
    protected TextView resultDescView;

    /**
     * Holds the chosen option text, keyed by page index. getExtraFieldStates reads it back by
     * question index.
     */
    protected ParcelableSparseStringArray answers = new ParcelableSparseStringArray();

    /**
     * Holds the number of questions, set in createModel. It is also the result page's id, which
     * every check against pageCount below relies on.
     */
    protected int pageCount;

    @Override
    protected void setDescriptionHtml(String html) {
        super.setDescriptionHtml(html);
        // resultDescView is assigned only in onPageShown for the result page, so this override
        // expects that page to have been shown first.
        resultDescView.setText(html);
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        List<CalcFieldState> states = new ArrayList<>();

        String[] questions = getQuestions();

        for (int i = 0; i < questions.length; i++) {
            String q = questions[i];
            // A null question text is replaced by its 1-based number, so an untitled third
            // question is labelled 3.
            if (q == null) {
                q = String.valueOf(i + 1);
            }

            states.add(new CalcFieldState(q, answers.get(i)));
        }
        return states;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfirmReset(true);
        setResetMessage(getString(R.string.calculator_survey_base_fragment_restart_confirm_dialog_message));
        setDataSaveable(true);
        setSubtitle(getString(R.string.calculator_survey_base_fragment_exit_confirm_dialog_message));
    }

    protected abstract String[] getQuestions();

    protected abstract String[] getOptions(int question);

    protected abstract Number computeScore(int question, int selectedOption);

    @Override
    protected void setResultHtml(String html) {
        super.setResultHtml(html);
        resultView.setText(html);
    }

    @Override
    protected void setResultQuantity(int value, int pluralsResId) {
        super.setResultQuantity(value, pluralsResId);
        // The value serves both as the plural selector and as the format argument, so 3 picks the
        // plural form for 3 and is also substituted into the text.
        String quantity = getResources().getQuantityString(pluralsResId, value, value);
        resultView.setText(quantity);
    }

    @Override
    protected MultiPageCalcModel createModel() {
        MultiPageCalcModel model = new MultiPageCalcModel();

        String[] questions = getQuestions();

        for (int i = 0; i < questions.length; i++) {
            String question = questions[i];
            model.addPage(new QuestionPage(i, question, getOptions(i)));
        }

        // The page after the last question shows the result
        pageCount = questions.length;
        // The result page's previous id is n - 1, which is the last question page.
        model.addPage(new MultiPageCalcModel.PageData(pageCount, pageCount - 1, R.layout.calc_survey_result));
        model.setRootPageId(0);

        return model;
    }

    @Override
    protected int getNextPageId(int currentPageId) {
        return currentPageId + 1;
    }

    @Override
    protected Parcelable readViewState(View currentPageView) {
        // The result page has no radio group, so it has no view state to save.
        if (currentPage == pageCount) {
            return null;
        }

        CalculatorRadioGroup radioGroup = currentPageView.findViewById(R.id.radio_group);
        return radioGroup.onSaveInstanceState();
    }

    @Override
    protected Object readPageState(View currentPageView, int currentPageId) {
        if (currentPageId == pageCount) {
            // The result page contributes a score of 0.
            return 0;
        }

        CalculatorRadioGroup radioGroup = currentPageView.findViewById(R.id.radio_group);
        answers.append(currentPage, radioGroup.getSelectedText());
        // The selected text and the selected key come from the same radio group. computeScore maps
        // the key to the number stored as this page's state.
        return computeScore(currentPageId, radioGroup.getSelectedKey());
    }

    @Override
    protected boolean isPageValid(View currentPageView, int currentPageId) {
        // A page counts as valid only when the radio group view reports the selected state.
        return currentPageView.findViewById(R.id.radio_group).isSelected();
    }

    @Override
    protected void restoreViewState(View currentPageView, Parcelable state) {
        if (currentPage == pageCount) {
            return;
        }
        CalculatorRadioGroup radioGroup = currentPageView.findViewById(R.id.radio_group);
        radioGroup.onRestoreInstanceState(state);

    }

    @Override
    protected void onPageShown(View currentPageView, int currentPageId) {
        MultiPageCalcModel.PageData pageData = model.getPage(currentPageId);
        // Question pages fill in a title, the options and an "n of m" counter; for example, page
        // id 0 of 5 questions shows 1 and 5. The result page instead shows the answered count and
        // the outcome.
        if (pageData instanceof QuestionPage) {
            QuestionPage questionPage = (QuestionPage) pageData;
            CalculatorRadioGroup radioGroup = currentPageView.findViewById(R.id.radio_group);
            // When there is no question text, the title is hidden rather than set.
            if (questionPage.text == null) {
                radioGroup.setTitleVisible(false);
            } else {
                radioGroup.setTitle(questionPage.text);
            }
            radioGroup.setOptions(questionPage.options);
            TextView counterView = currentPageView.findViewById(R.id.tv_counter);
            counterView.setText(getString(R.string.calculator_survey_base_fragment_n_from_n_questions_format,
                    currentPageId + 1, pageCount));

            shareButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            // The back button is hidden only on the root page, id 0.
            previousButton.setVisibility(model.getRootPageId() == currentPage ? View.GONE : View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentPageId == pageCount) {
            TextView pageCountView = currentPageView.findViewById(R.id.tv_counter);
            pageCountView.setText(getString(R.string.calculator_survey_base_fragment_answered_on) +
                    " " + getResources().getQuantityString(R.plurals.numberOfQuestion, pageCount, pageCount));
            // These views are bound before updateResult because the setResultHtml and
            // setDescriptionHtml overrides write into them.
            resultView = currentPageView.findViewById(R.id.mp_result);
            resultDescView = currentPageView.findViewById(R.id.mp_result_desc);
            updateResult();

            shareButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);

            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
    }

    private static class QuestionPage extends MultiPageCalcModel.PageData {
        String text;
        String[] options;

        QuestionPage(int pageId, String questionText, String[] options) {
            // The previous id is pageId - 1, so the root page 0 points to -1.
            super(pageId, pageId - 1, R.layout.calc_survey_question);
            text = questionText;
            this.options = options;
        }
    }
}

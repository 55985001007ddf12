/*
 * Lays out one SurveyChoiceView per answer option in a vertical list and turns the user's checks
 * into a multiple-choice answer input. Every choice child added through addView gets the same
 * shared listener, so each check or uncheck runs onChoiceChecked. That method keeps a running
 * count of checked options and disables other options when an exclusive option is checked or the
 * maximum is reached. In ranking mode it also numbers checked options in the order they were
 * picked. validate reads that count plus each checked option's custom text, and createAnswerInput
 * collects the checked options in child order.
 */
package ru.torlenia.views.survey;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import answers.ValidatedAnswerView;

import ru.torlenia.R;
import ru.torlenia.models.survey.SurveyAnswer;
import ru.torlenia.models.survey.input.ChoiceAnswerInput;
import ru.torlenia.models.survey.input.MultipleChoiceAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;

/**
 * Создает представление для ответа на заданный вопрос.
 * Ответ на вопрос должен предоставлять модель выбранного
 * пользователем варианта ответа.
 */
public class MultipleChoiceAnswerView extends LinearLayout implements ValidatedAnswerView<MultipleChoiceAnswerInput> {

    public final static String logTag = "h";
    /**
     * A value of -1 means no limit; the constructor maps a null argument to it.
     */
    private final int maxCount, minCount;
    private final boolean rankingMode;
    private SurveyChoiceView.SurveyChoiceListener choiceListener;
    /**
     * Running number of checked options, updated by onChoiceChecked rather than recounted from the
     * children.
     */
    private int checkedCount = 0;

    /**
     * Создает ответ.
     *
     * @param ctx контекст
     */
    public MultipleChoiceAnswerView(Context ctx, Integer maxCount, Integer minCount, boolean rankingMode) {
        super(ctx);
        if (maxCount != null) {
            this.maxCount = maxCount;
        } else {
            this.maxCount = -1;
        }
        if (minCount != null) {
            this.minCount = minCount;
        } else {
            this.minCount = -1;
        }

        this.rankingMode = rankingMode;

        this.setOrientation(VERTICAL);
        initListener();
    }

    /**
     * Walks the children in layout order and keeps only checked SurveyChoiceView children; other
     * children are skipped and a null input is dropped. With nothing checked the result wraps an
     * empty list.
     */
    private MultipleChoiceAnswerInput buildAnswerInput() {
        List<ChoiceAnswerInput> choiceInputs = new ArrayList<>();
        View choiceView;
        SurveyChoiceView optionView;
        for (int i = 0; i < this.getChildCount(); i++) {
            choiceView = this.getChildAt(i);
            if (choiceView instanceof SurveyChoiceView) {
                optionView = (SurveyChoiceView) choiceView;
                if (optionView.isOptionChecked()) {
                    ChoiceAnswerInput input = optionView.createAnswerInput();
                    if (input != null) {
                        choiceInputs.add(input);
                    }
                }
            }
        }
        return new MultipleChoiceAnswerInput(new ArrayList<>(choiceInputs));
    }

    private void initListener() {
        // Created once in the constructor, before any answers are added, so addView can hand the
        // same instance to each child.
        choiceListener = ((optionView, isChecked) -> onChoiceChecked(optionView, isChecked));
    }

    /**
     * Stops at the first checked option whose custom text fails. validateCustomText also shows the
     * error on that field, so later options are neither checked nor marked. Unchecked options are
     * skipped.
     */
    private boolean allInputsValid() {
        View choiceView;
        SurveyChoiceView optionView;
        for (int i = 0; i < this.getChildCount(); i++) {
            choiceView = this.getChildAt(i);
            if (choiceView instanceof SurveyChoiceView) {
                optionView = (SurveyChoiceView) choiceView;
                if (optionView.isOptionChecked()) {
                    if (!optionView.validateCustomText()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * With minCount 3, two checked options return false and three or more return true; -1 always
     * passes.
     */
    private boolean hasMinSelected() {
        if (minCount == -1) {
            return true;
        } else {
            if (checkedCount < minCount) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void onChoiceChecked(final SurveyChoiceView optionView, boolean isChecked) {
        View view;
        SurveyChoiceView cb;

        // Adjusts the count first, so the max check and the ranking order below see the new value.
        if (isChecked) {
            checkedCount++;
        } else {
            checkedCount--;
        }
        // отключаем или включаем другие варианты
        if (optionView.isExclusive()) {
            for (int i = 0; i < this.getChildCount(); i++) {
                view = this.getChildAt(i);
                if (view instanceof SurveyChoiceView) {
                    cb = (SurveyChoiceView) view;
                    // Compares view ids, which addAnswers sets from the answer ids, to skip the
                    // option that triggered the change.
                    if (optionView.getId() != cb.getId()) {
                        cb.setEnabled(!isChecked);
                        if (cb.isOptionChecked()) {
                            // The listener is detached while the other option is unchecked, so
                            // that uncheck does not re-enter onChoiceChecked and change the count
                            // again. It is reattached right after.
                            cb.setListener(null);
                            cb.setOptionChecked(false);
                            cb.clearOrder();
                            cb.setListener(choiceListener);
                        }
                    }
                }
            }
            // The count is reset outright because the others were unchecked silently. Checking an
            // exclusive option leaves just it checked, and unchecking it leaves none.
            if (isChecked) {
                checkedCount = 1;
            } else {
                checkedCount = 0;
            }
        } else {
            if (maxCount != -1) {
                // Once the count reaches the maximum, every unchecked option is disabled. For
                // example, with maxCount 2, checking a second option greys out the rest.
                if (checkedCount == maxCount) {
                    Logger.t(logTag).d("Start cb enabled false " + checkedCount);
                    for (int i = 0; i < this.getChildCount(); i++) {
                        view = this.getChildAt(i);
                        if (view instanceof SurveyChoiceView) {
                            if (!((SurveyChoiceView) view).isOptionChecked()) {
                                view.setEnabled(false);
                            }
                        }
                    }
                } else if (checkedCount < maxCount) {
                    Logger.t(logTag).d("Start cb enabled true " + checkedCount);
                    for (int i = 0; i < this.getChildCount(); i++) {
                        view = this.getChildAt(i);
                        if (view instanceof SurveyChoiceView) {
                            view.setEnabled(true);
                        }
                    }
                }
            }
        }

        if (rankingMode) {
            if (isChecked) {
                // The newly checked option takes the current count as its rank, so options picked
                // one after another get 1, 2, 3.
                optionView.setOrder(checkedCount);
            } else {
                // On uncheck, the freed rank closes the gap. With ranks 1, 2, 3 and rank 2
                // removed, the option ranked 3 becomes 2.
                int order = optionView.getOrder();
                optionView.clearOrder();
                for (int i = 0; i < this.getChildCount(); i++) {
                    view = this.getChildAt(i);
                    if (view instanceof SurveyChoiceView) {
                        SurveyChoiceView childView = (SurveyChoiceView) view;
                        if (!childView.isOptionChecked()) {
                            continue;
                        }

                        if (childView.getOrder() > order) {
                            childView.setOrder(childView.getOrder() - 1);
                        }
                    }
                }
            }

        }
    }

    @Override
    public ValidationState validate() {
        // Checks run in this order, so an empty selection is reported as empty rather than as an
        // unfilled field or as below the minimum.
        if (checkedCount == 0) {
            return ValidationState.createForEmptyInput();
        } else if (!allInputsValid()) {
            return ValidationState.createInvalidWithError("Необходимо заполнить поля ввода");
        } else if (!hasMinSelected()) {
            // Uses the plural resource with minCount both as the quantity and as the format
            // argument.
            return ValidationState.createInvalidWithError("Необходимо выбрать минимум " + getResources().getQuantityString(R.plurals.numberOfAnswer, minCount, minCount));
        } else {
            return ValidationState.createForValidInput();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Attaching the listener here covers each way a child is added, since the other ViewGroup
        // addView overloads end up in this one.
        if (child instanceof SurveyChoiceView) {
            ((SurveyChoiceView) child).setListener(choiceListener);
        }

        super.addView(child, index, params);
    }

    public void addAnswers(List<SurveyAnswer> answers) {
        SurveyChoiceView choiceView;
        for (SurveyAnswer answer : answers) {
            // Each option is built as a checkbox (third argument true), with the ranking flag
            // passed on.
            choiceView = new SurveyChoiceView(getContext(), answer, true, rankingMode);
            // Answer ids become view ids; onChoiceChecked compares them, and each option's
            // createAnswerInput reports them.
            choiceView.setId(answer.getId());
            choiceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addView(choiceView);
        }
    }

    @Override
    public MultipleChoiceAnswerInput createAnswerInput() {
        return buildAnswerInput();
    }
}

/*
 * Drives a question-and-answer survey over a Parcelable SurveyCalcModel: picking an answer calls
 * model.forward, any back button calls model.back, and each change is followed by the subclass's
 * refresh. createFooterView inflates the container plus header, question and bottom bindings and
 * wires them to the shared listeners; onViewCreated then creates or restores the model and draws
 * its state. isEnabled restarts the survey when it sits on a result node and marks data saveable
 * only between the root and a result.
 */
package calculators;

import ui.adapters.TitleArrowAdapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import items.ListItem2;

import app.databinding.CalcNestleResultBinding;
import app.databinding.CalcSurveyQuestionPageBinding;
import app.databinding.SurveyCalcResultBinding;

import app.core.AnalyticsHelper;
import app.core.ViewUtils;

import mappers.TitledItemMapper;

import listeners.ItemClickListener;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.SurveyCalcModel;
import ru.torlenia.models.calc.model.surveycalc.Answer;

public abstract class SurveyCalcFragment<T extends SurveyCalcModel> extends BaseCalculatorFragment {

    protected T model;

    protected CalcSurveyQuestionPageBinding topBinding;
    protected SurveyCalcResultBinding headerBinding;
    protected TitleArrowAdapter<Answer> answerAdapter;
    protected ViewGroup containerLayout;
    protected final String modelKey = "KEY_MODEL";
    protected TitledItemMapper<Answer> answerMapper = new TitledItemMapper<>();
    protected final AnalyticsHelper analytics = AnalyticsHelper.getInstance();
    protected CalcNestleResultBinding bottomBinding;
    private ItemClickListener<ListItem2<Answer>> answerSelectedListener;
    private View.OnClickListener navClickListener;

    /**
     * The listeners are built once here so the same instances go to the answer adapter and to all
     * three back buttons.
     */
    public SurveyCalcFragment() {
        this.answerSelectedListener = this::onAnswerSelected;
        this.navClickListener = this::onBackClicked;
    }

    private void onAnswerSelected(ListItem2<Answer> item, int pos) {
        model.forward(item.getItem());
        refresh();
    }

    private void onBackClicked(View view) {
        model.back();
        refresh();
    }

    protected abstract T createModel();

    /**
     * Called after every model change in this class and after the model is created or restored, so
     * it has to redraw from the model's current node alone.
     */
    protected abstract void refresh();

    public View.OnClickListener getNavClickListener() {
        return navClickListener;
    }

    protected void updateNavButtons() {
        // Кнопка "назад" и история видимы только вне корневого узла опроса
        ViewUtils.setVisible(topBinding.previousQuestionButton, !model.atRootNode());
        ViewUtils.setVisible(topBinding.historyText, !model.atRootNode());
    }

    /**
     * Replaces whatever the container held, so only one content view is shown at a time.
     */
    protected void showContent(View content) {
        containerLayout.removeAllViews();
        containerLayout.addView(content);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_survey_container, container, false);

        containerLayout = view.findViewById(R.id.container);

        setCalculationVisible(false);
        setContainerPadding(0,0,0,0);
        setResultLayoutVisible(false);

        String closeCalcSubtitle = getString(R.string.common_dialog_title_close_calc);
        setSubtitle(closeCalcSubtitle);

        // The header result view, the previous-question button and the bottom button all share
        // navClickListener, so each performs the same model.back followed by refresh.
        headerBinding = SurveyCalcResultBinding.inflate(inflater, container, false);
        headerBinding.resultView.setBackClickListener(navClickListener);

        topBinding = CalcSurveyQuestionPageBinding.inflate(inflater, container, false);
        ViewUtils.setStartDrawable(getContext(), topBinding.previousQuestionButton, R.drawable.ic_arrow_back_accent);
        topBinding.previousQuestionButton.setOnClickListener(navClickListener);

        answerAdapter = new TitleArrowAdapter<>(answerSelectedListener);

        bottomBinding = CalcNestleResultBinding.inflate(inflater, container, false);
        ViewUtils.setStartDrawable(getContext(), bottomBinding.buttonInput2, R.drawable.ic_arrow_back_accent);
        bottomBinding.buttonInput2.setOnClickListener(navClickListener);

        return view;
    }

    //region External life cycle management

    @Override
    public void onViewCreated(@NotNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A fresh start creates the model; after recreation it is read back as the Parcelable
        // stored under modelKey and cast to T.
        if (savedInstanceState == null) {
            model = createModel();
        } else {
            Parcelable parcelable = savedInstanceState.getParcelable(modelKey);
            model = (T) parcelable;
        }

        refresh();
    }

    @Override
    public boolean isEnabled() {
        if (model.atRootNode()) {
            setDataSaveable(false);
            return super.isEnabled();
        } else if (model.atResultNode()) {
            // At a result node the model is restarted and redrawn, and true is returned instead of
            // the value of super.isEnabled.
            setDataSaveable(false);

            model.restart();
            //После рестарта расчета принудительно обновляем отображение
            refresh();
            return true;
        } else {
            // Only mid-survey, away from both the root and a result node, is the data flagged
            // saveable.
            setDataSaveable(true);
            return super.isEnabled();
        }
    }

    //endregion
}

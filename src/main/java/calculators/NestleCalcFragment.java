/*
 * Drives a question-and-answer survey calculator by redrawing the screen from the model's current
 * node. refresh() checks the node's type and shows one of three layouts: the top binding for a
 * question with its answers, the header binding for one or several product results, or the bottom
 * binding for a plain text result. Each result branch also logs an analytics event. Clicking a
 * result opens the product details screen, and the model is written into the saved state bundle.
 */
package calculators;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseHolderAdapter;

import items.ListItem2;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.NestleAboutProductContainerActivity;
import ru.torlenia.models.calc.model.NestleCalcModel;
import ru.torlenia.models.calc.model.surveycalc.Answer;
import ru.torlenia.models.calc.model.surveycalc.ListResultNode;
import ru.torlenia.models.calc.model.surveycalc.Node;
import ru.torlenia.models.calc.model.surveycalc.QuestionNode;
import ru.torlenia.models.calc.model.surveycalc.ResultNode;
import ru.torlenia.models.calc.model.surveycalc.nestlesurveycalc.TextResultNode;

public class NestleCalcFragment extends SurveyCalcFragment<NestleCalcModel> {

    /**
     * The method reference is bound once, so the same listener instance goes to every setResult
     * and setResults call.
     */
    private View.OnClickListener resultClickListener = this::onResultClicked;

    private void onResultClicked(View view) {
        Intent intent = new Intent(getContext(), NestleAboutProductContainerActivity.class);
        // This relies on the clicked view's tag holding a ResultNode. Any other tag makes the cast
        // throw a ClassCastException.
        ResultNode result = (ResultNode) view.getTag();
        // Only the result's id crosses to the details activity, under the "KEY_PRODUCT_ID" extra.
        intent.putExtra("KEY_PRODUCT_ID", result.getId());
        startActivity(intent);

        analytics.logNestleProductItemOpen(result);
    }

    @Override
    protected void refresh() {
        Node node = model.getCurrentNode();
        updateNavButtons();

        if (node instanceof QuestionNode) {
            showContent(topBinding.getRoot());

            QuestionNode question = (QuestionNode) node;
            topBinding.questionText.setText(getString(question.getTitleId()));
            // At the root there is no answer history yet, so the history text is only updated
            // below the root.
            if (!model.atRootNode()) topBinding.historyText.setText(model.getShortAnswersHierarchy());

            // Answers are mapped to list items and the adapter is set up again on each refresh, so
            // the list always shows the current question's answers.
            List<ListItem2<Answer>> answers = answerMapper.mapList(question.getAnswers());

            BaseHolderAdapter.setup(topBinding.answersList, answerAdapter, new LinearLayoutManager(getContext()));
            answerAdapter.setItems(answers);
        } else if (node instanceof ResultNode) {
            showContent(headerBinding.getRoot());

            ResultNode result = (ResultNode) node;
            headerBinding.resultView.setResult(result, resultClickListener);
            analytics.logNestleCalculatorResult(result);
        } else if (node instanceof ListResultNode) {
            showContent(headerBinding.getRoot());

            ListResultNode listResult = (ListResultNode) node;
            // The same result view and click listener serve both the single-result and the
            // multi-result case.
            headerBinding.resultView.setResults(listResult.getResultNodes(), resultClickListener);
            analytics.logNestleCalculatorResults(listResult.getResultNodes());
        } else if (node instanceof TextResultNode) {
            showContent(bottomBinding.getRoot());

            TextResultNode result = (TextResultNode) node;
            bottomBinding.textView2.setText(result.getText());
            analytics.logNestleCalculatorTextResult(result.getText());
        }
    }

    @Override
    protected NestleCalcModel createModel() {
        return new NestleCalcModel(getContext());
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        // headerBinding is used only after the superclass footer has been built. The partner
        // banner and the result title are applied on top of it.
        View root = super.createFooterView(inflater, parent);
        showPartner(
                R.string.calc_partner_develop_with,
                R.drawable.ic_logo_nestle,
                R.color.background_calc,
                getString(R.string.calc_nestle_partner),
                null
        );
        headerBinding.resultView.setTitleText(getString(R.string.calc_nestle_result_title_recommended_mix));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // NestleCalcModel is passed as a Parcelable, so the whole survey position is stored under
        // "KEY_MODEL".
        outState.putParcelable("KEY_MODEL", model);
    }
}

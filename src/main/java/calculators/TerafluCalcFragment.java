/*
 * Drives a question-and-answer survey held in a TerafluCalcModel and renders whichever node the
 * model is currently on. A question node shows its text, the answer history and an answer list. A
 * single or list result node shows product cards with dosage plus a result warning, and each of
 * these renders is logged to analytics. Tapping a product opens the product screen using the
 * ResultNode stored in the tapped view's tag. The model is saved into the instance state, and the
 * footer adds a partner block and hides the result header.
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
import ru.torlenia.activities.AboutProductContainerActivity;
import ru.torlenia.models.PartnerProductType;
import ru.torlenia.models.calc.model.TerafluCalcModel;
import ru.torlenia.models.calc.model.surveycalc.Answer;
import ru.torlenia.models.calc.model.surveycalc.ListResultNode;
import ru.torlenia.models.calc.model.surveycalc.Node;
import ru.torlenia.models.calc.model.surveycalc.QuestionNode;
import ru.torlenia.models.calc.model.surveycalc.ResultNode;

public class TerafluCalcFragment extends SurveyCalcFragment<TerafluCalcModel> {
	/**
	 * A single listener is created in the constructor and passed to every result render.
	 */
	private View.OnClickListener productClickListener;

	public TerafluCalcFragment() {
		productClickListener = v -> onProductClick(v);
	}

	@Override
	protected TerafluCalcModel createModel() {
		return new TerafluCalcModel(getContext());
	}

	private void showResultWarning() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The view is inflated unattached and then appended, so each call adds another warning
		// view to containerLayout.
		View warning = inflater.inflate(R.layout.partial_calc_teraflu_result_warning, containerLayout, false);
		containerLayout.addView(warning);
	}


	private void showWarning() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View warning = inflater.inflate(R.layout.partial_calc_teraflu_warning, containerLayout, false);
		containerLayout.addView(warning);
	}

	private void onProductClick(View view) {
		Intent intent = new Intent(getContext(), AboutProductContainerActivity.class);
		// The cast requires the tapped view's tag to hold a ResultNode; any other tag type throws
		// ClassCastException.
		ResultNode resultNode = (ResultNode) view.getTag();
		intent.putExtra("KEY_PRODUCT_ID", resultNode.getId());
		intent.putExtra("KEY_PARTNER_PRODUCT_TYPE", PartnerProductType.TERAFLU.toString());
		startActivity(intent);
		analytics.logTerafluProductItemOpen(resultNode);
	}

	@Override
	protected void refresh() {
		Node currentNode = model.getCurrentNode();
		// Navigation buttons are updated before the node-specific content is built.
		updateNavButtons();
		if (currentNode instanceof QuestionNode) {
			showContent(topBinding.getRoot());
			showWarning();
			QuestionNode questionNode = (QuestionNode) currentNode;
			topBinding.questionText.setText(getString(questionNode.getTitleId()));

			// The history line is set only away from the root node.
			if (!model.atRootNode()) {
				topBinding.historyText.setText(model.getShortAnswersHierarchy());
			}

			List<ListItem2<Answer>> answers = answerMapper.mapList(questionNode.getAnswers());
			// The adapter and a new layout manager are attached again on every refresh before the
			// new answers are set.
			BaseHolderAdapter.setup(topBinding.answersList, answerAdapter, new LinearLayoutManager(getContext()));
			answerAdapter.setItems(answers);

		} else if (currentNode instanceof ResultNode) {
			showContent(headerBinding.getRoot());
			showResultWarning();

			ResultNode resultNode = (ResultNode) currentNode;
			headerBinding.resultView.setResult(resultNode, productClickListener);
			headerBinding.resultView.setDosage(model.getDosageByProductId(resultNode.getId()));

			analytics.logTerafluCalculatorResult(resultNode);

		} else if (currentNode instanceof ListResultNode) {
			showContent(headerBinding.getRoot());
			showResultWarning();

			ListResultNode listNode = (ListResultNode) currentNode;
			headerBinding.resultView.setResults(listNode.getResultNodes(), productClickListener);
			// Dosage comes from the first result only, so an empty result list would throw
			// IndexOutOfBoundsException here.
			headerBinding.resultView.setDosage(model.getDosageByProductId(listNode.getResultNodes().get(0).getId()));

			analytics.logTerafluCalculatorResults(listNode.getResultNodes());
		}

	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The whole model goes into the saved state as a Parcelable under "KEY_MODEL".
		outState.putParcelable("KEY_MODEL", model);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		// The base footer is built first, and headerBinding is used only after that call returns.
		View view = super.createFooterView(inflater, container);
		showPartner(R.string.calc_partner_develop_with, R.drawable.ic_logo_gsk, R.color.background_calc, getString(R.string.calc_nestle_text_info_for_medic_only_disclaimer), null);
		headerBinding.resultView.setHeaderVisible(false);
		return view;
	}
}

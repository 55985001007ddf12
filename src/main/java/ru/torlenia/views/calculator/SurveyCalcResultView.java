/*
 * Shows one or more ResultNode items in a pager that moves only through the previous and next
 * buttons. A header holds a back button and a title, and an optional dosage line can be added.
 * setResults builds a ResultAdapter, turns off swipe paging and shows the arrows only when there
 * is more than one result; setResult is the shortcut for a single node.
 */
package ru.torlenia.views.calculator;

import app.core.CollectionUtils;
import app.core.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;

import app.ui.survey.ResultAdapter;

import java.util.List;

import app.databinding.PagedResultBinding;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.surveycalc.ResultNode;
import ru.torlenia.views.SizeUnit;
import ru.torlenia.views.MarginBuilder;

public class SurveyCalcResultView extends FrameLayout {

  private PagedResultBinding binding;
  private ResultAdapter adapter;
  private List<ResultNode> nodes;
  private TextView dosageView;

  public SurveyCalcResultView(Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SurveyCalcResultView(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // setupViews reads the listener fields. Java runs their initializers right after super
    // returns, so the fields are already set at this point.
    setupViews();
  }

  private void setupViews() {
    binding = PagedResultBinding.inflate(LayoutInflater.from(getContext()), this, true);
    binding.previousButton.setOnClickListener(prevClickListener);
    binding.nextButton.setOnClickListener(nextClickListener);
    ViewUtils.setStartDrawable(getContext(), binding.actionButton, R.drawable.ic_arrow_back_accent);
    binding.pager.setWrapContent(true);
  }

  public View.OnClickListener prevClickListener = this::onPrevClick;

  private void onPrevClick(View v) {
    binding.pager.previousPage();
  }

  public View.OnClickListener nextClickListener = this::onNextClick;

  private void onNextClick(View v) {
    binding.pager.nextPage();
  }

  public void setResults(List<ResultNode> nodes, View.OnClickListener feedbackButtonClicked) {
    this.nodes = nodes;
    // The last argument tells the adapter whether several pages are shown.
    adapter = new ResultAdapter(nodes, feedbackButtonClicked,
        nodes.size() > 1);

    // Swiping is turned off, so prevClickListener and nextClickListener are the only way to move
    // between pages.
    binding.pager.setPagingEnabled(false);
    binding.pager.setScrollDuration(300);
    binding.pager.setAdapter(adapter);

    // A single result hides both arrows, e.g. a list of one node shows only its page.
    if (nodes.size() > 1) {
      binding.previousButton.setVisibility(VISIBLE);
      binding.nextButton.setVisibility(VISIBLE);
    } else {
      binding.previousButton.setVisibility(GONE);
      binding.nextButton.setVisibility(GONE);
    }
  }

  public void setResult(ResultNode result, View.OnClickListener feedbackButtonClicked) {
    setResults(CollectionUtils.wrapInList(result), feedbackButtonClicked);
  }

  public void setBackVisible(boolean visible) {
    ViewUtils.setVisible(binding.actionButton, visible);

    // The 32 dp left margin on the title is applied whether the button is being shown or hidden.
    MarginBuilder.newBuilderWithContext(getContext(), SizeUnit.DP)
        .setLeftValue(32)
        .applyTo(binding.titleText);
  }

  public void setBackClickListener(View.OnClickListener clickListener) {
    binding.actionButton.setOnClickListener(clickListener);
  }

  public void setTitleText(String text) {
    binding.titleText.setText(text);
  }

  /**
   * Hides or shows the back button and the title above the results.
   */
  public void setHeaderVisible(boolean visible) {
    ViewUtils.setVisible(binding.actionButton, visible);
    ViewUtils.setVisible(binding.titleText, visible);
  }

  /**
   * Shows the dosage text under the results, adding its view on first use.
   */
  public void setDosage(String dosage) {
    if (dosageView == null) {
      // Created on the first call and appended as the last child of the binding root; later calls
      // only replace its text.
      dosageView = new TextView(getContext());
      ((ViewGroup) binding.getRoot()).addView(dosageView);
    }
    dosageView.setText(dosage);
  }
}

package ru.torlenia.views.calculator;

import app.core.CollectionUtils;
import app.core.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.survey.ResultAdapter;

import java.util.List;

import app.databinding.PagedResultBinding;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.surveycalc.ResultNode;
import ru.torlenia.views.SizeUnit;
import ru.torlenia.views.MarginBuilder;

/**
 * Pages through survey result nodes, showing previous and next buttons only when there is more
 * than one node.
 */
public class SurveyCalcResultView extends FrameLayout {

  private PagedResultBinding binding;
  private ResultAdapter adapter;
  private List<ResultNode> nodes;

  public SurveyCalcResultView(Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SurveyCalcResultView(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  private void setupViews() {
    binding = PagedResultBinding.inflate(LayoutInflater.from(getContext()), this, true);
    binding.previousButton.setOnClickListener(prevClickListener);
    binding.nextButton.setOnClickListener(nextClickListener);
    ViewUtils.setStartDrawable(getContext(), binding.actionButton, R.drawable.ic_arrow_back_accent);
    binding.pager.d0(true);
  }

  /**
   * Field initializers run after super() returns and before setupViews is called, so both
   * listeners are set when attached.
   */
  public View.OnClickListener prevClickListener = this::onPrevClick;

  private void onPrevClick(View v) {
    binding.pager.a0();
  }

  public View.OnClickListener nextClickListener = this::onNextClick;

  private void onNextClick(View v) {
    binding.pager.Z();
  }

  public void setResults(List<ResultNode> nodes, View.OnClickListener feedbackButtonClicked) {
    this.nodes = nodes;
    adapter = new ResultAdapter(nodes, feedbackButtonClicked,
        nodes.size() > 1);

    binding.pager.b0(false);
    binding.pager.c0(300);
    binding.pager.P(adapter);

    // A single result, as passed by setResult, hides both paging buttons.
    if (nodes.size() > 1) {
      binding.previousButton.setVisibility(VISIBLE);
      binding.nextButton.setVisibility(VISIBLE);
    } else {
      binding.previousButton.setVisibility(GONE);
      binding.nextButton.setVisibility(GONE);
    }
  }

  /**
   * Wraps the one result into a list, so the paging buttons are hidden.
   */
  public void setResult(ResultNode result, View.OnClickListener feedbackButtonClicked) {
    setResults(CollectionUtils.wrapInList(result), feedbackButtonClicked);
  }

  public void setBackVisible(boolean visible) {
    ViewUtils.setVisible(binding.actionButton, visible);

    // The 32 dp margin is applied whether visible is true or false.
    MarginBuilder.newBuilderWithContext(getContext(), SizeUnit.DP)
        .margin(32)
        .applyTo(binding.titleText);
  }

  public void setBackClickListener(View.OnClickListener clickListener) {
    binding.actionButton.setOnClickListener(clickListener);
  }

  public void setTitleText(String text) {
    binding.titleText.setText(text);
  }
}

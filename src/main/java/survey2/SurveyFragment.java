/*
 * Shows one survey's details screen: title, estimated time, question count, user status, an HTML
 * description, and a start button whose label and action depend on the survey's Status.
 * SurveyDetailsPresenter drives the screen through the SurveyFragmentView callbacks; the fragment
 * renders what it is told and forwards clicks back. The binding comes from onCreateView, and
 * onViewCreated then builds the error view, toolbar and WebView on it. The description page stays
 * hidden until its load is reported. Start and continue clicks ask the presenter for the next
 * question, and showSurveyFragment places a SurveyQuestionFragment in the container.
 */
package survey2;

import app.core.WebViewUtils;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import app.databinding.SurveyDetailsBindingBase;
import app.databinding.SurveyStartBinding;

import survey.SurveyDetailsPresenter;
import survey.view.SurveyFragmentView;

import org.jetbrains.annotations.NotNull;

import app.base.PresenterFragment;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;
import ru.torlenia.network.apiclient.SurveysRepositoryImpl;
import ru.torlenia.ui.activity.surveys.SurveyContainerActivity;
import ru.torlenia.views.RequestErrorView;

public class SurveyFragment extends PresenterFragment implements SurveyFragmentView {

  private RequestErrorView errorView;
  /**
   * Kept as one field so the same listener is given to RequestErrorView.create and to both error
   * show calls.
   */
  private View.OnClickListener retryListener = this::onRetryClicked;
  private SurveyStartBinding binding;
  /**
   * Package-private so SurveyFragmentBinder, in the same package, can assign the presenter Moxy
   * supplies.
   */
  SurveyDetailsPresenter presenter;

  private void initViews() {
    // The view with id root must be a ViewGroup, or the cast throws.
    errorView =
        RequestErrorView.create(getActivity(), (ViewGroup) findView(R.id.root), retryListener);

    ToolbarSettings
        .newBuilder()
        .setTitle(getString(R.string.title_survey))
        .setNavigationIconId(R.drawable.ic_arrow_back_white)
        .setup((SurveyContainerActivity) getActivity());
    setupWebView();
  }

  private void onRetryClicked(View view) {
    presenter.retry();
  }

  private void onContinueClicked(View view) {
    presenter.requestNextQuestion();
  }

  /**
   * Same presenter call as onContinueClicked; setActiveState decides which of the two is attached,
   * so only the button label differs.
   */
  private void onPassClicked(View view) {
    presenter.requestNextQuestion();
  }

  public static SurveyFragment newInstance(Survey survey) {
    Bundle arguments = new Bundle();
    SurveyFragment fragment = new SurveyFragment();
    // Read back by createSurveyPresenter under the same key.
    arguments.putSerializable("PARAM_SURVEY", survey);
    fragment.setArguments(arguments);
    return fragment;
  }

  private void setupWebView() {
    // INVISIBLE hides the view but keeps its space in the layout; handleWebViewLoadResult makes it
    // visible once the page is ready.
    binding.descriptionView.setVisibility(View.INVISIBLE);
    binding.descriptionView.getSettings().setJavaScriptEnabled(true);
    binding.descriptionView.setVerticalScrollBarEnabled(false);
    binding.descriptionView.setHorizontalScrollBarEnabled(false);
    binding.descriptionView.getSettings().setUseWideViewPort(true);
    binding.descriptionView.setWebChromeClient(new WebChromeClient());
    binding.descriptionView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Posted rather than called directly, so the presenter is told on a later pass of the
        // view's message queue, after onPageFinished has returned.
        binding.descriptionView.post(this::onPageLoaded);
      }

      private void onPageLoaded() {
        presenter.showDescription();
      }
    });
  }

  @Override
  public void handleNoConnection(String message) {
    errorView.showNoConnectionError(retryListener).show();
  }

  @Override
  public void showLocalLoader() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void setAverageTime(int minutes) {
    // The plural form is chosen by minutes, and minutes is also the format argument, so 1 and 5
    // each get their own wording with the number filled in.
    String participantNumber = getResources().getQuantityString(R.plurals.numberOfMinutes,
        minutes,
        minutes);
    binding.requiredTimeText.setText(this.getString(R.string.fragment_survey_info_approximate_time_text,
        participantNumber));
  }

  @Override
  public void showSurveyPassedMessage() {
    showLongToast(R.string.activity_survey_already_pass_message);
  }

  @Override
  public void setSurveyTitle(String title) {
    binding.titleText.setText(title);
  }

  @Override
  public void handleWebViewLoadResult(String url) {
    binding.descriptionView.setVisibility(View.VISIBLE);
    hideLoader();
  }

  @Override
  public void hideLocalLoader() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void handleRequestError(String message) {
    errorView.showDefaultError(retryListener).show();
  }

  @Override
  public void handleRetry() {
    errorView.hide();
  }

  @Override
  public void setDescription(String description) {
    // TextUtils.isEmpty is true for null and "". In that case no page is loaded and onPageFinished
    // never fires, so the loader is hidden here after 300 ms instead; the getView check skips this
    // if the view is already gone.
    if (!TextUtils.isEmpty(description)) {
      WebViewUtils.loadPageWithContent(binding.descriptionView,
          WebViewUtils.newsTemplate,
          description);
    } else {
      binding.descriptionView.setVisibility(View.GONE);
      if (getView() != null) {
        getView().postDelayed(this::hideLoader, 300);
      }
    }
  }

  @Override
  public void setButtonStartEnabled(boolean enabled) {
    binding.startButton.setEnabled(enabled);
  }

  @Override
  public void setActiveState(Status surveyStatus) {
    switch (surveyStatus) {
      // Only STARTED attaches onContinueClicked. FINISHED disables the button without changing its
      // listener, and any other status shows the pass label bound to onPassClicked; a null status
      // throws at the switch.
      case STARTED:
        binding.startButton.setText(R.string.fragment_survey_info_btn_continue);
        binding.startButton.setEnabled(true);
        binding.startButton.setOnClickListener(this::onContinueClicked);
        binding.stateInfoText.setVisibility(View.GONE);
        break;
      case FINISHED:
        binding.stateInfoText.setVisibility(View.VISIBLE);
        binding.startButton.setEnabled(false);
        binding.startButton.setText(R.string.fragment_survey_info_btn_pass);
        binding.stateInfoText.setText(R.string.survey_state_passed);
        break;
      default:
        binding.startButton.setText(R.string.fragment_survey_info_btn_pass);
        binding.startButton.setEnabled(true);
        binding.startButton.setOnClickListener(this::onPassClicked);
        binding.stateInfoText.setVisibility(View.GONE);
        break;
    }
  }

  SurveyDetailsPresenter createSurveyPresenter() {
    // Depends on newInstance having set the arguments; without them getArguments() returns null.
    return new SurveyDetailsPresenter(SurveysRepositoryImpl.getInstance(),
        (Survey) getArguments().getSerializable("PARAM_SURVEY"));
  }

  @Override
  public void showMessage(String message) {
    showLongToastText(message);
  }

  @Override
  public void setArchiveState(boolean active) {
    // The button is disabled in both cases; active only picks between the passed and the closed
    // text.
    binding.startButton.setEnabled(false);
    binding.stateInfoText.setVisibility(View.VISIBLE);
    if (active) {
      binding.stateInfoText.setText(R.string.survey_state_passed);
    } else {
      binding.stateInfoText.setText(R.string.survey_state_cloused);
    }
  }

  @Override
  public void setSurveyUserStatus(int statusId, int colorId) {
    binding.userStatusText.setText(statusId);
    ((GradientDrawable) binding.userStatusText.getBackground()).setColor(ContextCompat.getColor(getActivity(),
        colorId));
  }

  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    SurveyDetailsBindingBase surveyDetailsBinding = SurveyDetailsBindingBase.inflate(inflater,
        container,
        false);
    // Only the nested emptyState binding is kept, while the outer root is the view the fragment
    // returns.
    binding = surveyDetailsBinding.emptyState;
    return surveyDetailsBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  @Override
  public void setQuestionCount(boolean isVisible, int questionCount) {
    if (isVisible) {
      binding.questionCountText.setText(getResources().getQuantityString(R.plurals.numberOfQuestion,
          questionCount,
          questionCount));
      binding.questionCountText.setVisibility(View.VISIBLE);
    } else {
      binding.questionCountText.setVisibility(View.GONE);
    }
  }

  @Override
  public void showSurveyFragment(Survey survey, SurveyQuestion surveyQuestion) {
    addFragment(R.id.fragment_container, SurveyQuestionFragment.newInstance(surveyQuestion, survey));
  }
}

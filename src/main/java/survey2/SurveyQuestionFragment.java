/*
 * Shows one survey question at a time: its text, an optional image, an optional page indicator,
 * and an answer widget chosen by question type or an ImagesAnswerFragment child for image answers,
 * plus an optional collapsible comment field. The Next button validates the current widget and
 * sends its answer input and comment to a SurveyQuestionPresenter. The presenter drives the screen
 * by calling back the SurveyQuestionView methods, for example replacing this fragment with a new
 * instance for the next question, opening region or city pickers whose results come back through
 * onActivityResult, or closing the container activity. The answer widget's view state is not kept
 * in the fragment bundle. onSaveInstanceState hands it to the presenter, and onViewStateRestored
 * asks the presenter to restore it.
 */
package survey2;

import app.base.PresenterFragment;
import app.core.AccountPreferences;
import app.core.DimenUtils;
import app.core.FileUtils;
import app.core.StringUtils;
import app.common.SnackbarUtils;
import app.converters.FileInfoConverter;
import app.converters.PresignedUrlMapper;
import app.databinding.SurveyFragmentBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.HasTitleId;
import answers.ValidatedAnswerView;

import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.R;
import ru.torlenia.activities.ImageViewActivity;
import ru.torlenia.models.City;
import ru.torlenia.models.Region;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyAnswer;
import ru.torlenia.models.survey.SurveyQuestion;
import ru.torlenia.models.survey.SurveyQuestionType;
import ru.torlenia.models.survey.input.BaseAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.apiclient.SurveysRepositoryImpl;
import ru.torlenia.ui.activity.RegionsSelectActivity;
import ru.torlenia.ui.activity.SearchCityActivity;
import ru.torlenia.ui.activity.surveys.SurveyContainerActivity;
import ru.torlenia.ui.activity.surveys.SurveyFinishActivity;
import ru.torlenia.views.survey.ChoiceAnswerGroupView;
import ru.torlenia.views.survey.LocationAnswerView;
import ru.torlenia.views.survey.MultipleChoiceAnswerView;
import ru.torlenia.views.survey.SurveyTextAnswerView;

import survey.SurveyQuestionPresenter;
import survey.view.SurveyQuestionView;

public class SurveyQuestionFragment
        extends PresenterFragment
        implements SurveyQuestionView, FeatureFlagProvider {

    public final static String TAG = "q";

    private SurveyFragmentBinding binding;

    /**
     * Holds either a custom View built by createAnswerView or the ImagesAnswerFragment child.
     * While it is null, Next does nothing.
     */
    private ValidatedAnswerView answerView;

    SurveyQuestionPresenter presenter;

    /**
     * Checkbox and ranking questions share this widget. Only the ranking flag differs, and both
     * take their choice limits from the question.
     */
    @NonNull
    private View createChoicesView(@NonNull SurveyQuestion question,
                                   @NonNull List<SurveyAnswer> answers,
                                   boolean ranking) {
        MultipleChoiceAnswerView view = new MultipleChoiceAnswerView(getActivity(),
                question.getMaxChoices(), question.getMinChoices(), ranking);
        view.addAnswers(answers);
        return view;
    }

    /**
     * Only the hint differs between region and city questions. Taps are reported to the presenter.
     */
    @NonNull
    private View createLocationView(boolean isRegionLocation) {
        LocationAnswerView view = new LocationAnswerView(getActivity());
        view.setOnClickListener(v -> onLocationClick(v));
        if (isRegionLocation) {
            view.setAnswerText(getString(R.string.fragment_survey_location_region_hint));
        } else {
            view.setAnswerText(getString(R.string.fragment_survey_location_city_hint));
        }
        return view;
    }

    @NonNull
    private View createRadioView(@NonNull List<SurveyAnswer> answers) {
        ChoiceAnswerGroupView view = new ChoiceAnswerGroupView(getActivity());
        view.populateChoices(answers);
        return view;
    }

    @NonNull
    private View createTextView() {
        SurveyTextAnswerView view = new SurveyTextAnswerView(getActivity());
        view.setHint(getString(R.string.survey_fragment_text_answer_hint));
        view.setGravity(Gravity.TOP);
        // The 4 dp padding is converted to pixels for the current screen density.
        int padding = DimenUtils.dpToPx(getActivity(), 4);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Returns null for a question without a type and for any type not listed in the switch. The
     * caller then hides the Next button. Every created widget gets full width and content height.
     */
    @Nullable
    private View createAnswerView(@NonNull SurveyQuestion question) {
        SurveyQuestionType type = question.getQuestionType();
        if (type == null) {
            return null;
        }

        View answerView = null;

        switch (question.getQuestionType()) {
            case radiobutton:
                answerView = createRadioView(question.getAnswers());
                break;
            case checkbox:
                answerView = createChoicesView(question, question.getAnswers(), false);
                break;
            case ranking:
                answerView = createChoicesView(question, question.getAnswers(), true);
                break;
            case text:
                answerView = createTextView();
                break;
            case location:
                answerView = createLocationView(question.isRegionLocation());
                break;
        }

        if (answerView != null) {

            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            answerView.setLayoutParams(params);

        }

        return answerView;
    }

    /**
     * Blank input is sent as null, so a comment of only spaces counts as no comment.
     */
    @Nullable
    private String getAnswerText() {
        String comment = this.binding.etAnswer.getText().toString();
        return StringUtils.isNotBlank(comment) ? comment : null;
    }

    /**
     * Both getters read what newInstance stored, so the fragment must be created through
     * newInstance.
     */
    private SurveyQuestion getFirstQuestion() {
        return (SurveyQuestion) getArguments().getSerializable("PARAM_FIRST_QUESTION");
    }

    private Survey getSurvey() {
        return (Survey) getArguments().getSerializable("PARAM_SURVEY");
    }

    /**
     * Assumes the host activity is a SurveyContainerActivity, because of the cast.
     */
    private void setupToolbar() {
        ToolbarSettings
                .newBuilder()
                .setTitle(getString(R.string.title_survey))
                .setSubtitle(getSurvey().getTitle())
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(((SurveyContainerActivity) getActivity()));

        binding.actionButton.setOnClickListener(v -> onNextClick(v));
    }

    private void onLocationClick(View v) {
        this.presenter.onSelectLocation();
    }

    /**
     * The answer is submitted even when validation fails. The presenter receives the validation
     * state and decides what to do, in the order: state, input, then comment.
     */
    private void onNextClick(View v) {
        if (this.answerView != null) {
            ValidationState validationState = answerView.validate();
            BaseAnswerInput answerInput = this.answerView.createAnswerInput();
            String comment = getAnswerText();
            this.presenter.submitAnswer(validationState, answerInput, comment);
        }
    }

    /**
     * Passes whether the comment field is visible now. The presenter answers through
     * setCommentInputVisibility.
     */
    private void onCommentToggle(View v) {
        this.presenter.setInputEnabled(this.binding.etAnswer.getVisibility() == View.VISIBLE);
    }

    private void onQuitConfirmed(DialogInterface dialog, int which) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Empty because AlertDialog closes the dialog itself after a button click.
     */
    private static void onCancelClicked(DialogInterface dialog, int which) {

    }

    private void onImageClick(String fullUrl, View view) {

        ImageViewActivity.startWithUrlAndTitle(
                getActivity(),
                fullUrl,
                getString(R.string.title_survey));

    }

    /**
     * Both objects are stored as Serializable arguments and read back by getFirstQuestion and
     * getSurvey.
     */
    public static SurveyQuestionFragment newInstance(@NonNull SurveyQuestion firstQuestion,
                                              @NonNull Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("PARAM_FIRST_QUESTION", firstQuestion);
        args.putSerializable("PARAM_SURVEY", survey);
        SurveyQuestionFragment fragment = new SurveyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null means nothing was saved. Only custom View widgets are restored, matching their view
     * ids. An ImagesAnswerFragment answer is not a View and is skipped.
     */
    @Override
    public void restoreAnswersViewState(SparseArray<Parcelable> array) {

        if (array == null) {
            return;
        }

        if (this.answerView instanceof View) {
            Logger.t(TAG).d("restoreAnswersViewState " + array.toString());
            ((View) answerView).restoreHierarchyState(array);
        }
    }

    @Override
    public void showConfirmExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), R.style.DialogStyle);

        builder.setTitle(R.string.dialog_survey_confirm_exit_title);

        builder.setMessage(R.string.dialog_survey_confirm_exit_message);

        builder.setPositiveButton(R.string.common_quit, (dialog, which) -> onQuitConfirmed(dialog, which));

        builder.setNegativeButton(R.string.common_cancel,
                (dialog, which) -> onCancelClicked(dialog, which));

        builder.create().show();
    }

    /**
     * Fills the format with the position and the total, for example 2 and 10.
     */
    @Override
    public void showSurveyIndicatorPage(int order, int questionsTotalCount) {
        binding.tvSubtitle.setText(getString(
                R.string.fragment_survey_current_question_from_text_format, order, questionsTotalCount));
        binding.tvSubtitle.setVisibility(View.VISIBLE);
    }

    /**
     * The thumbnail alone decides visibility: an empty or null thumbnail hides the icon even if
     * fullUrl is set. fullUrl is used only when the icon is tapped.
     */
    @Override
    public void showQuestionImage(String fullUrl, @Nullable String thumbnailUrl) {

        if (!TextUtils.isEmpty(thumbnailUrl)) {

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.image_placeholder_with_background)
                    .placeholder(R.drawable.image_placeholder_with_background);

            Glide.with(this.binding.ivIcon)
                    .load(thumbnailUrl)
                    .apply(options)
                    .into(this.binding.ivIcon);

            this.binding.ivIcon.setOnClickListener(v -> onImageClick(fullUrl, v));
            this.binding.ivIcon.setVisibility(View.VISIBLE);

        } else {
            this.binding.ivIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQuestionText(String text) {
        this.binding.tvStatus.setText(SnackbarUtils.formatText(text));
    }

    /**
     * The cast requires the current answer widget to be a LocationAnswerView.
     */
    @Override
    public void showSelectedLocation(@NonNull HasTitleId location) {
        Logger.t(TAG).d("showSelectedLocation");
        ((LocationAnswerView) answerView).setLocation(location);
    }

    @Override
    public void clearAdditionalCommentText() {
        binding.etAnswer.setInputText(null);
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void closeScreenWithResult(int activityResult, Status status) {
        ((SurveyContainerActivity) getActivity()).returnResult(activityResult, status);
    }

    @Override
    public void showSurveyFinishActivity(@Nullable String text) {
        SurveyFinishActivity.start(getActivity(), text);
    }

    @Override
    public void setEnableSubmitButton(boolean enabled) {
        this.binding.actionButton.setEnabled(enabled);
    }

    /**
     * A text answer shows the message inside its own widget. Every other widget type gets a
     * snackbar.
     */
    @Override
    public void showEmptyAnswerError() {
        if (answerView instanceof SurveyTextAnswerView) {
            ((SurveyTextAnswerView) answerView).setText(
                    getString(R.string.fragment_survey_texxt_answer_not_filled_error));
        } else {
            showSnackbarResource(R.string.survey_fragment_answer_not_selected_error);
        }
    }

    @Override
    public void showLoader() {
        this.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setToolbarTitle(String s) {
        getActivity().setTitle(s);
    }

    /**
     * The arrow icon follows the state: expand-less while open and expand-more while closed.
     */
    @Override
    public void setCommentInputVisibility(boolean expanded) {

        if (expanded) {

            this.binding.etAnswer.setVisibility(View.VISIBLE);
            this.binding.ivArrow.setImageResource(R.drawable.ic_expand_less_gr);

        } else {

            this.binding.etAnswer.setVisibility(View.GONE);
            this.binding.ivArrow.setImageResource(R.drawable.ic_expand_more_gr);

        }
    }

    /**
     * Replaces this screen in the activity's container without adding it to the back stack, so
     * each question takes the place of the previous one.
     */
    @Override
    public void showNextQuestionScreen(@NonNull SurveyQuestion nextQuestion, @NonNull Survey survey) {

        SurveyQuestionFragment fragment = SurveyQuestionFragment.newInstance(nextQuestion, survey);

        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(
                R.id.fragment_container,
                fragment,
                SurveyQuestionFragment.TAG
        );

        ft.commit();
    }

    /**
     * Uses request code 8602, which onActivityResult matches to read the chosen city.
     */
    @Override
    public void showCitySelectScreen(@Nullable City region) {
        SearchCityActivity.startFromFragment(getContext(), SurveyQuestionFragment.this, 8602);
    }

    @Override
    public void hideAdditionalCommentView() {
        this.binding.llFooter.setVisibility(View.GONE);
    }

    /**
     * Clears the previous widget first, so the header holds at most one answer view. Every created
     * widget must implement ValidatedAnswerView because of the cast. An unsupported question type
     * hides Next and shows the counter instead.
     */
    @Override
    public void showNotImageAnswersView(@NonNull SurveyQuestion question) {

        binding.llHeader.removeAllViews();

        View createdAnswerView = createAnswerView(question);

        if (createdAnswerView != null) {

            binding.llHeader.addView(createdAnswerView);
            this.answerView = (ValidatedAnswerView) createdAnswerView;
            // the answer state is kept through the presenter, see onSaveInstanceState
            createdAnswerView.setSaveEnabled(false);

            binding.tvCounter.setVisibility(View.GONE);

        } else {
            binding.actionButton.setVisibility(View.GONE);
            binding.tvCounter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showValidationAnswersErrorMessage(String message) {
        showLongToastText(message);
    }

    /**
     * Builds the presenter from the arguments and shared clients. Two separate FileUtils objects
     * are created, one for uploading and one for the converter.
     */
    SurveyQuestionPresenter createPresenter() {

        SurveyQuestion firstQuestion = getFirstQuestion();

        Survey survey = getSurvey();

        return new SurveyQuestionPresenter(
                MedApiClient.getInstance(),
                AccountPreferences.getInstance(),
                survey,
                firstQuestion,
                FileUploadApiClient.getInstance(new FileUtils(getActivity())),
                new FileInfoConverter(new FileUtils(getActivity())),
                new PresignedUrlMapper(),
                SurveysRepositoryImpl.getInstance());
    }

    @Override
    public void hideSurveyIndicatorPage() {
        binding.tvSubtitle.setVisibility(View.GONE);
    }

    /**
     * Has a side effect: each call asks the presenter to advance, and the result is always true.
     */
    @Override
    public boolean isEnabled() {
        this.presenter.onAdvance();
        return true;
    }

    /**
     * Cancelled or failed results are ignored. For regions, only the first entry is used and an
     * empty list changes nothing. A city is passed on as received.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case 2790: {
                List<Region> regions = data.getParcelableArrayListExtra("RESULT_SELECTED_ITEMS");
                if (regions != null && !regions.isEmpty()) {
                    Region region = regions.get(0);
                    this.presenter.setLocation(region);
                }
                break;
            }

            case 8602: {
                HasTitleId city = data.getParcelableExtra("RESULT_CITY");
                this.presenter.setLocation(city);
                break;
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SurveyFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Instead of going into outState, the widget's view-hierarchy state is handed to the
     * presenter, which is why the widget has saving disabled. The ImagesAnswerFragment is skipped
     * because it is not a View.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (this.answerView instanceof View) {
            SparseArray<Parcelable> state = new SparseArray<>();
            ((View) answerView).saveHierarchyState(state);
            Logger.t(TAG).d("onSaveInstanceState " + state.toString());
            this.presenter.setSavedState(state);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    /**
     * After recreation, the fragment manager brings back the image child, so answerView is
     * re-pointed to it by tag. This happens before restoreState so that the field already refers
     * to the restored child when the presenter restores the screen.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            Fragment photoFragment = getChildFragmentManager().findFragmentByTag(ImagesAnswerFragment.TAG);
            if (photoFragment != null) {
                this.answerView = (ImagesAnswerFragment) photoFragment;
            }
        }

        this.presenter.restoreState();
    }

    @Override
    public void hideLoader() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the content does not
        // shift.
        this.binding.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Custom views are removed before the child fragment goes into the same container. Because
     * commit is asynchronous, answerView is set at once rather than after the transaction runs.
     */
    @Override
    public void showImageAnswerFragment(Integer maxImageCount) {
        this.binding.llHeader.removeAllViews();

        ImagesAnswerFragment fragment = ImagesAnswerFragment.newInstance(maxImageCount);
        getChildFragmentManager().beginTransaction()
                .replace(this.binding.llHeader.getId(), fragment, ImagesAnswerFragment.TAG).commit();
        this.answerView = fragment;
    }

    @Override
    public void showRegionSelectScreen(@Nullable Region region) {
        // The preselection holds zero or one region. Request code 2790 is matched in
        // onActivityResult.
        ArrayList<Region> selectedRegions = new ArrayList<>();
        if (region != null) {
            selectedRegions.add(region);
        }
        RegionsSelectActivity.start(getContext(), SurveyQuestionFragment.this, 2790, false, selectedRegions);
    }

    /**
     * The footer is shown with the field collapsed. Tapping the row goes through onCommentToggle
     * to the presenter.
     */
    @Override
    public void showAdditionalCommentView(SurveyQuestion.AdditionalComment comment) {

        this.binding.llFooter.setVisibility(View.VISIBLE);
        this.binding.etAnswer.setVisibility(View.GONE);
        this.binding.rlContent.setOnClickListener(v -> onCommentToggle(v));

        this.binding.tvTitle.setText(comment.getCaption());
        this.binding.etAnswer.setHint(getString(R.string.fragment_survey_additional_comment_hint));
        this.binding.ivArrow.setImageResource(R.drawable.ic_expand_more_gr);
    }
}

/*
 * Shows one question of a survey and hands every decision to SurveyPresenter, which drives the
 * screen through the SurveyView callbacks. For most question types showAnswerView builds a custom
 * input view, while showImagesAnswer embeds an ImagesFragment as a child; either one is kept in
 * answerView, and Next passes its validation result, answer and optional comment to the presenter.
 * Moving on replaces this fragment with a new instance built from the next question. The answer
 * view saves its state through the presenter rather than the Bundle and gets it back after
 * onViewStateRestored. City and region choices come back from other activities through
 * onActivityResult.
 */
package survey;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import app.databinding.FragmentSurveyBinding;

import views.SurveyView;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.NetworkStateChecker;
import ru.torlenia.activities.ImageViewActivity;
import ru.torlenia.models.City;
import ru.torlenia.models.Region;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyAnswer;
import ru.torlenia.models.survey.SurveyQuestion;
import ru.torlenia.models.survey.SurveyQuestionType;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.apiclient.SurveysRepositoryImpl;
import ru.torlenia.ui.activity.RegionsSelectActivity;
import ru.torlenia.ui.activity.SearchCityActivity;
import ru.torlenia.ui.activity.surveys.SurveyContainerActivity;
import ru.torlenia.ui.activity.surveys.SurveyFinishActivity;
import ru.torlenia.views.survey.ChoicesAnswerView;
import ru.torlenia.views.survey.LocationAnswerView;
import ru.torlenia.views.survey.RadioAnswerView;
import ru.torlenia.views.survey.TextAnswerView;

import answers.AnswerInputView;
import answers.Location;
import presenters.SurveyPresenter;
import helpers.SurveyFilesHelper;
import helpers.SurveyAnswersMapper;

import app.core.FileUtils;
import app.core.DimenUtils;
import app.common.StringUtils;
import app.common.SnackbarUtils;
import app.core.AccountPreferences;

public class SurveyFragment extends BaseFragment implements SurveyView, NetworkStateChecker {

    public static final String TAG = "q";

    private static final String PARAM_FIRST_QUESTION = "PARAM_FIRST_QUESTION";
    private static final String PARAM_SURVEY = "PARAM_SURVEY";

    /**
     * Request codes that tell the two location pickers apart in onActivityResult; they only need
     * to differ from each other.
     */
    private static final int REQUEST_REGION_SELECT = 2790;
    private static final int REQUEST_SEARCH_CITY = 8602;

    /**
     * Assigned from outside this class; nothing in this file sets it.
     */
    SurveyPresenter presenter;

    /**
     * Either a custom answer View or the child ImagesFragment; while it is null, Next clicks are
     * ignored.
     */
    private AnswerInputView answerView;
    private FragmentSurveyBinding binding;

    /**
     * Returns null for a missing type or any type not listed in the switch, and showAnswerView
     * then hides Next and shows the unsupported-question text.
     */
    private View createAnswerView(SurveyQuestion part) {
        SurveyQuestionType type = part.getQuestionType();
        if (type == null) {
            return null;
        }

        View view = null;
        // With no default branch, unlisted types leave view null.
        switch (part.getQuestionType()) {
            case checkbox:
                view = createChoicesView(part, part.getAnswers(), false);
                break;
            case ranking:
                // Ranking reuses the checkbox view with the ranking flag set; both pass the
                // question's min and max choice counts unchanged.
                view = createChoicesView(part, part.getAnswers(), true);
                break;
            case radiobutton:
                view = createRadioView(part.getAnswers());
                break;
            case text:
                view = createTextView();
                break;
            case location:
                view = createLocationView(part.isRegionLocation());
        }
        if (view != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        return view;
    }

    private View createChoicesView(SurveyQuestion question, List<SurveyAnswer> list, boolean ranking) {
        ChoicesAnswerView cv = new ChoicesAnswerView(getActivity(), question.getMaxChoices(), question.getMinChoices(), ranking);
        cv.setAnswers(list);
        return cv;
    }

    private View createRadioView(List<SurveyAnswer> list) {
        RadioAnswerView rv = new RadioAnswerView(getActivity());
        rv.setAnswers(list);
        return rv;
    }

    private View createTextView() {
        TextAnswerView ve = new TextAnswerView(getActivity());
        ve.setAnswerHint(getString(R.string.survey_fragment_text_answer_hint));
        ve.setGravity(Gravity.TOP);
        // Converts 4 dp to pixels for the device density, e.g. 8 px at density 2, so the padding
        // looks the same on every screen.
        int padding = DimenUtils.dpToPx(getActivity(), 4.0F);
        ve.setPadding(padding, padding, padding, padding);
        return ve;
    }

    private View createLocationView(boolean locationRegion) {
        LocationAnswerView le = new LocationAnswerView(getActivity());
        le.setOnClickListener(v -> onLocationClick(v));
        if (locationRegion) {
            le.setLocationHint(getString(R.string.fragment_survey_location_region_hint));
        } else {
            le.setLocationHint(getString(R.string.fragment_survey_location_city_hint));
        }
        return le;
    }

    /**
     * A blank or whitespace-only comment yields null, so the presenter never gets an empty comment
     * string.
     */
    private String getSearchText() {
        String text = binding.inputComment.getInputText().toString();
        if (StringUtils.isNotBlank(text)) {
            return text;
        }
        return null;
    }

    private SurveyQuestion getFirstQuestion() {
        return (SurveyQuestion) getArguments().getSerializable(PARAM_FIRST_QUESTION);
    }

    private Survey getSurvey() {
        return (Survey) getArguments().getSerializable(PARAM_SURVEY);
    }

    private void setupToolbar() {
        // The host activity must be a SurveyContainerActivity, because the toolbar setup casts to
        // it.
        ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.title_survey))
                .setSubtitle(getSurvey().getTitle())
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(((SurveyContainerActivity) getActivity()));

        binding.buttonNext.setOnClickListener(v -> onFinishClick(v));
    }

    private void onLocationClick(View v) {
        presenter.onLocationClick();
    }

    private void onFinishClick(View v) {
        AnswerInputView answerView = this.answerView;
        if (answerView != null) {
            // The presenter gets the validation state together with the answer and decides for
            // itself whether to advance or report an error.
            presenter.onNextClick(answerView.validate(), this.answerView.getAnswer(), getSearchText());
        }
    }

    private void onCommentToggleClick(View v) {
        // Sends the current expanded state so the presenter can flip it and reply through
        // setCommentExpanded.
        presenter.onCommentToggleClick(binding.inputComment.getVisibility() == View.VISIBLE);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private static void onExitCancelled(DialogInterface dialog, int which) {
        //do nothing
    }

    private void onImageClick(String url, View v) {
        ImageViewActivity.startSingleUrl(getActivity(), url, getString(R.string.title_survey));
    }

    public static SurveyFragment newInstance(SurveyQuestion firstQuestion, Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM_FIRST_QUESTION, firstQuestion);
        args.putSerializable(PARAM_SURVEY, survey);
        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showExitConfirmation() {
        new AlertDialog.Builder(getActivity(), R.style.DialogStyle)
                .r(R.string.dialog_survey_confirm_exit_title)
                .h(R.string.dialog_survey_confirm_exit_message)
                .n(R.string.common_quit, this::onExitConfirmed)
                .k(R.string.common_cancel, SurveyFragment::onExitCancelled)
                .a()
                .show();
    }

    @Override
    public void restoreAnswersViewState(SparseArray<Parcelable> state) {
        // Only a View can restore hierarchy state, so an ImagesFragment answer is skipped here.
        if (state != null && answerView instanceof View) {
            Logger.t(TAG).d("restoreAnswersViewState " + state.toString());
            ((View) answerView).restoreHierarchyState(state);
        }
    }

    @Override
    public void showCurrentQuestionNumber(int num, int total) {
        // For num 2 and total 5, the two numbers are filled into the format string in that order.
        binding.textQuestionNumber.setText(getString(R.string.fragment_survey_current_question_from_text_format, num, total));
        binding.textQuestionNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImage(String pictureUrl, String previewUrl) {
        // The preview URL decides whether the image is shown; the full pictureUrl is opened in
        // ImageViewActivity only on tap.
        if (!TextUtils.isEmpty(previewUrl)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.image_placeholder_with_background)
                    .placeholder(R.drawable.image_placeholder_with_background);
            Glide
                    .with(binding.imageQuestion)
                    .load(previewUrl)
                    .apply(options)
                    .into(binding.imageQuestion);
            binding.imageQuestion.setOnClickListener(v -> onImageClick(pictureUrl, v));
            binding.imageQuestion.setVisibility(View.VISIBLE);
        } else {
            binding.imageQuestion.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDescription(String description) {
        binding.textDescription.setText(SnackbarUtils.formatText(description));
    }

    @Override
    public void clearComments() {
        binding.inputComment.setInputText(null);
    }

    @Override
    public void setSurveyStatus(int status, Status statusName) {
        ((SurveyContainerActivity) getActivity()).returnResult(status, statusName);
    }

    @Override
    public void showMessage(String message) {
        showInfoMessage(message);
    }

    @Override
    public void openFinishScreen(String message) {
        SurveyFinishActivity.start(getActivity(), message);
    }

    @Override
    public void showAnswerNotSelectedError() {
        if (answerView instanceof TextAnswerView) {
            ((TextAnswerView) answerView).showAnswerError(getString(R.string.fragment_survey_texxt_answer_not_filled_error));
        } else {
            showErrorMessageRes(R.string.survey_fragment_answer_not_selected_error);
        }
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        binding.buttonNext.setEnabled(enabled);
    }

    @Override
    public void showNextButton() {
        binding.layoutNextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setScreenTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public void openNextQuestion(SurveyQuestion question, Survey survey) {
        // The next question gets a new fragment built from its own arguments instead of reusing
        // this screen.
        Fragment fragment = SurveyFragment.newInstance(question, survey);
        getFragmentManager().q()
                .s(R.id.fragment_container, fragment, SurveyFragment.TAG)
                .i();
    }

    @Override
    public void setCommentExpanded(boolean isExpanded) {
        if (isExpanded) {
            binding.inputComment.setVisibility(View.VISIBLE);
            binding.imageCommentArrow.setImageResource(R.drawable.ic_expand_less_gr);
        } else {
            binding.inputComment.setVisibility(View.GONE);
            binding.imageCommentArrow.setImageResource(R.drawable.ic_expand_more_gr);
        }
    }

    @Override
    public void openCitySearch(City city) {
        // The city argument is not used; the chosen city comes back in onActivityResult under
        // REQUEST_SEARCH_CITY.
        SearchCityActivity.startFromFragment(getContext(), this, REQUEST_SEARCH_CITY);
    }

    @Override
    public void showAnswerView(SurveyQuestion question) {
        // Clears the previous answer view so that only one input is ever in the layout.
        binding.layoutAnswers.removeAllViews();
        View container = createAnswerView(question);
        if (container != null) {
            binding.layoutAnswers.addView(container);
            // Every view returned by createAnswerView implements AnswerInputView, which this cast
            // depends on.
            answerView = (AnswerInputView) container;
            // the answer view's state is kept by the presenter, see onSaveInstanceState
            container.setSaveEnabled(false);
            binding.textUnsupportedQuestion.setVisibility(View.GONE);
        } else {
            // An unsupported question hides Next, so the user cannot advance from this screen.
            binding.buttonNext.setVisibility(View.GONE);
            binding.textUnsupportedQuestion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showValidationError(String error) {
        showErrorMessage(error);
    }

    @Override
    public void showSelectedLocation(Location location) {
        // The current answer view must be a LocationAnswerView, or the cast fails.
        Logger.t(TAG).d("showSelectedLocation");
        ((LocationAnswerView) answerView).showLocation(location);
    }

    @Override
    public void hideComment() {
        binding.layoutComment.setVisibility(View.GONE);
    }

    SurveyPresenter createPresenter() {
        // Both values come from the arguments written by newInstance, so this works only on
        // instances created there.
        SurveyQuestion firstQuestion = getFirstQuestion();
        Survey survey = getSurvey();

        return new SurveyPresenter(
                MedApiClient.getInstance(),
                AccountPreferences.getInstance(),
                survey,
                firstQuestion,
                FileUploadApiClient.getInstance(new FileUtils(getActivity())),
                new SurveyFilesHelper(new FileUtils(getActivity())),
                new SurveyAnswersMapper(),
                SurveysRepositoryImpl.getInstance()
        );
    }

    @Override
    public void hideQuestionNumber() {
        binding.textQuestionNumber.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; an OK result is expected to carry a non-null Intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SEARCH_CITY) {
                presenter.onLocationSelected((Location) data.getParcelableExtra("RESULT_CITY"));
            } else if (requestCode == REQUEST_REGION_SELECT) {
                List<Region> items = data.getParcelableArrayListExtra("RESULT_SELECTED_ITEMS");
                // Only the first selected region is used, and a null or empty list changes
                // nothing.
                if (items != null && !items.isEmpty()) {
                    Region region = items.get(0);
                    presenter.onLocationSelected(region);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSurveyBinding.inflate(inflater, container, false);
        return binding.n();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Hierarchy state goes into the presenter, not outState, which matches
        // setSaveEnabled(false) in showAnswerView; the presenter gives it back through
        // restoreAnswersViewState.
        if (answerView instanceof View) {
            SparseArray<Parcelable> state = new SparseArray<>();
            ((View) answerView).saveHierarchyState(state);
            Logger.t(TAG).d("onSaveInstanceState " + state.toString());
            presenter.saveAnswersViewState(state);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After recreation the field starts null while the child ImagesFragment is restored by
        // tag, so the field is pointed at it again; without this, Next clicks would be ignored.
        if (savedInstanceState != null) {
            Fragment foundfragment = getChildFragmentManager()
                    .l0(ImagesFragment.TAG);
            if (foundfragment != null) {
                answerView = (ImagesFragment) foundfragment;
            }
        }
        // Runs on every view restore, including the first creation, so the presenter can rebuild
        // the screen at this point.
        presenter.onViewStateRestored();
    }

    @Override
    public void showNextButtonHidden() {
        binding.layoutNextButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isOnline() {
        // Reports a back press to the presenter and always returns true.
        presenter.onBackPressed();
        return true;
    }

    @Override
    public void showImagesAnswer(Integer maxCount) {
        // Removes any custom answer view, then places the ImagesFragment in layoutAnswers under
        // its TAG so onViewStateRestored can find it again after recreation.
        binding.layoutAnswers.removeAllViews();
        ImagesFragment fragment = ImagesFragment.newInstance(maxCount);
        getChildFragmentManager()
                .q()
                .s(binding.layoutAnswers.getId(), fragment, ImagesFragment.TAG)
                .i();
        answerView = fragment;
    }

    @Override
    public void openRegionSelect(Region currentRegion) {
        ArrayList<Region> selectedItems = new ArrayList<>();
        // The current region, if any, is preselected; null opens the picker with an empty
        // selection.
        if (currentRegion != null) {
            selectedItems.add(currentRegion);
        }
        RegionsSelectActivity.start(getContext(),
                this,
                REQUEST_REGION_SELECT,
                false,
                selectedItems);
    }

    @Override
    public void showAdditionalComment(SurveyQuestion.AdditionalComment additionalComment) {
        // The comment section starts collapsed: the input is hidden, the arrow points down, and a
        // tap on the header asks the presenter to toggle it.
        binding.layoutComment.setVisibility(View.VISIBLE);
        binding.inputComment.setVisibility(View.GONE);
        binding.layoutCommentHeader.setOnClickListener(v -> onCommentToggleClick(v));
        binding.textCommentCaption.setText(additionalComment.getCaption());
        binding.inputComment.setInputHint(getString(R.string.fragment_survey_additional_comment_hint));
        binding.imageCommentArrow.setImageResource(R.drawable.ic_expand_more_gr);
    }

}

/*
 * Hosts a survey screen. It works out which survey to open from its launch intent, hands it to
 * SurveyStartPresenter, and shows SurveyFragment in showDetailsFragment. It ends either with an OK
 * result carrying the survey id and status through returnResult, or with an error toast through
 * closeScreenWithOpenError.
 */
package ru.torlenia.ui.activity.surveys;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.core.AnalyticsHelper;
import app.core.AppLinkRouter;

import app.databinding.FrameContainerBinding;

import javax.annotation.Nullable;

import ru.torlenia.R;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.ui.activity.PresenterActivity;

import survey2.SurveyFragment;

import survey.SurveyStartPresenter;

import survey.view.SurveyOverviewView;

public class SurveyContainerActivity extends PresenterActivity implements SurveyOverviewView {

    FrameContainerBinding binding;

    SurveyStartPresenter presenter;

    @Nullable
    private Survey getSurvey() {
        // An app-scheme link is turned into an intent by AppLinkRouter, and that intent's extras
        // are merged into this activity's own intent. The lookups below then see link parameters
        // the same way as plain extras, and later reads of the intent see them too.
        if (getIntent().getData() != null && AppLinkRouter.isAppScheme(getIntent().getData())) {
            final Intent intent = AppLinkRouter.createIntentForUri(this, getIntent().getData());
            getIntent().putExtras(intent);
        }

        Survey survey = null;
        // A full serialized Survey takes priority over a bare id. With only an id, such as
        // PARAM_SURVEY_ID=42, a new Survey carrying id 42 is built. An id of -1, or neither extra,
        // leaves the result null.
        if (getIntent().hasExtra("PARAM_SURVEY")) {
            survey = (Survey) getIntent().getSerializableExtra("PARAM_SURVEY");
        } else if (getIntent().hasExtra("PARAM_SURVEY_ID")) {
            final int surveyId = getIntent().getIntExtra("PARAM_SURVEY_ID", -1);
            if (surveyId != -1) {
                survey = new Survey();
                survey.setId(surveyId);
            }
        }
        return survey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey);
    }

    public void returnResult(int surveyId, Status status) {
        final Intent data = new Intent();
        data.putExtra("RESULT_SURVEY_ID", surveyId);
        data.putExtra("RESULT_STATUS", status);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void closeScreenWithOpenError() {
        showToast(R.string.activity_survey_error_open_message);
        finish();
    }

    SurveyStartPresenter createPresenter() {
        // getSurvey runs here, when the presenter binding asks for a presenter, so the intent's
        // extras or link data must already be in place by then.
        return new SurveyStartPresenter(getSurvey(), AnalyticsHelper.getInstance(), getStartFromExtra(AnalyticsHelper.FromType.DIRECT));
    }

    @Override
    public void showDetailsFragment(Survey survey) {
        replaceFragment(R.id.fragment_container, SurveyFragment.newInstance(survey));
    }
}

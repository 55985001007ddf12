/*
 * Presents a survey, received as a serialized QuizSummary extra, one question per page in a pager
 * with swiping turned off and a numeric indicator. populateQuestions fills the adapter and picks
 * the starting page, and sendAnswer posts each chosen answer to surveys/answer with listeners
 * built from this activity and the page position. onAnswerSent either moves on or, once the
 * position reaches the adapter's b() minus 2, lowers the new-survey count and leaves. Whatever
 * viewPager.b() returns is retained across configuration changes and passed back to
 * populateQuestions as the default index.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.fragments.dialogs.DialogHelper;
import ru.torlenia.models.quiz.QuizAnswer;
import ru.torlenia.models.quiz.QuizQuestion;
import ru.torlenia.models.quiz.QuizSummary;
import ru.torlenia.network.ApiClient;
import ru.torlenia.views.CustomViewPager;
import ru.torlenia.views.IndicatorListener;
import ru.torlenia.views.NumericPagerIndicator;

public class SurveyActivity extends NavigationActivity implements IndicatorListener {

    private QuizSummary survey;
    NumericPagerIndicator pageIndicator;
    CustomViewPager viewPager;
    RequestQueue requestQueue;
    SurveyPagerAdapter questionAdapter;
    DialogHelper progressDialog;
    /**
     * Intent extra key under which onCreate expects the QuizSummary.
     */
    public static String surveyExtra = "survey";

    void onAnswerSent(int position) {
        // With b() returning 6, positions 0 to 3 take the first branch and position 4 or higher
        // takes the second.
        if (questionAdapter.b() - 2 > position) {
            pageIndicator.setPageState(position - 1, 1);
            viewPager.b(position + 1);
        } else {
            // Same completion path as an empty survey in populateQuestions: one fewer new survey,
            // back out, then a thank-you toast.
            userProfile.setNewSurveysCount(userProfile.getNewSurveysCount() - 1);
            onBackPressed();
            Toast.makeText(context, "Опрос пройден, спасибо!", Toast.LENGTH_LONG).show();
        }
    }

    void sendAnswer(QuizAnswer answer, int position) {
        progressDialog.showProgress("Загрузка...", false);
        JSONObject body = new JSONObject();
        try {
            body.put("email", userProfile.getEmail());
            body.put("answer_id", answer.getId());
            // Coordinates are always sent as 0; a failure while building the body is swallowed and
            // the request still goes out with whatever was put.
            body.put("lat", 0);
            body.put("lon", 0);
        } catch (Exception e) {}
        ApiClient.sendRequest(requestQueue, "surveys/answer", body,
                new SurveyAnswerListener(this, position), new SurveyErrorListener(this));
    }

    private void populateQuestions(int defaultIndex) {
        final ArrayList<QuizQuestion> questions = new ArrayList<>();
        // answered ends as the 1-based index of the first question whose points equal -1, or stays
        // -1 if there is none; for points 5, -1, -1 it becomes 2.
        int answered = -1;
        int i = 1;
        for (QuizQuestion q : (ArrayList<QuizQuestion>) survey.questions) {
            questions.add(q);
            if (answered == -1 && q.points == -1)
                answered = i;
            ++i;
        }
        // A survey without questions counts as finished at once, so nothing is given to the pager.
        if (questions.size() == 0) {
            userProfile.setNewSurveysCount(userProfile.getNewSurveysCount() - 1);
            onBackPressed();
            Toast.makeText(context, "Опрос пройден, спасибо!", Toast.LENGTH_LONG).show();
        } else {
            questionAdapter.setItems(questions);
            viewPager.a(questionAdapter);
            if (answered == -1)
                viewPager.b(defaultIndex);
            else
                viewPager.b(answered);
            pageIndicator.setViewPager(viewPager);
            pageIndicator.applyAnswers(survey.questions);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the slide animation applies to the transition that
        // finishing starts.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        survey = (QuizSummary) intent.getSerializableExtra(surveyExtra);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.activity_survey, null, false);
        // Index 0 places the survey layout before the existing children of the inherited drawer
        // layout.
        drawerLayout.addView(view, 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(survey.name);
        drawerEnabled = false;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_w);
        a(toolbar);

        progressDialog = new DialogHelper(this);

        requestQueue = android.support.v4.os.a_2.g();
        viewPager = (CustomViewPager) findViewById(R.id.survey_pager);
        if (isTablet())
            viewPager.setTabletMode(true);
        viewPager.setSwipeEnabled(false);
        questionAdapter = new SurveyPagerAdapter(this, context, viewPager);
        pageIndicator = (NumericPagerIndicator) findViewById(R.id.survey_page_indicator);
        pageIndicator.setListener(this);
        // A fresh start asks populateQuestions for index 1, though a question with points -1 still
        // takes precedence.
        if (savedInstanceState == null)
            populateQuestions(1);
        else {
            // This is the value returned by onRetainCustomNonConfigurationInstance. It is null
            // after the process was restored; then the default index of 1 is used.
            Object retained = getLastCustomNonConfigurationInstance();
            populateQuestions(retained == null ? 1 : ((Integer) retained).intValue());
        }
    }

    @Override
    public void onDestroy() {
        android.support.v4.os.a_2.a(getApplicationContext(), "notification_update", null);
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Boxed here and cast back to Integer in onCreate, so b() must keep returning an int.
        return viewPager.b();
    }
}

/*
 * Shows the end-of-survey screen with an info text and an arrow that wipes into view as a
 * ClipDrawable's level is animated. The static start method passes the text as the param.info
 * extra. onCreate shows that text, or a fixed motivation message when it is blank. The arrow
 * animation starts each time the window gains focus.
 */
package ru.torlenia.ui.activity.surveys;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.SnackbarUtils;
import app.common.StringUtils;

import ru.torlenia.R;

public class SurveyFinishActivity extends AppCompatActivity {

    private ImageView arrowView;

    private void startArrowAnimation() {
        final ClipDrawable imageDrawable = (ClipDrawable) arrowView.getDrawable();
        // ClipDrawable levels run from 0 (fully clipped) to 10000 (fully shown), so this range
        // reveals the whole arrow over 600 ms. The iv_arrow drawable must be a ClipDrawable or the
        // cast above fails.
        final ValueAnimator animator = ValueAnimator.ofInt(0, 10_000);

        animator.addUpdateListener(animation -> applyAnimatedLevel(imageDrawable, animation));
        animator.setDuration(600);
        animator.start();
    }

    private static void applyAnimatedLevel(ClipDrawable imageDrawable, ValueAnimator animation) {
        imageDrawable.setLevel((int) animation.getAnimatedValue());
    }

    private void onBackPressedFromToolbar(View v) {
        finish();
    }

    public static void start(Context context, String info) {
        final Intent intent = new Intent(context, SurveyFinishActivity.class);
        intent.putExtra("param.info", info);
        // NEW_TASK lets this activity be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_finish);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressedFromToolbar(v));

        final String info = getIntent().getStringExtra("param.info");

        arrowView = findViewById(R.id.iv_arrow);
        final TextView surveyInfo = findViewById(R.id.survey_info);

        if (StringUtils.isNotBlank(info)) {
            surveyInfo.setText(SnackbarUtils.formatText(info));
        } else {
            surveyInfo.setText(R.string.activity_survey_finish_motivation_message);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can come back several times, for example after a dialog closes, and each gain
        // replays the reveal from level 0.
        if (hasFocus) {
            startArrowAnimation();
        }
    }
}

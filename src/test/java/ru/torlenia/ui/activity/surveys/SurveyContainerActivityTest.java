/*
 * Runs survey flows against a stub server with a signed-in account set up before each test. A
 * survey is opened by app link or by the PARAM_SURVEY_ID extra, started, and answered question by
 * question by clicking the first CompoundButton that firstButton finds, until submitting starts
 * SurveyFinishActivity. Screens started for a result, the region picker and the photo pick, are
 * answered through receiveResult and then cleared from the started queue, so later peeks see only
 * what submit starts. Each test counts POST answers to its survey in server.received() to check
 * how many answers were sent, including that refused submits send none. One test checks the main
 * screen's survey badge, intro dialog and list instead.
 */
package ru.torlenia.ui.activity.surveys;

import static app.fragments.StubAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import androidx.recyclerview.widget.RecyclerView;
import app.core.AppLinkRouter;
import app.screens.FilePickerDialog;
import ru.torlenia.R;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.RegionsSelectActivity;
import survey2.SurveyIntroDialog;
import survey2.SurveysFragment;
import app.fragments.StubAccounts;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SurveyContainerActivityTest {

    /**
     * Set in signUp before each test; the tests read its received requests and uploads.
     */
    private StubServer server;

    @Before
    public void signUp() throws Exception {
        server = StubAccounts.signedIn();
    }

    /** The first answer's button (the answer rows clear the buttons' layout id). */
    private static CompoundButton firstButton(View view) {
        // Depth-first search in child order: the view itself is returned if it is a button.
        if (view instanceof CompoundButton) return (CompoundButton) view;
        // The loop condition tests instanceof ViewGroup, so a leaf that is not a button ends the
        // loop at once and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton found = firstButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        // Null means no button was found; a caller's performClick on it would then throw.
        return null;
    }

    /** A survey opened by id from an app link: details, start, answer; its region question takes the region chosen in the picker. */
    @Test
    public void surveyIsAnsweredUpToItsRegionQuestion() throws Exception {
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(), Uri.parse("ru.torlenia://app/surveys?id=1"));
        SurveyContainerActivity activity = Robolectric.buildActivity(SurveyContainerActivity.class, intent).setup().visible().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // contentEquals compares against the shown CharSequence directly, so a styled text still
        // matches.
        await(() -> "Условия работы врачей".contentEquals(title.getText()));

        activity.findViewById(R.id.btn_start).performClick();
        // The question view may not be inflated yet, so its presence is checked before its text.
        await(() -> activity.findViewById(R.id.tv_question_title) != null
                && "Сколько пациентов вы принимаете в день?".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText()));
        ViewGroup answers = activity.findViewById(R.id.ll_answers_container);
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "survey");
        TextView submit = activity.findViewById(R.id.btn_submit);
        // A label and a positive height show the submit button is laid out and not pushed off the
        // screen.
        assertTrue(submit.getText().length() > 0 && submit.getHeight() > 0);
        assertFalse(activity.findViewById(R.id.set_additional_comment).isShown()); // the question asks for no comment
        // Choosing the first answer and submitting sends one answer and moves on to the next
        // question.
        firstButton(answers).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        await(() -> "Хватает ли времени на приём?".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText()));
        firstButton(activity.findViewById(R.id.ll_answers_container)).performClick();
        activity.findViewById(R.id.btn_submit).performClick();

        await(() -> "В каком регионе вы работаете?".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText()));
        EditText location = activity.findViewById(R.id.et_location);
        StubAccounts.idle();
        assertTrue(location.isShown() && location.getHeight() > 0);
        // Tapping the location field starts RegionsSelectActivity for a result; the test builds
        // that picker from the same intent instead of running it.
        location.performClick();
        Intent regions = shadowOf(activity).getNextStartedActivityForResult().intent;
        RegionsSelectActivity picker = Robolectric.buildActivity(RegionsSelectActivity.class, regions).setup().visible().get();
        RecyclerView items = picker.findViewById(R.id.rv_items);
        await(() -> StubAccounts.withText(items, "Москва") != null);
        // The first laid-out row is tapped; the check below that the field reads Москва shows it
        // is that region.
        items.getChildAt(0).performClick();
        shadowOf(picker).clickMenuItem(R.id.action_apply);
        // The picker's result code and intent are delivered to the survey together with the
        // original request intent, so the survey matches it to its request.
        shadowOf(activity).receiveResult(regions, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Clearing drops the picker's intent, so the peek after submit sees only the finish page.
        shadowOf(activity).clearNextStartedActivities();
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "survey_region");
        assertEquals("Москва", location.getText().toString());
        activity.findViewById(R.id.btn_submit).performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null); // the stand-in accepts only a region its list holds
        assertEquals(SurveyFinishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Three answers are posted: the two choice questions and the region question.
        assertEquals(3, server.received().stream().filter("POST /api/v1/surveys/1/answers"::equals).count());
    }

    /** The main screen shows the unanswered count on the surveys row and the intro dialog; the row opens the list. */
    @Test
    public void mainScreenBadgeAndSurveysList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        StubAccounts.closeDemo(main); // the demo comes first; closing it loads the surveys
        ListView menu = main.findViewById(R.id.lv_menu_items);
        // The same position is used to read the badge and to click, so both act on the same menu
        // row.
        int row = 18;
        // getView with a null convertView inflates a fresh row, so the badge is read from what the
        // adapter gives now and not from a reused view.
        await(() -> "3".contentEquals(((TextView) menu.getAdapter().getView(row, null, menu).findViewById(R.id.tv_badge)).getText()));
        // The intro dialog is looked up by its tag after the badge shows, so it must already be
        // present by then.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(SurveyIntroDialog.TAG) != null);

        // performItemClick takes the row view, its position and an id; the position is passed as
        // the id too.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SurveysFragment);
        RecyclerView list = main.findViewById(R.id.recycle_view);
        // At least three surveys must be loaded and a row laid out before the first row's title is
        // read.
        await(() -> list.getAdapter().getItemCount() >= 3 && list.getChildCount() > 0);
        StubAccounts.screenshot(main, "surveys");
        assertTrue(list.getHeight() > 0);
        assertEquals("Условия работы врачей", ((TextView) list.getChildAt(0).findViewById(R.id.survey_title)).getText().toString());
    }

    /** A checkbox question needs its minimum, a required text needs text; the last answer opens the thank-you page. */
    @Test
    public void surveyWithChoicesAndTextIsSentAndThanked() {
        // Survey 3 is opened by its id extra rather than by a link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyContainerActivity.class).putExtra("PARAM_SURVEY_ID", 3);
        SurveyContainerActivity activity = Robolectric.buildActivity(SurveyContainerActivity.class, intent).setup().visible().get();
        // Waiting for the title means the survey has loaded, which the start button needs before
        // it is clicked.
        await(() -> activity.findViewById(R.id.tv_title) != null
                && "Рабочее место врача".contentEquals(((TextView) activity.findViewById(R.id.tv_title)).getText())); // loaded: start is wired
        activity.findViewById(R.id.btn_start).performClick();
        await(() -> activity.findViewById(R.id.tv_question_title) != null
                && "Что есть в вашем кабинете?".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText()));

        View comment = activity.findViewById(R.id.rl_additional_comment); // the question asks for a comment: its row opens the field
        StubAccounts.idle();
        assertTrue(comment.isShown() && comment.getHeight() > 0 && !activity.findViewById(R.id.set_additional_comment).isShown());
        assertEquals("Что ещё есть в кабинете?", ((TextView) activity.findViewById(R.id.tv_additional_comment)).getText().toString());
        comment.performClick();
        assertTrue(activity.findViewById(R.id.set_additional_comment).isShown());
        // The first child of the answers container holds the choice rows; each row's button is
        // found with firstButton.
        ViewGroup choices = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_answers_container)).getChildAt(0);
        firstButton(choices.getChildAt(0)).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        StubAccounts.idle();
        // With one choice the submit is refused by a toast asking for at least 2, and no answer is
        // posted, as the count below confirms.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Необходимо выбрать минимум 2"));
        // Choosing a second choice meets the minimum, so the next submit passes.
        firstButton(choices.getChildAt(1)).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        await(() -> "Чего не хватает больше всего?".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText()));

        activity.findViewById(R.id.btn_submit).performClick();
        StubAccounts.idle();
        // The count stays at 1, the checkbox answer, because submitting the required text question
        // empty sends nothing.
        assertEquals(1, server.received().stream().filter("POST /api/v1/surveys/3/answers"::equals).count());
        // The empty submit shows the not-filled message in tv_error.
        assertEquals(activity.getString(R.string.fragment_survey_texxt_answer_not_filled_error),
                ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
        EditText text = activity.findViewById(R.id.edit_text);
        text.setText("Второй монитор");
        activity.findViewById(R.id.btn_submit).performClick();
        // With text filled in, the last submit passes and starts the finish page.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SurveyFinishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An image question: the photo picked in the picker is uploaded, and the answer that names it finishes the survey. */
    @Test
    public void imageAnswerIsUploadedAndSent() throws Exception {
        // MimeTypeMap is given the png mapping so the picked file resolves to image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        // The storage permission is granted before the picker opens, so no permission prompt comes
        // into the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        // A few bytes are written; their count is what the upload check at the end compares
        // against.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyContainerActivity.class).putExtra("PARAM_SURVEY_ID", 2);
        SurveyContainerActivity activity = Robolectric.buildActivity(SurveyContainerActivity.class, intent).setup().visible().get();
        await(() -> activity.findViewById(R.id.tv_title) != null
                && "Справочники в работе".contentEquals(((TextView) activity.findViewById(R.id.tv_title)).getText()));
        activity.findViewById(R.id.btn_start).performClick();
        await(() -> activity.findViewById(R.id.tv_question_title) != null
                && "Как часто вы открываете справочник?".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText()));
        // The first question is a choice; answering it leads to the photo question.
        firstButton(activity.findViewById(R.id.ll_answers_container)).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        // The add-image view is awaited as well, since the photo question's view must exist before
        // it is tapped.
        await(() -> "Сфотографируйте справочник на рабочем месте".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText())
                && activity.findViewById(R.id.iv_add_image) != null);

        activity.findViewById(R.id.iv_add_image).performClick();
        StubAccounts.idle();
        // After idling shows it, the picker dialog is found by its tag.
        FilePickerDialog picker = (FilePickerDialog) activity.getSupportFragmentManager().findFragmentByTag(FilePickerDialog.TAG);
        picker.getView().findViewById(R.id.btn_load_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The pick is answered with RESULT_OK and the file's Uri as data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Clearing the pick's intent leaves the started queue empty, so the peek after submit sees
        // only the finish page.
        shadowOf(activity).clearNextStartedActivities();
        RecyclerView images = activity.findViewById(R.id.rv_images);
        // One image in the list shows the picked file was accepted.
        await(() -> images.getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.btn_submit).performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SurveyFinishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An upload whose size equals the file's byte length must be recorded.
        assertTrue(server.feedback.uploads().containsValue((int) photo.length()));
        // Two answers are posted: the choice question and the image question.
        assertEquals(2, server.received().stream().filter("POST /api/v1/surveys/2/answers"::equals).count());
    }
}

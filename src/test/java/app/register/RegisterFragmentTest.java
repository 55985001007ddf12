/*
 * Drives the registration form from the start screen against the stub server. The first test opens
 * the terms from a clickable span and picks a profession in a dialog. It picks the main
 * specialization in ItemSelectActivity and a city in SearchCityActivity. It then checks that an
 * empty first name blocks sending, submits the form, and verifies the main screen's launch and the
 * account the server stored. The second test checks that a double tap on a profession keeps it.
 * text reads the EditText inside a TextInputLayout; tap sends a touch down and up, because the
 * pickers open on the lift.
 */
package app.register;

import static app.fragments.StubAccounts.await;
import static app.fragments.StubAccounts.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.UUID;

import app.fragments.LoginFragmentTest;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.activities.AgreementActivity;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.ui.activity.ItemSelectActivity;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.SearchCityActivity;
import stubs.server.StubServer;

/** A new user registers with e-mail and password, profession, specialization and city; the terms open from the form. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    private StubServer server;

    @Before
    public void reset() throws IOException {
        server = StubAccounts.reset();
    }

    @Test
    public void registersAndOpensTheMainScreen() {
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        idle();
        // Switching to registration loads specializations; awaiting that request makes sure the
        // choices exist before the pickers open.
        init.findViewById(R.id.b_to_reg).performClick();
        await(() -> server.received().contains("GET /api/v1/specializations"));
        idle();

        TextView agreement = init.findViewById(R.id.agreement_text);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // Clicking the span starts AgreementActivity.
        assertEquals(AgreementActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());

        String email = UUID.randomUUID() + "@example.org";
        text(init, R.id.til_first_name).setText("Анна");
        text(init, R.id.ti_email).setText(email);
        text(init, R.id.etPassword).setText("secret1");

        // tap is used instead of performClick, because the pickers react to the finger's lift.
        tap(text(init, R.id.til_profession));
        // Lets the profession dialog appear before getLatestDialog reads it.
        idle();
        AlertDialog professions = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView statuses = professions.findViewById(R.id.recycler);
        statuses.getChildAt(0).performClick();
        professions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        tap(text(init, R.id.ti_main_spec));
        ShadowActivity.IntentForResult pick = shadowOf(init).getNextStartedActivityForResult();
        // A non-null resolution means the intent names an activity declared in the manifest.
        assertNotNull(init.getPackageManager().resolveActivity(pick.intent, 0));
        Activity select = Robolectric.buildActivity(ItemSelectActivity.class, pick.intent).setup().get();
        idle();
        assertTrue(select.findViewById(R.id.container_search).getHeight() > 0); // the search card holds its field
        RecyclerView specializations = select.findViewById(R.id.rv_items);
        // Chooses the second row, index 1.
        specializations.getChildAt(1).performClick();
        // The apply item sets the picker's result, which is then handed back by hand.
        shadowOf(select).clickMenuItem(R.id.action_apply);
        shadowOf(init).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        ((TextInputLayout) init.findViewById(R.id.ti_city)).getEditText().performClick();
        ShadowActivity.IntentForResult city = shadowOf(init).getNextStartedActivityForResult();
        assertEquals(SearchCityActivity.class.getName(), city.intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchCityActivity.class, city.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("Щщщ"); // no city matches: the not-found view, no loader
        // Advances the looper a full second so the delayed search runs before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> search.findViewById(R.id.view_search_result_not_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.shadow_preloader).getVisibility());
        ((EditText) search.findViewById(R.id.et_search)).setText("Хим");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView cities = search.findViewById(R.id.rv_items);
        // Waits until the second query's results are in the list.
        await(() -> cities.getChildCount() > 0);
        cities.getChildAt(0).performClick();
        shadowOf(init).receiveResult(city.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        text(init, R.id.til_first_name).setText(""); // without a first name the form is not sent
        init.findViewById(R.id.btn_apply).performClick();
        // The loading layout staying GONE shows no request was started.
        assertEquals(View.GONE, init.findViewById(R.id.loading_layout).getVisibility());
        text(init, R.id.til_first_name).setText("Анна");

        // watch counts the launch even though the main screen starts as a task stack.
        Instrumentation.ActivityMonitor main = LoginFragmentTest.watch(MainActivity.class);
        init.findViewById(R.id.btn_apply).performClick();
        // The start screen finishing is the sign that the registration reply was handled.
        await(init::isFinishing);

        assertEquals(1, main.getHits());
        // The server's stored account shows which profession, specialization and city ids the form
        // sent, read back as titles.
        JsonObject doctor = server.account(email).getAsJsonObject("account").getAsJsonObject("doctor");
        assertEquals("Врач", doctor.getAsJsonObject("profession_status").get("title").getAsString());
        assertEquals("Кардиолог", doctor.getAsJsonArray("specializations").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("Химки", doctor.getAsJsonObject("city").get("title").getAsString());
    }

    /** A quick second tap on a profession, before the list is laid out again, keeps the choice. */
    @Test
    public void quickSecondTapOnAProfessionKeepsIt() {
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        idle();
        init.findViewById(R.id.b_to_reg).performClick();
        await(() -> server.received().contains("GET /api/v1/specializations"));
        idle();
        tap(text(init, R.id.til_profession));
        idle();
        AlertDialog professions = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView statuses = professions.findViewById(R.id.recycler);
        // Two clicks on the same row with no idle between them, so no layout pass runs before the
        // second one.
        statuses.getChildAt(0).performClick();
        statuses.getChildAt(0).performClick();
        professions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The profession field still holds the chosen title after the double tap and confirm.
        assertEquals("Врач", text(init, R.id.til_profession).getText().toString());
    }

    private static EditText text(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
    }

    /** The pickers open on the finger's lift, not on a click. */
    private static void tap(View view) {
        // Both events share one uptime and land at point (1, 1) inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up event, not the down, is what opens the picker.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}

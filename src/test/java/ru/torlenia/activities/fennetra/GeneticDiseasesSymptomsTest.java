/*
 * Drives the genetic disease flow from the main screen. Symptoms are ticked either in the
 * expandable list or in a dialog opened by tapping the drawn body. The done button starts the
 * results screen, and a disease row leads to the portraits and the details. Helpers lay out
 * RecyclerViews at a fixed size, walk view trees to tick check boxes by label and find the disease
 * row. Another helper turns the skin hotspot of the frame into window coordinates.
 */
package ru.torlenia.activities.fennetra;

// Picks symptoms in the list or on the body, opens the results, a disease's portraits and its details.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import app.database.FenneTraDatabase;
import app.fragments.StubAccounts;
import app.ui.dialogs.SymptomsDialogFragment;
import ru.torlenia.R;
import ru.torlenia.fragments.GenDisSymptomBodyFragment;
import ru.torlenia.views.GenDisBodyView;

@RunWith(RobolectricTestRunner.class)
public class GeneticDiseasesSymptomsTest {

    @Before
    public void setUp() throws IOException {
        // This runs before each test, so every test starts with a signed-in stub account.
        StubAccounts.signedIn();
    }

    @Test
    public void checkedSymptomsOpenMatchingDiseases() {
        ActivityController<GeneticDiseasesMainActivity> main =
                Robolectric.buildActivity(GeneticDiseasesMainActivity.class).setup();
        // The checked symptoms live in the database singleton rather than in the activity, so they
        // are cleared before ticking.
        FenneTraDatabase.getInstance(main.get()).clearCheckedSymptoms();
        Shadows.shadowOf(main.get()).clearNextStartedActivities(); // the one-time demo
        // the list tab: open every category, then tick two symptoms
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        layout(list);
        // Titles are clicked from the last child back; if a click inserts rows below its category,
        // the indices still to be visited do not move.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View title = list.getChildAt(i).findViewById(R.id.layout_title);
            // Only children that have a layout_title are clicked.
            if (title != null) title.performClick();
        }
        // Laid out again so the rows added by expanding exist as children before ticking.
        layout(list);
        tick(list, "Пигментные пятна");
        tick(list, "Низкий рост");
        // The done button's intent is only recorded, so it is read from the shadow and built into
        // an activity by hand.
        main.get().findViewById(R.id.fab_done).performClick();
        Intent results = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(GeneticDiseasesResultActivity.class.getName(), results.getComponent().getClassName());

        GeneticDiseasesResultActivity result = Robolectric.buildActivity(GeneticDiseasesResultActivity.class, results).setup().get();
        Shadows.shadowOf(result).clearNextStartedActivities(); // the one-time demo
        RecyclerView rows = result.findViewById(R.id.recycler_view);
        // diseaseRow lays out the list and returns the Нейрофиброматоз row with a portraits
        // button, failing the test if none shows.
        View disease = diseaseRow(rows);
        disease.findViewById(R.id.tv_cat_title).performClick(); // expands the row
        // The row is looked up again after expanding, since the earlier child view may no longer
        // be the one holding the buttons.
        disease = diseaseRow(rows);

        disease.findViewById(R.id.btn_portraits).performClick();
        // The portraits intent is taken from the result screen's shadow and built into its own
        // activity.
        GeneticDiseasesPortraitsActivity portraits = Robolectric.buildActivity(GeneticDiseasesPortraitsActivity.class,
                Shadows.shadowOf(result).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Портреты пациентов: Нейрофиброматоз", ((TextView) portraits.findViewById(R.id.tvDescription)).getText().toString());

        // The about button is checked by the result screen's own title turning to the disease
        // name.
        disease.findViewById(R.id.btn_about).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Нейрофиброматоз", result.getTitle().toString());
    }

    @Test
    public void symptomPickedOnTheBodyOpensMatchingDiseases() {
        GeneticDiseasesMainActivity main = Robolectric.buildActivity(GeneticDiseasesMainActivity.class).setup().get();
        FenneTraDatabase.getInstance(main).clearCheckedSymptoms();
        // Idling after the action_body click lets the body tab's fragment attach before its views
        // are looked up.
        main.findViewById(R.id.action_body).performClick();
        ShadowLooper.idleMainLooper();
        // the skin layer from the layer popup
        TextView layer = main.findViewById(R.id.tv_category);
        // The layer popup's list is reached through the latest popup window; item 6 is the skin
        // layer, as the label check confirms.
        layer.performClick();
        ((ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 6, 6);
        assertEquals("Кожа", layer.getText().toString());
        // the surface reports its size as the system does, then a tap on the skin hotspot (90, 436)
        GenDisBodyView body = main.findViewById(R.id.body_view);
        // The fake surface holder reports a change at the view's own size, so the body view knows
        // its size before it is tapped.
        Shadows.shadowOf(body).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, body.getWidth(), body.getHeight());
        tapSkinHotspot(main, body);

        // A tap on the skin opens the symptoms dialog under its TAG, titled with the layer.
        SymptomsDialogFragment dialog = (SymptomsDialogFragment) main.getSupportFragmentManager().findFragmentByTag(SymptomsDialogFragment.TAG);
        assertEquals("Кожа", ((TextView) dialog.getDialog().findViewById(R.id.tv_cat_title)).getText().toString());
        RecyclerView symptoms = dialog.getDialog().findViewById(R.id.recycler_view);
        layout(symptoms);
        tick(symptoms, "Пигментные пятна");
        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // After the dialog closes, the layer label counts the ticked symptoms in brackets.
        assertEquals("Кожа (1)", layer.getText().toString());

        Shadows.shadowOf(main).clearNextStartedActivities(); // the one-time demos
        main.findViewById(R.id.fab_done).performClick();
        GeneticDiseasesResultActivity result = Robolectric.buildActivity(GeneticDiseasesResultActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // diseaseRow throws if the ticked symptom gave no Нейрофиброматоз row, so this call is the
        // check.
        diseaseRow(result.findViewById(R.id.recycler_view));
    }

    /** A layer picked after the body has reported its size maps a tap on the skin hotspot (90, 436) to that layer. */
    @Test
    public void layerPickedAfterTheBodyIsSizedMapsTaps() {
        GeneticDiseasesMainActivity main = Robolectric.buildActivity(GeneticDiseasesMainActivity.class).setup().get();
        main.findViewById(R.id.action_body).performClick();
        ShadowLooper.idleMainLooper();
        GenDisBodyView body = main.findViewById(R.id.body_view);
        Shadows.shadowOf(body).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, body.getWidth(), body.getHeight());
        // Here the surface size is reported before the layer is picked, the reverse of the order
        // in the previous test.
        main.findViewById(R.id.tv_category).performClick();
        ((ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 6, 6);
        tapSkinHotspot(main, body);

        SymptomsDialogFragment dialog = (SymptomsDialogFragment) main.getSupportFragmentManager().findFragmentByTag(SymptomsDialogFragment.TAG);
        assertEquals("Кожа", ((TextView) dialog.getDialog().findViewById(R.id.tv_cat_title)).getText().toString());
    }

    /** Taps the body at the skin hotspot (90, 436) of the frame, wherever the view has placed it. */
    private static void tapSkinHotspot(GeneticDiseasesMainActivity main, GenDisBodyView body) {
        // The hotspot in frame coordinates is scaled by the view's scale, shifted by its offset
        // and moved by the view's place in the window. With scale 2, zero offsets and the view at
        // (0, 100), the tap lands at x 180 and y 972.
        int[] at = new int[2];
        body.getLocationInWindow(at);
        float x = at[0] + body.getOffsetX() + 90 * body.getScale(), y = at[1] + body.getOffsetY() + 436 * body.getScale();
        long now = SystemClock.uptimeMillis();
        // Down and up share the point and are 50 ms apart, so the view gets a short tap.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Leaving the screen right after going back to the list tab drops the body tab without a crash. */
    @Test
    public void leavingRightAfterSwitchingToTheListDoesNotCrash() {
        ActivityController<GeneticDiseasesMainActivity> main = Robolectric.buildActivity(GeneticDiseasesMainActivity.class).setup();
        main.get().findViewById(R.id.action_body).performClick();
        ShadowLooper.idleMainLooper();
        main.get().findViewById(R.id.action_list).performClick();
        // The screen is paused and stopped right after the tab switch, then 300 ms of main looper
        // time pass, so delayed work runs while it is stopped.
        main.pause().stop();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.start().resume();
        // After resuming, no fragment under the body fragment's TAG remains.
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag(GenDisSymptomBodyFragment.TAG));
    }

    private static void layout(RecyclerView list) {
        // Idling first lets pending adapter updates reach the list before it is measured; the 1000
        // by 5000 box gives room for expanded rows.
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }

    private static void tick(View view, String symptom) {
        // Walks the tree depth first and ticks every CheckBox whose text equals the symptom, not
        // just the first; nothing changes if no box matches.
        if (view instanceof CheckBox && symptom.contentEquals(((CheckBox) view).getText())) {
            ((CheckBox) view).setChecked(true);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tick(((ViewGroup) view).getChildAt(i), symptom);
        }
    }

    private static View diseaseRow(RecyclerView rows) {
        ShadowLooper.idleMainLooper();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_cat_title);
            // Rows without a portraits button are skipped, so the title is only read on disease
            // rows.
            if (rows.getChildAt(i).findViewById(R.id.btn_portraits) != null && "Нейрофиброматоз".contentEquals(title.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no disease shown");
    }
}

/*
 * Robolectric test of a saved calculation from start to finish. Calculator 1 is started from a
 * bare caller, height and weight are entered, and the result is saved under a name through the
 * save dialog. The calculator's load menu opens the saved list, where the single entry is opened
 * and checked. The delete menu and its confirmation then remove the entry from CalculationStorage
 * and close the screen. Each step that posts work is followed by idling the main looper, so
 * dialogs, fragments and rows exist before they are used.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AnalyticsHelper;
import app.database.CalculationStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import app.fragments.StubAccounts;

@RunWith(RobolectricTestRunner.class)
public class SavedCalculationsActivityTest {

    /** Save a result from the calculator, open it under saved calculations from the calculator's menu, delete it. */
    @Test
    public void savedResultIsListedOpenedAndDeleted() throws Exception {
        StubAccounts.signedIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Calculator id 1 is also the id whose stored entries are checked through
        // hasCalculations(1) at the end.
        CalculatorActivity.startCalculator(caller, 1, false, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Drains the calculator's startup work before its input views are looked up and filled.
        ShadowLooper.idleMainLooper();
        ((CalculatorInputView) calculator.findViewById(R.id.height)).setInputText("180");
        ((CalculatorInputView) calculator.findViewById(R.id.weight)).setInputText("81");
        calculator.findViewById(R.id.iv_save).performClick();
        ShadowLooper.idleMainLooper();
        // The save dialog is a DialogFragment under the tag save_calc; the name typed into it is
        // what the saved screen shows later.
        DialogFragment save = (DialogFragment) calculator.getSupportFragmentManager().findFragmentByTag("save_calc");
        ((EditText) save.getDialog().findViewById(R.id.edit_name)).setText("Пациент А");
        ((AlertDialog) save.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // clickMenuItem reports whether the item was handled, so this checks that the load entry
        // exists and responds.
        assertTrue(shadowOf(calculator).clickMenuItem(R.id.menu_load_calculation));
        Intent intent = shadowOf(calculator).getNextStartedActivity();
        SavedCalculationsActivity saved = Robolectric.buildActivity(SavedCalculationsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = saved.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand so that its first row exists as a child view
        // that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.btn_open).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Пациент А", ((TextView) saved.findViewById(R.id.tv_name)).getText().toString());
        // 180 cm and 81 kg give 81 / (1.8 × 1.8) = 25.0, shown with one decimal and the unit.
        assertEquals("25.0 кг/м²", ((TextView) saved.findViewById(R.id.tv_result)).getText().toString());

        // The screen must still be open before deletion, so the isFinishing result at the end is
        // caused by the delete.
        assertEquals(false, saved.isFinishing());
        assertTrue(shadowOf(saved).clickMenuItem(R.id.menu_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, CalculationStorage.getInstance().hasCalculations(1));
        assertTrue(saved.isFinishing());
    }
}

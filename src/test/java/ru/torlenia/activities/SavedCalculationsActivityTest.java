package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.database.CalculationStorage;
import hirondelle.date4j.DateTime;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.R;
import ru.torlenia.models.calc.SavedCalculationItem;

@RunWith(RobolectricTestRunner.class)
public class SavedCalculationsActivityTest {

    /** A stored result is listed under its own calculator only, and deleting it empties the list. */
    @Test
    public void savedResultIsListedForItsCalculatorUntilDeleted() {
        CalculationStorage storage = CalculationStorage.getInstance();
        storage.init(RuntimeEnvironment.getApplication());
        SavedCalculationItem item = new SavedCalculationItem();
        item.id = "saved-1";
        item.calcId = 1;
        item.name = "Пациент А";
        item.comment = "";
        item.result = "25 кг/м²";
        item.time = DateTime.now(TimeZone.getDefault());
        item.state = "{\"calc_values\":[]}";
        storage.save(item);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SavedCalculationsActivity.start(caller, 1, "Индекс массы тела");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SavedCalculationsActivity activity = Robolectric.buildActivity(SavedCalculationsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(false, storage.hasCalculations(2));

        storage.delete("saved-1");
        assertEquals(false, storage.hasCalculations(1));
    }
}

package ru.torlenia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import ru.torlenia.R;
import ru.torlenia.models.ElsTariff;

@RunWith(RobolectricTestRunner.class)
public class ElsContainerActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The legal-support card: the served tariff is listed, and "get card" opens the form with it. */
    @Test
    public void tariffOpensBlank() throws Exception {
        ElsContainerActivity activity = Robolectric.buildActivity(ElsContainerActivity.class).setup().visible().get();
        RecyclerView tariffs = activity.findViewById(R.id.rv_tariffs);
        waitFor(() -> tariffs.getChildCount() > 0
                && "Базовый".contentEquals(((TextView) tariffs.getChildAt(0).findViewById(R.id.tv_title)).getText()));

        activity.findViewById(R.id.btn_get_card).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElsBlankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((ElsTariff) next.getParcelableExtra("KEY_TARIFF")).getId());
    }
}

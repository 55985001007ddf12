/*
 * Follows a standard diet from search to a linked therapeutic diet. DietMinzdravActivity lists the
 * standard diets, the shared ICDActivityTest.search leaves one row, and the details show a second
 * tab whose RecyclerView links to a numbered diet. The intent that row starts is then fed straight
 * into a new DietActivity, which ties the two handbooks together.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.diet.StandardDietListFragment;
import app.fragments.StubAccounts;
import ru.torlenia.R;

/** A standard diet found by indication opens with its references tab, whose rows open the therapeutic diet. */
@RunWith(RobolectricTestRunner.class)
public class DietMinzdravActivityTest {

    @Test
    public void searchesADietAndOpensAReferencedTherapeuticDiet() throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        DietMinzdravActivity activity = Robolectric.buildActivity(DietMinzdravActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DietMinzdravActivity.class)).setup().get();
        StandardDietListFragment diets = (StandardDietListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = diets.getListView();
        // Two standard diets are listed before the query, and the gastritis query keeps one.
        assertEquals(2, list.getAdapter().getCount());
        ICDActivityTest.search(activity, "гастрит", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Основной вариант стандартной диеты", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Общие сведения,Номерная система,", DietActivityTest.tabTitles(activity.findViewById(R.id.tab_layout)));
        // The details fragment is the second fragment, added after the list, and its root view is
        // the ViewPager.
        ViewPager pages = (ViewPager) activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView references = pages.getChildAt(1).findViewById(R.id.recycler_view);
        // A RecyclerView creates no rows until it is measured and laid out, so a manual pass of
        // 1000 by 2000 pixels makes the first reference row exist.
        references.measure(0, 0);
        references.layout(0, 0, 1000, 2000);
        assertEquals("\u2116 9", ((TextView) references.getChildAt(0).findViewById(R.id.name)).getText().toString());

        references.getChildAt(0).performClick();
        // The row click only records an intent on the shadow; building DietActivity from that same
        // intent proves it carries enough to open the right diet.
        Intent diet = shadowOf(activity).getNextStartedActivity();
        DietActivity therapeutic = Robolectric.buildActivity(DietActivity.class, diet).setup().get();
        assertEquals("\u2116 9", ((TextView) therapeutic.findViewById(R.id.title)).getText().toString());
    }
}

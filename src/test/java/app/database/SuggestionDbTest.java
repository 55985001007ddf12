/*
 * Clears the suggestion database singleton and adds two queries for provider 0 and one for
 * provider 1. It then reads provider 0's history, first unfiltered and then filtered.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SuggestionDbTest {

    @Test
    public void historyIsKeptPerProviderNewestFirstAndFilteredByQuery() throws Exception {
        java.lang.reflect.Field kept = SuggestionDb.class.getDeclaredField("instance"); // an earlier test's database
        kept.setAccessible(true);
        kept.set(null, null);
        SuggestionDb db = SuggestionDb.getInstance(RuntimeEnvironment.getApplication());
        db.addSuggestion("aspirin", 0);
        // The pause keeps the two entries from sharing a time, so newest-first order is fixed.
        Thread.sleep(2);
        db.addSuggestion("statins", 0);
        db.addSuggestion("кардиология", 1);

        assertEquals(Arrays.asList("statins", "aspirin"), db.getSuggestions(null, 0));
        // A fragment from the middle of "aspirin" matches it, while "statins" and provider 1's
        // entry stay out.
        assertEquals(Arrays.asList("aspirin"), db.getSuggestions("spir", 0));
    }
}

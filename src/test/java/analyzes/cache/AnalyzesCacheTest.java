/*
 * Each step starts from a result of the previous one. The first section gives its items, a search
 * hit leads back to its section through the section cache, and the first item gives its details.
 * Every cache is reached through getInstance with the application context.
 */
package analyzes.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ru.torlenia.models.analyzes.AnalyzesDetail;
import ru.torlenia.models.analyzes.AnalyzesItem;

/** The older analyses handbook: sections, their items, search by name in any case, an item's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyzesCacheTest {

    @Test
    public void browsesSearchesAndReadsDetails() {
        Context context = RuntimeEnvironment.getApplication();

        // Taking index 0 ties the test to the bundled data's order, whose first item in the first
        // section must be "Глюкоза".
        int sectionId = SectionCache.getInstance(context).getSections().get(0).id;
        List<AnalyzesItem> items = ItemCache.getInstance(context).getItemsBySection(sectionId);
        assertEquals("Глюкоза", items.get(0).name);

        // A lowercase fragment of the name is enough to find the item, and its sectionId is then
        // resolved through the section cache.
        AnalyzesItem found = ItemCache.getInstance(context).searchItems("тиреотроп").get(0);
        assertEquals("Гормоны", SectionCache.getInstance(context).getSectionById(found.sectionId).name);

        List<AnalyzesDetail> details = DetailCache.getInstance(context).getDetailsByItemId(items.get(0).id);
        // The first item must have exactly two detail rows.
        assertEquals(2, details.size());
    }
}

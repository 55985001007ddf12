/*
 * Checks paging and the three search modes of OpCodeRepository, run in a plain Application so no
 * app startup code runs before it.
 */
package database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Operation codes come 20 to a page and are searched by name, by code or by KSG number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpCodeRepositoryTest {

    @Test
    public void pagesAndSearchesInEachMode() {
        OpCodeRepository repository = OpCodeRepository.getInstance(RuntimeEnvironment.getApplication());

        assertEquals(20, repository.getPage(0, 20).size());
        // Page 0 holds 20 records and page 1 holds 4, so pages count from 0 and the data holds 24
        // records.
        assertEquals(4, repository.getPage(1, 20).size());
        // The first argument picks the mode: 0 matches a lowercase fragment of a title, 1 matches
        // a code prefix, and 2 matches the number, which fits four records.
        assertEquals("Холецистэктомия", repository.search(0, "холецист").get(0).title);
        assertEquals("Аппендэктомия", repository.search(1, "A16.01").get(0).title);
        assertEquals(4, repository.search(2, "100").size());
    }
}

package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ru.torlenia.models.icd.IcdItem;

/** The bundled ICD-10 tree reads from class to block to code, and searches by code and by words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IcdDatabaseTest {

    @Test
    public void walksTheTreeAndSearches() {
        IcdDatabase database = IcdDatabase.getInstance(RuntimeEnvironment.getApplication());
        database.open();

        IcdItem icdClass = database.getRoots().get(0);
        IcdItem block = database.getChildren(icdClass.id).get(0);
        IcdItem code = database.getChildren(block.id).get(0);
        IcdItem leaf = database.getChildren(code.id).get(0);
        assertFalse(database.hasChildren(leaf.id));
        // the block is the nearest ancestor whose name carries the code range in parentheses
        assertEquals(block.name, database.getNamedAncestor(leaf.parentId).name);

        List<IcdItem> byCode = database.findByCode("a0");
        // rows marked actual come first
        assertEquals("A09", byCode.get(byCode.size() - 1).code);
        assertEquals("J18.9", database.findByName("неуточненная").get(0).code);
        database.close();
    }
}

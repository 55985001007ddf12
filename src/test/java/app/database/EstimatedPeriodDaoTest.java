package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.torlenia.models.EstPeriodItem;

/** Diagnoses nest under their parents; a leaf diagnosis has the periods of its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EstimatedPeriodDaoTest {

    @Test
    public void browsesDownToADiagnosisAndFindsItByCodeOrTitle() {
        EstimatedPeriodDao dao = EstimatedPeriodDao.getInstance(RuntimeEnvironment.getApplication()).open();

        EstPeriodItem group = dao.getByParentId(dao.getByParentId(0).get(0).id).get(0);
        assertTrue(dao.hasChildren(group.id));
        EstPeriodItem pharyngitis = dao.getByParentId(group.id).get(1);
        assertFalse(dao.hasChildren(pharyngitis.id));
        assertEquals("10-14 дней", dao.getDetails(pharyngitis.id).get(1).period);

        assertEquals("J02", dao.searchByTitle("острый фарингит").get(0).code);
        assertEquals("Острый фарингит", dao.searchByCode("j02").get(0).title);
    }
}

package app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DietDaoTest {

    @Test
    public void searchesDietsByIndicationAndLinksStandardToTherapeuticDiets() {
        Context context = RuntimeEnvironment.getApplication();
        TherapeuticDietDao therapeutic = (TherapeuticDietDao) TherapeuticDietDao.getInstance(context).open();
        StandardDietDao standard = (StandardDietDao) StandardDietDao.getInstance(context).open();

        assertEquals("\u2116 9", therapeutic.search("диабет").get(0).title);
        assertEquals(1, standard.searchByIndication("язвенная").size());
        // References of the basic standard diet point at therapeutic diets 9 and 5.
        assertEquals(3, standard.getReferences(1).get(0).therapeuticDietId);
        assertEquals(2, standard.getReferences(1).get(1).therapeuticDietId);
    }
}

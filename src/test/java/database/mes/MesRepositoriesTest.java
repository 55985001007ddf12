package database.mes;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.torlenia.models.mes.MESCure;
import ru.torlenia.models.mes.MESItem;
import ru.torlenia.models.mes.MesCureTitle;

/** A MES standard is found by words or by ICD code and read with its requirements and cures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MesRepositoriesTest {

    @Test
    public void findsStandardAndReadsItsRequirementsAndCures() {
        Application context = RuntimeEnvironment.getApplication();
        MesItemRepository items = MesItemRepository.getInstance(context);
        items.open();
        CureTitleRepository cures = CureTitleRepository.getInstance(context);
        cures.open();
        MesIcdRepository icd = MesIcdRepository.getInstance(context);
        icd.open();

        MESItem cholera = items.findByTitle("холер").get(0);
        // the ICD search leaves out standards already found
        List<Integer> byCode = icd.findStandardIdsByCode("a0", Collections.singletonList(cholera.id));
        assertEquals("01.002", items.findByIds(byCode).get(0).code);

        assertEquals("Отсутствие возбудителя в посевах;\n", items.getRequirementTitles(cholera.id));
        ArrayList<MesCureTitle> list = cures.loadCureTitles(cholera.id);
        // each cure type heading comes right before its services
        assertEquals("Диагностика", list.get(0).title);
        assertEquals(MESCure.class, list.get(1).getClass());
        assertEquals("Лечение", list.get(2).title);
    }
}

package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSlis;

/** The bundled analyses catalogue: a card with its norms and recommendations, and search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalysesDbTest {

    @Test
    public void readsCardNormsAndFindsAnalysesByParameterTitle() {
        AnalysesDb db = AnalysesDb.getInstance(RuntimeEnvironment.getApplication());

        Analysis glucose = db.getAnalysis(1);
        assertEquals("Натощак, не менее 8 часов после еды", glucose.getPreparation());
        assertEquals("Glucose", glucose.getForeignName());
        // recommended analyses come sorted by name
        assertEquals("Гликированный гемоглобин", glucose.getRecommendedAnalyses().get(0).getRusName());
        // the attribute with neither norm bound is left out
        List<AnalysisSlis> slis = glucose.getSlis();
        assertEquals(1, slis.size());
        assertEquals(2, slis.get(0).getAttributes().size());
        assertNull(db.getAnalysis(99));

        // a parameter's print title matches in any case, one row per analysis
        List<Analysis> found = db.searchAnalyses("сыворотке");
        assertEquals(1, found.size());
        assertEquals(1, found.get(0).getId());
    }
}

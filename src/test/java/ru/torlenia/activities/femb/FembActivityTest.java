package ru.torlenia.activities.femb;

// DRAFT (e-books job): open the e-library from the library list, search "Кардиология", and see
// the stand-in's book in the results. Needs femb/ui LibraryFragment, femb/FembSearchFragment and
// its adapter/presenter (still missing: SearchResultAdapter, FembSearchFilterPresenter).

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.torlenia.R;
import ru.torlenia.models.bookmarks.MainMenuItem;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FembActivityTest {

    @Test
    public void searchFindsBookOfStandInLibrary() throws Exception {
        StubServer server = StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuItem.FEMB.getClassToOpen());
        FembActivity activity = (FembActivity) Robolectric.buildActivity(MainMenuItem.FEMB.getClassToOpen(), intent).setup().get();

        MenuItem search = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Кардиология", true);
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /opacg.femb.integration/")));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("femb_search") != null);
    }
}

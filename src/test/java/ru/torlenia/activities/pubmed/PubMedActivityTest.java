package ru.torlenia.activities.pubmed;

// DRAFT (job 2): open PubMed from the library list, search "statins", open the abstract, save it,
// see it in the saved list; the stand-in answers esearch/efetch/elink and serves the PMC PDF.
// Needs: PubMedActivity + PubMedBaseActivity (BaseMenuActivity), PubMedListFragment,
// PubMedSearchFragment, ArticleDetailFragment and their layouts (all compile now).

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.models.bookmarks.MainMenuItem;
import ru.torlenia.models.pubmed.PubMedStorage;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PubMedActivityTest {

    @Test
    public void searchReadSaveAppearsInSavedList() throws Exception {
        StubServer server = StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuItem.PUBMED.getClassToOpen());
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), PubMedSearchActivity.class)
                .putExtra(android.app.SearchManager.QUERY, "statins");
        android.os.Bundle appData = new android.os.Bundle();
        appData.putParcelable("filter", new ru.torlenia.models.pubmed.PubMedFilter());
        search.putExtra(android.app.SearchManager.APP_DATA, appData);
        PubMedSearchActivity activity = Robolectric.buildActivity(PubMedSearchActivity.class, search).setup().get();
        // TODO once screens land: wait for the list, click the first row, click save, then
        // start PubMedActivity with `intent` and assert the saved row shows the title.
        assertTrue(server.received().stream().anyMatch(r -> r.contains("esearch.fcgi")));
        assertTrue(PubMedStorage.getInstance(activity).getAllArticles().isEmpty());
    }
}

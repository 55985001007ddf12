/*
 * Drives the PubMed search, article, PDF download and saved-library screens under Robolectric
 * against the stub server that StubAccounts resets. Searches start from an ACTION_SEARCH intent
 * that carries the query and a PubMedFilter parcelled under "filter" in the APP_DATA bundle.
 * Loading happens off the main thread, so each step waits with StubAccounts.await until list rows
 * appear or a request is recorded. The request lines in server.received() show what reached
 * esearch/efetch. Tests that seed PubMedStorage directly delete their article again at the end,
 * and they read the saved article at adapter position 1.
 */
package ru.torlenia.activities.pubmed;

// Search PubMed with a filter (as the search view of the PubMed screen sends it),
// open an abstract, save it, download its PDF and find it in the saved list and the search
// history; the stand-in answers esearch/efetch/elink and serves the PMC PDF.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.FileUtils;
import app.database.SuggestionDb;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.models.bookmarks.MainMenuItem;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedFilter;
import ru.torlenia.models.pubmed.PubMedStorage;
import ru.torlenia.services.PubMedDownloadService;
import stubs.server.StubServer;
import ui.adapters.PubMedLibraryAdapter;

@RunWith(RobolectricTestRunner.class)
public class PubMedActivityTest {

    @Test
    public void filteredSearchReadSaveAppearsInSavedListAndHistory() throws Exception {
        // reset() returns the server whose received() request lines the assertions below search.
        StubServer server = StubAccounts.reset();
        PubMedFilter filter = new PubMedFilter();
        // Only the article type is set, so the esearch assertion below looks for "Review" in the
        // request.
        filter.articleType = PubMedFilter.TYPE_REVIEW;
        Bundle appData = new Bundle();
        appData.putParcelable("filter", filter);
        // The query keeps its surrounding spaces; the history check at the end expects " statins "
        // to be stored as "statins".
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), PubMedSearchActivity.class)
                .putExtra(SearchManager.QUERY, " statins ").putExtra(SearchManager.APP_DATA, appData);
        PubMedSearchActivity activity = Robolectric.buildActivity(PubMedSearchActivity.class, search).setup().get();
        ListView results = activity.findViewById(R.id.lv_articles);
        // The list also counts footer views, so the count must exceed the footers before at least
        // one article row exists.
        StubAccounts.await(() -> results.getCount() > results.getFooterViewsCount());
        assertTrue(server.received().stream().anyMatch(r -> r.contains("esearch.fcgi") && r.contains("Review")));

        // A null view at position 0 clicks the first result; idling the main looper then lets the
        // details screen bind before its abstract is read.
        results.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView abstractText = activity.findViewById(R.id.articleDetailAbstract);
        assertTrue(abstractText.getText().length() > 0);
        // Adding the article comes first, then the PDF action starts the download service.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        shadowOf(activity).clickMenuItem(R.id.action_open_pdf);
        // Other services can be started as well, so the loop skips intents without "param.pm_id";
        // if none matches, download ends null and the next line fails.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null && !download.hasExtra("param.pm_id")) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals("1003", download.getStringExtra("param.pm_id"));
        // Robolectric only records started services, so the service is built from the recorded
        // intent and its command is run by hand with start id 1.
        Robolectric.buildService(PubMedDownloadService.class, download).create().startCommand(0, 1);
        // The file is named after the PMID inside the directory passed in the intent, e.g. 1003
        // gives "1003.pdf".
        File pdf = new File(download.getStringExtra("param.download_directory_path"), "1003.pdf");
        // The length is read only after the service no longer reports 1003 as pending.
        StubAccounts.await(() -> !PubMedDownloadService.isPending("1003"));
        assertTrue(pdf.length() > 0);

        // The library is opened through the main menu entry's class and cast to PubMedActivity.
        PubMedActivity library = (PubMedActivity) Robolectric.buildActivity(MainMenuItem.PUBMED.getClassToOpen()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView saved = library.findViewById(R.id.recycler);
        // Without measure and layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 4000);
        assertEquals("Statins after myocardial infarction", ((TextView) saved.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.articleTitle)).getText().toString());
        // The trimmed query must come back as the first search suggestion.
        assertEquals("statins", SuggestionDb.getInstance(library).getSuggestions(null, 0).get(0));
    }

    /** One page (30 rows) is fetched ahead: page 2 follows page 1 at once, page 3 only once the list is scrolled down. */
    @Test
    public void scrollingToTheEndLoadsAndShowsTheNextPage() throws Exception {
        StubServer server = StubAccounts.reset();
        Bundle appData = new Bundle();
        appData.putParcelable("filter", new PubMedFilter());
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), PubMedSearchActivity.class)
                .putExtra(SearchManager.QUERY, "aspirin").putExtra(SearchManager.APP_DATA, appData);
        ListView results = Robolectric.buildActivity(PubMedSearchActivity.class, search).setup().get().findViewById(R.id.lv_articles);
        // 60 rows are page 1 (30) plus page 2 fetched at once; retstart=30 must already be sent,
        // and retstart=60 not yet.
        awaitRows(results, 60);
        assertTrue(server.received().stream().anyMatch(r -> r.contains("efetch.fcgi") && r.contains("retstart=30")));
        assertFalse(server.received().stream().anyMatch(r -> r.contains("efetch.fcgi") && r.contains("retstart=60")));

        // Selecting row 59, the last loaded one, is what triggers page 3.
        results.setSelection(59);
        // The stub has only 3 more hits, so the list settles at exactly 60 + 3 = 63 rows.
        awaitRows(results, 63);
        assertTrue(server.received().stream().anyMatch(r -> r.contains("efetch.fcgi") && r.contains("retstart=60")));
        // Row 62 is the last row; after idling, the last child view on screen must hold its title.
        results.setSelection(62);
        shadowOf(Looper.getMainLooper()).idle();
        TextView last = results.getChildAt(results.getChildCount() - 1).findViewById(R.id.articleTitle);
        assertEquals("Aspirin resistance in diabetes: follow-up 20", last.getText().toString());
    }

    /** «Период» with a start and end year reaches the search as a date range, and the settings reopen on «Период». */
    @Test
    public void periodFilterReachesSearchAndIsRestored() throws Exception {
        StubServer server = StubAccounts.reset();
        Bundle appData = new Bundle();
        appData.putParcelable("filter", new PubMedFilter());
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), PubMedSearchActivity.class)
                .putExtra(SearchManager.QUERY, "aspirin").putExtra(SearchManager.APP_DATA, appData);
        // visible() attaches the window, so the period button gets a real height for the last
        // assertion.
        PubMedSearchActivity activity = Robolectric.buildActivity(PubMedSearchActivity.class, search).setup().visible().get();
        awaitRows(activity.findViewById(R.id.lv_articles), 60);
        shadowOf(activity).clickMenuItem(R.id.action_open_settings);
        StubAccounts.idle();
        // Choosing the time_range radio button enables the year fields that are filled in next.
        activity.findViewById(R.id.time_range).performClick();
        ((EditText) activity.findViewById(R.id.start_year)).setText("2015");
        ((EditText) activity.findViewById(R.id.end_year)).setText("2020");
        shadowOf(activity).clickMenuItem(R.id.action_apply);
        // The new esearch request must carry both years of the range.
        StubAccounts.await(() -> server.received().stream().anyMatch(r -> r.contains("esearch.fcgi") && r.contains("2015") && r.contains("2020")));
        // both pages of the range's 42 hits are shown: no reply is still on its way to the shared PubMed client
        StubAccounts.await(() -> {
            ListView list = activity.findViewById(R.id.lv_articles);
            // Both pages must be fully shown: 42 rows are 30 on the first page plus 12 on the
            // second.
            return list != null && list.getCount() - list.getFooterViewsCount() == 42;
        });

        // Reopening the settings must restore the saved period choice; the screenshot records that
        // state.
        shadowOf(activity).clickMenuItem(R.id.action_open_settings);
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "pubmed_settings_period");
        RadioButton period = activity.findViewById(R.id.time_range);
        assertTrue(period.isChecked() && period.getHeight() > 0);
    }

    /** After the device turns, undoing the removal of a saved article opens it on the new screen. */
    @Test
    public void undoAfterRotationOpensArticleOnNewScreen() throws Exception {
        // Only a signed-in account is set up here; the server is not reset.
        StubAccounts.signedIn();
        PubMedArticle article = article("1002", "Aspirin and gastric bleeding: a review", "Ivanov I", "Gut", "2019");
        PubMedStorage storage = PubMedStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.addArticleToStorage(article);
        // recreate() stands for the rotation, and screen.get() afterwards returns the new activity
        // instance.
        ActivityController<?> screen = Robolectric.buildActivity(MainMenuItem.PUBMED.getClassToOpen()).setup().recreate();
        PubMedActivity library = (PubMedActivity) screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView saved = library.findViewById(R.id.recycler);

        ((PubMedLibraryAdapter) saved.getAdapter()).onItemSwiped(1, saved);
        shadowOf(Looper.getMainLooper()).idle();
        library.findViewById(R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The details fragment must be found on the recreated activity, not on the one destroyed
        // by the rotation.
        assertNotNull(library.getSupportFragmentManager().findFragmentByTag("PubMedDetailsFragment"));
        // The screen is torn down and the seeded article deleted so storage holds nothing from
        // this test.
        screen.pause().stop().destroy();
        storage.deleteFromStorageByID("1002");
    }

    /** A saved article's downloaded PDF opens in a viewer app that is handed a content Uri it may read. */
    @Test
    public void downloadedPdfOpensThroughContentUri() throws Exception {
        StubAccounts.reset();
        File pdf = new File(FileUtils.getWritableDirectory(RuntimeEnvironment.getApplication(), "", 0), "1004.pdf");
        // The file holds only a PDF header, which is enough to compare bytes read back through the
        // Uri.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        PubMedArticle article = article("1004", "Statins in the elderly", "Petrov P", "Heart", "2021");
        // A local file path is what lets the saved article open the PDF without downloading it.
        article.setLocalFilePath(pdf.getAbsolutePath());
        PubMedStorage storage = PubMedStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.addArticleToStorage(article);
        PubMedActivity library = (PubMedActivity) Robolectric.buildActivity(MainMenuItem.PUBMED.getClassToOpen()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView saved = library.findViewById(R.id.recycler);
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 4000);

        // The article's action icon is clicked; the loop then skips started activities until one
        // has ACTION_VIEW.
        saved.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action_icon).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("content", view.getData().getScheme());
        // Reading the Uri through the content resolver must return the exact bytes written above.
        try (InputStream in = library.getContentResolver().openInputStream(view.getData())) {
            assertEquals("%PDF-1.4", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        storage.deleteFromStorageByID("1004");
    }

    /**
     * Waits for at least the given row count, then requires exactly that count, so an extra page
     * loaded too early fails the test.
     */
    private static void awaitRows(ListView list, int rows) {
        StubAccounts.await(() -> list.getCount() - list.getFooterViewsCount() >= rows);
        assertEquals(rows, list.getCount() - list.getFooterViewsCount());
    }

    /** An article with what a parsed one always has: its PMID, title, authors and journal. */
    private static PubMedArticle article(String pmid, String title, String authors, String journal, String year) {
        // The PMID is stored as the "pubmed" article id, and the year goes in as the journal
        // publication date.
        PubMedArticle article = new PubMedArticle();
        article.addArticleId("pubmed", pmid);
        article.setTitle(title);
        article.setAuthors(authors);
        article.setJournalMedlineTA(journal);
        article.setJournalPubDate(year);
        return article;
    }
}

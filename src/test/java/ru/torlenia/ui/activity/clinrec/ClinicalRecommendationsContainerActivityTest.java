/*
 * Drives the clinical-recommendations screens under Robolectric against a stub server that is
 * reset before each test. A link goes through AppLinkRouter and builds
 * ClinicalRecommendationsContainerActivity. From there the tests wait for each fragment by its tag
 * and read rows of its RecyclerView through the list and text helpers. They click through
 * categories, a category's recommendations and one recommendation's view. Each step is checked by
 * the HTML handed to the WebView and by the requests logged in server.received(). The open and
 * page helpers shorten building the activity from a link and waiting until a recommendation's page
 * has loaded.
 */
package ru.torlenia.ui.activity.clinrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;

import app.core.AppLinkRouter;
import app.fragments.StubAccounts;
import app.raltero.RalteRoCategoryListFragment;
import app.raltero.RalteRoListFragment;
import app.raltero.RalteRoSavedListFragment;
import app.raltero.RalteRoViewFragment;
import ru.torlenia.R;
import ru.torlenia.activities.ImageViewActivity;
import ru.torlenia.activities.RalteRoContentViewActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClinicalRecommendationsContainerActivityTest {

    /**
     * Static but reassigned in setUp before every test, so each test's checks of received requests
     * read the server returned by its own reset.
     */
    private static StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubAccounts.reset();
    }

    /**
     * Looks up the fragment by tag, then the view by id inside that fragment's view. A missing tag
     * gives a NullPointerException and a fragment with no view makes requireView throw, so every
     * caller awaits the tag first.
     */
    private static RecyclerView list(ClinicalRecommendationsContainerActivity activity, String tag, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not yet bound or laid out,
        // so text returns null instead of throwing; this lets await lambdas poll a row until its
        // text appears.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The guidelines link opens the categories; a category lists its recommendations; one opens with its sections. */
    @Test
    public void categoryRecommendationOpens() throws Exception {
        // The intent comes from AppLinkRouter for the link, so the routing of the link to this
        // activity is part of what the test covers.
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(),
                Uri.parse("ru.torlenia://app/clinical_guidelines"));
        // visible() attaches the window so the RecyclerViews are laid out and view holders exist
        // for the position lookups below.
        ClinicalRecommendationsContainerActivity activity = Robolectric
                .buildActivity(ClinicalRecommendationsContainerActivity.class, intent).setup().visible().get();

        StubAccounts.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoListFragment.TAG) != null);
        RecyclerView categories = list(activity, RalteRoListFragment.TAG, R.id.recycler_view);
        // Waiting for row 0's bound text, not just the adapter, means the categories have loaded
        // before the count is checked.
        StubAccounts.await(() -> "Болезни системы кровообращения".equals(text(categories, 0, R.id.desc)));
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();

        StubAccounts.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoCategoryListFragment.TAG) != null);
        RecyclerView items = list(activity, RalteRoCategoryListFragment.TAG, R.id.recycler_view);
        // Rows 1 and 2 hold the two titles checked here; row 1 is the one opened below.
        StubAccounts.await(() -> "Артериальная гипертензия у взрослых".equals(text(items, 1, R.id.desc)));
        assertEquals("Фибрилляция и трепетание предсердий", text(items, 2, R.id.desc));
        // The logged request fixes the paging (page 1, 20 per page) and the category (id 1, type
        // icd) that tapping category row 0 sends.
        assertTrue(server.received().contains("GET /api/v1/library/recommendations?page=1&per=20&category_id=1&category_type=icd"));
        items.findViewHolderForAdapterPosition(1).itemView.performClick();

        StubAccounts.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoViewFragment.TAG) != null);
        View screen = activity.getSupportFragmentManager().findFragmentByTag(RalteRoViewFragment.TAG).requireView();
        RecyclerView sections = screen.findViewById(R.id.rv_table_of_content);
        // The adapter is null until the sections arrive, hence the null check; the table of
        // contents of this recommendation has two entries.
        StubAccounts.await(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);
        // Opening row 1 fetched recommendation 101, the same id the later tests open directly with
        // ?id=101.
        assertTrue(server.received().contains("GET /api/v1/library/recommendations/101"));
        // The ICD codes of the recommendation are shown joined by ", ".
        assertEquals("I10, I11, I12", ((TextView) screen.findViewById(R.id.tv_icd)).getText().toString());
        assertEquals("Артериальная гипертензия у взрослых", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        WebView web = screen.findViewById(R.id.web_view);
        // The page HTML reaches the WebView through loadDataWithBaseURL; the shadow records only
        // the last such call, so it is awaited before its data is read.
        StubAccounts.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The first section's heading is rendered as an h1 with the id block_1.
        assertTrue(page.contains("<h1 id=\"block_1\">Диагностика</h1>"));
    }

    /**
     * Same setup as the first test: routes the link and builds the visible activity.
     */
    private static ClinicalRecommendationsContainerActivity open(String link) {
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(), Uri.parse(link));
        return Robolectric.buildActivity(ClinicalRecommendationsContainerActivity.class, intent).setup().visible().get();
    }

    /**
     * Two waits are needed because the view fragment is added before its HTML is loaded; the
     * WebView is returned only once loadDataWithBaseURL has been called on it.
     */
    private static WebView page(ClinicalRecommendationsContainerActivity activity) throws InterruptedException {
        StubAccounts.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoViewFragment.TAG) != null);
        WebView web = activity.getSupportFragmentManager().findFragmentByTag(RalteRoViewFragment.TAG).requireView().findViewById(R.id.web_view);
        StubAccounts.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    /** Search finds a recommendation by title; the age filter of a category asks for the children's ones. */
    @Test
    public void searchAndAgeFilter() throws Exception {
        ClinicalRecommendationsContainerActivity activity = open("ru.torlenia://app/clinical_guidelines");
        StubAccounts.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoListFragment.TAG) != null);
        RecyclerView categories = list(activity, RalteRoListFragment.TAG, R.id.recycler_view);
        // Row 1 must already be bound before searching, so the later wait for row 1 to read the
        // found title sees the search result and not the first load.
        StubAccounts.await(() -> text(categories, 1, R.id.desc) != null);
        android.view.MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        // The search item's action view has to be expanded before its SearchView takes a query;
        // setQuery with submit true fires the query-submit listener.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("астма", true);
        StubAccounts.await(() -> "Бронхиальная астма".equals(text(categories, 1, R.id.desc)));
        // After collapsing, the test waits for row 0 again before clicking it, so it clicks a
        // bound row of the list shown after the search.
        search.collapseActionView();

        StubAccounts.await(() -> text(categories, 0, R.id.desc) != null);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubAccounts.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoCategoryListFragment.TAG) != null);
        RecyclerView items = list(activity, RalteRoCategoryListFragment.TAG, R.id.recycler_view);
        // Waiting for row 2 lets the category list finish loading before the filter reloads it.
        StubAccounts.await(() -> text(items, 2, R.id.desc) != null);
        // The age filter is the tv_group_type view inside row 0, not the row itself; tapping it
        // opens a popup menu.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_group_type).performClick();
        ShadowPopupMenu ages = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // The child age is chosen by calling the popup's item-click listener directly with its
        // menu_child item.
        ages.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_child));
        // Choosing children adds adult=false&child=true to the same category request, and the
        // reloaded list holds one recommendation.
        StubAccounts.await(() -> server.received().contains("GET /api/v1/library/recommendations?page=1&per=20&category_id=1&category_type=icd&adult=false&child=true"));
        StubAccounts.await(() -> items.getAdapter().getItemCount() == 1);
    }

    /** Images, links and tables of the content open in their own views. */
    @Test
    public void contentClicksOpenImageLinkAndTable() throws Exception {
        // The id in the link opens recommendation 101's view directly, without the category lists.
        ClinicalRecommendationsContainerActivity activity = open("ru.torlenia://app/clinical_guidelines?id=101");
        WebView web = page(activity);
        // The table in this content is what the requestContentOpen call below stands for.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<table>"));

        // The fragment's script interface is registered under the name RalteRoViewFragment; the
        // test calls its methods as the page's script would.
        RalteRoViewFragment.JsBridge bridge = (RalteRoViewFragment.JsBridge) shadowOf(web).getJavascriptInterface("RalteRoViewFragment");
        bridge.performImageClick("file:///android_asset/p.png", "Рисунок 1");
        assertEquals(ImageViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Returning true means the WebView does not load the link itself; the link is instead
        // passed as the data of a started activity, read here from the application's shadow.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/guide"));
        assertEquals(Uri.parse("http://127.0.0.1/guide"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        // Table HTML passed from the page starts RalteRoContentViewActivity; building it from that
        // intent checks it renders the same cell.
        bridge.requestContentOpen("<table><tr><td>1 степень</td></tr></table>");
        Intent table = shadowOf(activity).getNextStartedActivity();
        RalteRoContentViewActivity tableView = Robolectric.buildActivity(RalteRoContentViewActivity.class, table).setup().get();
        WebView tableWeb = tableView.findViewById(R.id.web_view);
        assertTrue(shadowOf(tableWeb).getLastLoadDataWithBaseURL().data.contains("<td>1 степень</td>"));
    }

    /** A saved recommendation opens from the saved list with its content kept on the device. */
    @Test
    public void savedRecommendationOpensOffline() throws Exception {
        ClinicalRecommendationsContainerActivity activity = open("ru.torlenia://app/clinical_guidelines?id=102");
        page(activity);
        // Saving requires the page of 102 to be loaded first, which page() has awaited.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Idling the main looper after back lets the fragment transaction finish before the
        // saved-items menu item is clicked.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.menu_saved_items);

        StubAccounts.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoSavedListFragment.TAG) != null);
        // The saved-list fragment's root view is itself the RecyclerView.
        RecyclerView saved = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag(RalteRoSavedListFragment.TAG).requireView();
        StubAccounts.await(() -> saved.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Фибрилляция и трепетание предсердий", text(saved, 1, R.id.tv_title));
        saved.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling runs the pending fragment transaction started by the click, so the view fragment
        // exists for the lookup on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.getSupportFragmentManager().findFragmentByTag(RalteRoViewFragment.TAG).requireView().findViewById(R.id.web_view);
        // shown from the device at once, before any answer of the server
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Наджелудочковая тахиаритмия"));
    }
}

/*
 * Drives PubMedApiClient against the shared StubServer. An eSearch comes first and reports the hit
 * count, and eFetch then loads pages of articles by offset and size. Listener callbacks count down
 * latches, and awaitOnMainLooper idles the Robolectric main looper while it waits, because replies
 * are delivered there. The third test reaches the private searchCallback by reflection and hands
 * it a truncated XML body directly, without going through the server.
 */
package ru.torlenia.network.apiclient.pubmed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Callback;
import retrofit2.Response;

import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedFilter;
import ru.torlenia.models.pubmed.PubMedSearchQuery;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PubMedApiClientTest {

    private int total;
    private List<PubMedArticle> page;

    @Test
    public void filteredSearchThenFetchGivesReviewsWithTheirLinks() throws Exception {
        StubServer server = StubServer.shared();
        PubMedApiClient client = PubMedApiClient.getInstance();
        CountDownLatch searched = new CountDownLatch(1);
        CountDownLatch fetched = new CountDownLatch(1);
        client.setResponseListener(new PubMedApiClient.ResponseListener() {
            public void onRequestStarted() {}
            public void onESearchResponse(int count) { total = count; searched.countDown(); }
            public void onEFetchResponse(List<PubMedArticle> articles) { page = articles; fetched.countDown(); }
            public void onFailure() {}
            public void onEmptyResponse() {}
        });
        PubMedSearchQuery query = new PubMedSearchQuery();
        query.setQuery("statins");
        // With the review type and free full text both set, the search narrows to the one article
        // counted below.
        query.getFilter().articleType = PubMedFilter.TYPE_REVIEW;
        query.getFilter().articleAccess = PubMedFilter.ACCESS_FREE_FULL_TEXT;

        client.eSearch(query);
        awaitOnMainLooper(searched);
        // Offset 0 with a page size of 10, sent only after the search latch has opened, so the
        // fetch follows a finished search.
        client.eFetch(0, 10);
        awaitOnMainLooper(fetched);

        assertEquals(1, total);
        assertEquals("Statins after myocardial infarction", page.get(0).getTitle());
        // Resource links are keyed by URL path and map to their label; the server log check below
        // shows they came from an elink request made alongside the fetch.
        assertEquals("free resource", page.get(0).getResourceUrls().get("/pmc/articles/PMC5003/"));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET /entrez/eutils/elink.fcgi")));
    }

    /** Two pages asked for one after the other each arrive once, with their own articles. */
    @Test
    public void pagesFetchedBackToBackArriveOnceEach() throws Exception {
        StubServer.shared();
        PubMedApiClient client = PubMedApiClient.getInstance();
        List<List<PubMedArticle>> pages = new ArrayList<>();
        CountDownLatch searched = new CountDownLatch(1);
        // Set to 2 so the wait ends only after both pages have arrived.
        CountDownLatch fetched = new CountDownLatch(2);
        client.setResponseListener(new PubMedApiClient.ResponseListener() {
            public void onRequestStarted() {}
            public void onESearchResponse(int count) { searched.countDown(); }
            public void onEFetchResponse(List<PubMedArticle> articles) { pages.add(articles); fetched.countDown(); }
            public void onFailure() {}
            public void onEmptyResponse() {}
        });
        PubMedSearchQuery query = new PubMedSearchQuery();
        query.setQuery("aspirin");

        client.eSearch(query);
        awaitOnMainLooper(searched);
        client.eFetch(0, 10);
        // The second fetch is sent before the first reply comes back; different first ids show
        // that each reply carried its own page, not the same page twice.
        client.eFetch(10, 10);
        awaitOnMainLooper(fetched);

        assertNotEquals(pages.get(0).get(0).getPmID(), pages.get(1).get(0).getPmID());
    }

    /** A search reply cut off in the middle reaches the listener as a failure. */
    @Test
    @SuppressWarnings("unchecked")
    public void cutOffSearchReplyIsReportedAsFailure() throws Exception {
        StubServer.shared();
        PubMedApiClient client = PubMedApiClient.getInstance();
        boolean[] failed = {false};
        client.setResponseListener(new PubMedApiClient.ResponseListener() {
            public void onRequestStarted() {}
            public void onESearchResponse(int count) {}
            public void onEFetchResponse(List<PubMedArticle> articles) {}
            public void onFailure() { failed[0] = true; }
            public void onEmptyResponse() {}
        });
        Field searchCallback = PubMedApiClient.class.getDeclaredField("searchCallback");
        searchCallback.setAccessible(true);

        ((Callback<String>) searchCallback.get(client)).onResponse(null, Response.success("<eSearchResult><Count>1"));

        assertTrue(failed[0]);
    }

    /** Replies arrive on the main looper, which the test thread idles while it waits. */
    private static void awaitOnMainLooper(CountDownLatch latch) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds in all; each round that times out runs the
        // pending main-looper tasks, which may open the latch.
        for (int i = 0; i < 200 && !latch.await(50, TimeUnit.MILLISECONDS); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Fails when the latch still has counts left after every round.
        assertTrue(latch.getCount() == 0);
    }
}

/*
 * Runs a paged PubMed search on its own thread: search stores the query and starts the thread, run
 * issues eSearch, and responseListener answers a nonzero count by fetching pages of 30 that
 * accumulate in articles as offset advances. Outcomes reach ArticleCallback on the Activity's UI
 * thread, and interrupt clears the client's listener.
 */
package pubmed.search;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedSearchQuery;
import ru.torlenia.network.apiclient.pubmed.PubMedApiClient;

public class PubMedSearchThread extends Thread {
    public interface ArticleCallback {
        void onEmptyResponse();
        void onFailure();
        void onArticles(List<PubMedArticle> articles);
        void onSearchResults(int resultCount, List<PubMedArticle> articles);
        void onRequestStarted();
    }

    private final Activity activity;
    private final int pageSize = 30;

    /**
     * Position of the next page; each fetched page adds pageSize and restartSearch resets it to 0.
     */
    private int offset = 0;
    private int resultCount = 0;
    /**
     * Set true when loadMore or restartSearch sends a request, false once a page arrives.
     */
    private boolean hasMore = true;
    private ArrayList<PubMedArticle> articles = new ArrayList<>();
    private PubMedSearchQuery query;

    private final PubMedApiClient apiClient;
    private ArticleCallback callback;

    public PubMedSearchThread(Activity activity, ArticleCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.apiClient = PubMedApiClient.getInstance();
        this.apiClient.setResponseListener(responseListener);
    }

    @Override
    public void interrupt() {
        this.apiClient.setResponseListener(null);
        super.interrupt();
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotalResults() {
        return this.resultCount;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public void loadMore() {
        this.hasMore = true;
        this.apiClient.eFetch(this.offset, pageSize);
    }

    public void retryFailedCall() {
        this.apiClient.refreshFailedCall();
    }

    /**
     * Clears paging state and the list before a new eSearch with the stored query, so the
     * follow-up fetch starts at offset 0.
     */
    public void restartSearch() {
        this.hasMore = true;
        this.articles.clear();
        this.resultCount = 0;
        this.offset = 0;
        this.apiClient.eSearch(this.query);
    }

    public void search(PubMedSearchQuery query) {
        this.query = query;
        start();
    }

    @Override
    public void run() {
        // super.run adds nothing, since this Thread was built without a Runnable.
        this.apiClient.eSearch(this.query);
        super.run();
    }

    private PubMedApiClient.ResponseListener responseListener = new PubMedApiClient.ResponseListener() {

        private void deliverArticles(final List<PubMedArticle> articles) {
            callback.onArticles(articles);
        }

        private void deliverSearchEmpty() {
            callback.onSearchResults(resultCount, articles);
        }

        private void deliverEmptyResponse() {
            callback.onEmptyResponse();
        }

        private void deliverFailure() {
            callback.onFailure();
        }

        private void deliverRequestStarted() {
            callback.onRequestStarted();
        }

        @Override
        public void onESearchResponse(int resultCount) {
            PubMedSearchThread.this.resultCount = resultCount;

            // Zero hits clear the list and report count 0 with an empty list; otherwise the first
            // page is fetched, e.g. offset 0 and 30 items after restartSearch.
            if (resultCount == 0) {
                articles.clear();
                // Checked on every delivery except onRequestStarted, so outcomes arriving after
                // interrupt are dropped.
                if (!PubMedSearchThread.this.isInterrupted()) {
                    activity.runOnUiThread(this::deliverSearchEmpty);
                }
            } else {
                apiClient.eFetch(offset, pageSize);
            }
        }

        @Override
        public void onEFetchResponse(final List<PubMedArticle> _articles) {
            // The list keeps every page while the callback gets only the new one; with pageSize
            // 30, offset runs 0, 30, 60 over successive pages.
            articles.addAll(_articles);

            offset += pageSize;
            if (!PubMedSearchThread.this.isInterrupted()) {
                activity.runOnUiThread(() -> deliverArticles(_articles));
            }
            hasMore = false;
        }

        @Override
        public void onEmptyResponse() {
            if (!PubMedSearchThread.this.isInterrupted()) {
                activity.runOnUiThread(this::deliverEmptyResponse);
            }
        }

        @Override
        public void onFailure() {
            if (!PubMedSearchThread.this.isInterrupted()) {
                activity.runOnUiThread(this::deliverFailure);
            }
        }

        @Override
        public void onRequestStarted() {
            activity.runOnUiThread(this::deliverRequestStarted);
        }
    };
}

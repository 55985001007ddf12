/*
 * Runs PubMed lookups as a chain of three asynchronous HTTP requests. A search returns a total
 * count and a WebEnv history key. A fetch reads a range of articles by that WebEnv. A link request
 * then attaches resource URLs to the fetched articles before they reach the listener. The WebEnv,
 * the articles awaiting links and the name of the last failed step are fields shared between
 * calls, so eSearch must succeed before eFetch, and refreshFailedCall only works after a failure.
 * Replies are handled on the Android main thread and reported through one optional
 * ResponseListener.
 */
package ru.torlenia.network.apiclient.pubmed;

import app.core.CollectionUtils;
import app.core.PubMedXmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedSearchQuery;
import ru.torlenia.network.service.PubMedApiService;

public class PubMedApiClient {

    /**
     * Single shared client, created on the first getInstance call.
     */
    private static PubMedApiClient instance;

    /**
     * The host comes from the ru.torlenia.api.url system property when it is set. The trailing
     * slash matters because Retrofit needs a base URL ending in one to resolve relative endpoint
     * paths.
     */
    private final String BASE_URL = System.getProperty("ru.torlenia.api.url", "https://eutils.ncbi.nlm.nih.gov") + "/entrez/eutils/";

    /**
     * Passed with every search; the reply is then read for a WebEnv that eFetch reuses.
     */
    private final String QUERY_PARAMETER_USE_HISTORY = "y";
    private final String QUERY_PARAMETER_RET_MODE = "xml";

    /**
     * Null until a search returns a non-zero count; eFetch sends whatever is stored here.
     */
    private String lastHistoryWebEnv;
    /**
     * Articles of the latest eLink call, which linkCallback reads to pair parsed links with
     * articles.
     */
    private List<PubMedArticle> lastLinkArticles;
    /**
     * Set by the onFailure of each callback and read by refreshFailedCall; it stays null until the
     * first failure.
     */
    private FailedRequestName failedRequestName;

    private PubMedApiService pubMedApiService;
    /**
     * The last request of each step is kept so refreshFailedCall can resend it with the same
     * parameters.
     */
    private Call<String> searchCall;
    private Call<String> fetchCall;
    private Call<String> linkCall;
    private ResponseListener responseListener;

    private PubMedXmlParser xmlParser;

    /**
     * Both timeouts are ten seconds. The scalars converter hands each body over as a raw String
     * for the XML parser, and posting callbacks to the main looper makes listener methods run on
     * the UI thread.
     */
    private PubMedApiClient() {

        xmlParser = new PubMedXmlParser();
        responseListener = null;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(10, TimeUnit.SECONDS);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(httpClient.build())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
        pubMedApiService = retrofit.create(PubMedApiService.class);
    }

    public static PubMedApiClient getInstance() {
        if (instance == null) {
            instance = new PubMedApiClient();
        }
        return instance;
    }

    /**
     * Joins PMIDs with commas, then trims the last comma: for PMIDs 101 and 202 the builder holds
     * "101,202," and the result is "101,202". Returns null when CollectionUtils reports the list
     * empty, which eLink takes as a sign to skip the link request.
     */
    private String pubMedArticlesToArticlesIdsString(List<PubMedArticle> articles) {
        if (CollectionUtils.isEmpty(articles)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (PubMedArticle article : articles) {
            builder.append(article.getPmID()).append(",");
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Asks for the articles between start and finish of the server-side result set named by the
     * last search's WebEnv. In fetchCallback the parsed articles go on to eLink rather than
     * straight to the listener.
     */
    public void eFetch(int start, int finish) {

        if (responseListener != null) {
            responseListener.onRequestStarted();
        }

        fetchCall = pubMedApiService.eFetch(
            this.lastHistoryWebEnv,
            start,
            finish,
            QUERY_PARAMETER_RET_MODE
        );
        fetchCall.enqueue(fetchCallback);
    }

    /**
     * With no ids, the articles are passed on unchanged as the fetch result.
     */
    private void eLink(List<PubMedArticle> articles) {

        String ids = pubMedArticlesToArticlesIdsString(articles);
        if (ids != null) {
            linkCall = pubMedApiService.eLink(ids);
            // The wrapper records the article list before delegating, on failure too. A later LINK
            // retry enqueues linkCallback directly, so it still finds the same list.
            linkCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    lastLinkArticles = articles;
                    linkCallback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    lastLinkArticles = articles;
                    linkCallback.onFailure(call, t);
                }
            });
        } else if (responseListener != null) {
            responseListener.onEFetchResponse(articles);
        }
    }

    public void eSearch(PubMedSearchQuery query) {

        if (responseListener != null) {
            responseListener.onRequestStarted();
        }
        // buildQueryTerm turns the query object into the single term string sent with the search.
        String queryTerm = query.buildQueryTerm();
        searchCall = pubMedApiService.eSearch(
                queryTerm,
                QUERY_PARAMETER_USE_HISTORY,
                QUERY_PARAMETER_RET_MODE
        );
        searchCall.enqueue(searchCallback);
    }

    private Callback<String> searchCallback = new Callback<String>() {

        @Override
        public void onResponse(@NotNull Call<String> call, Response<String> response) {
            // Retrofit leaves body() null for non-2xx responses, so a server error status ends in
            // onEmptyResponse, not onFailure.
            if (response.body() != null) {
                HashMap<String, Object> result;
                try {
                    result = xmlParser.parseSearchResult(response.body());
                } catch (RuntimeException e) {
                    // A reply the parser cannot read is reported like a failed request.
                    onFailure(call, e);
                    return;
                }
                // The cast unboxes, so the parser must store Count as an Integer. A zero count
                // skips the WebEnv, so the previous one stays.
                int total = (int) result.get("Count");
                if (total != 0) {
                    PubMedApiClient.this.lastHistoryWebEnv = (String) result.get("WebEnv");
                    if (responseListener != null) {
                        responseListener.onESearchResponse(total);
                    }
                } else {
                    if (responseListener != null) {
                        responseListener.onEmptyResponse();
                    }
                }
            } else {
                if (responseListener != null) {
                    responseListener.onEmptyResponse();
                }
            }
        }

        @Override
        public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
            // Remembered so refreshFailedCall resends the search.
            PubMedApiClient.this.failedRequestName = FailedRequestName.SEARCH;
            if (responseListener != null) {
                responseListener.onFailure();
            }
            t.printStackTrace();
        }
    };

    private Callback<String> fetchCallback = new Callback<String>() {

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.body() != null) {
                ArrayList<PubMedArticle> result;
                try {
                    result = xmlParser.parseArticles(response.body());
                } catch (RuntimeException e) {
                    // A reply the parser cannot read is reported like a failed request.
                    onFailure(call, e);
                    return;
                }
                // The listener hears about these articles only after the link step.
                eLink(result);
            } else {
                if (responseListener != null) {
                    responseListener.onEmptyResponse();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            PubMedApiClient.this.failedRequestName = FailedRequestName.FETCH;
            if (responseListener != null) {
                responseListener.onFailure();
            }
            t.printStackTrace();
        }
    };

    private Callback<String> linkCallback = new Callback<String>() {

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.body() != null) {
                HashMap<String, Object> result;
                try {
                    result = xmlParser.parseLinkUrls(response.body());
                } catch (RuntimeException e) {
                    // A reply the parser cannot read is reported like a failed request.
                    onFailure(call, e);
                    return;
                }
                // The parsed map is keyed by PMID, and each value is a map of resource URLs;
                // articles absent from it keep their current URLs.
                for (PubMedArticle article: lastLinkArticles) {
                    if (result.containsKey(article.getPmID())) {
                        article.setResourceUrls(
                            (HashMap<String, String>) result.get(article.getPmID())
                        );
                    }
                }
                if (responseListener != null) {
                    responseListener.onEFetchResponse(lastLinkArticles);
                }
            } else {
                if (responseListener != null) {
                    responseListener.onEmptyResponse();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            PubMedApiClient.this.failedRequestName = FailedRequestName.LINK;
            if (responseListener != null) {
                responseListener.onFailure();
            }
            t.printStackTrace();
        }
    };

    /**
     * Retrofit calls run only once, so each retry enqueues a clone with the same parameters.
     * onRequestStarted is not raised here, and failedRequestName must already be set, since a
     * switch on a null enum throws NullPointerException.
     */
    public void refreshFailedCall() {
        switch (failedRequestName) {
            case SEARCH:
                searchCall.clone().enqueue(searchCallback);
                break;
            case FETCH:
                fetchCall.clone().enqueue(fetchCallback);
                break;
            case LINK:
                linkCall.clone().enqueue(linkCallback);
                break;
        }
    }

    /**
     * Null is accepted; each callback checks for it before notifying.
     */
    public void setResponseListener(ResponseListener listener) {
        responseListener = listener;
    }

    public interface ResponseListener {

        void onRequestStarted();

        void onESearchResponse(int total);

        void onEFetchResponse(List<PubMedArticle> articles);

        void onFailure();

        void onEmptyResponse();
    }
}

/*
 * Client for the PubMed E-utilities API, built as a chain of Volley string requests. search runs
 * esearch with history on, and ESearchListener stores the WebEnv token and reports the count.
 * fetchPage then runs efetch with that token; EFetchListener parses the articles and calls
 * requestLinks, whose ELinkListener adds link-out URLs and delivers the results. Every request
 * shares one tag, one error listener and an optional callback that is checked for null before each
 * use.
 */
package ru.torlenia.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;

import ru.torlenia.common.PubmedXmlParser;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedSearch;

public final class PubmedClient {
    /**
     * Stays null until an esearch with hits completes, so fetchPage before that sends a null
     * WebEnv.
     */
    String webEnv;
    /**
     * Every request is tagged with this class name, so all PubMed requests form one group in the
     * queue.
     */
    final String tag = this.getClass().getName().toString();
    Response.ErrorListener errorListener = new PubmedErrorListener(this);
    /**
     * The listeners read this field at the moment each response arrives, so it can be set or
     * replaced between requests.
     */
    PubmedCallback callback = null;
    PubmedXmlParser xmlParser = new PubmedXmlParser();
    private RequestQueue requestQueue;
    private String term;

    public PubmedClient(Context context) {
    }

    /**
     * The host comes from the "ru.torlenia.api.url" system property or falls back to the NCBI
     * default; the action, such as "esearch.fcgi", goes under "/entrez/eutils/".
     */
    static String buildEutilsUrl(String action, HashMap params) {
        return System.getProperty("ru.torlenia.api.url", "https://eutils.ncbi.nlm.nih.gov") + "/entrez/eutils/" + action + buildQueryString(params);
    }

    /**
     * Every query starts with db=pubmed. For example, {term:"x", usehistory:1} gives
     * "?db=pubmed&term=x&usehistory=1&", trimmed to "?db=pubmed&term=x&usehistory=1". Parameter
     * order follows HashMap iteration.
     */
    private static String buildQueryString(HashMap params) {
        String url = "?" + "db=pubmed&";
        for (Object e : params.keySet()) {
            String key = (String) e;
            if (!params.get(key).equals(""))
                url += key + "=" + params.get(key) + "&";
            else
                url += key + "&";
        }
        url = url.substring(0, url.length() - 1);
        return url;
    }

    private void addToQueue(Request request) {
        request.setTag(tag);
        // The queue is fetched only on first use and then reused for every later request.
        if (requestQueue == null)
            requestQueue = android.support.v4.os.a_2.g();
        requestQueue.add(request);
    }

    /**
     * Requests the link-out URLs for the fetched articles.
     */
    static void requestLinks(PubmedClient client, HashMap map2, ArrayList articles) {
        // The ids are joined with commas and the trailing comma is dropped, so ids 1, 2 and 3
        // become "1,2,3".
        String ids = "";
        for (Object o : articles) {
            PubMedArticle article = (PubMedArticle) o;
            ids += article.getPubmedId() + ",";
        }
        map2.put("id", ids.substring(0, ids.length() - 1));

        Log.d(client.tag, "id=" + ids);

        map2.put("retmode", "xml");
        // prlinks asks elink for the provider link-out URLs that ELinkListener reads.
        map2.put("cmd", "prlinks");

        Log.d(client.tag, "eLink");

        final String eLinkUrl = buildEutilsUrl("elink.fcgi", map2);
        Log.d(client.tag, "URL_ELINK: " + eLinkUrl);
        // The same article list is passed to the listener, which fills in URLs on these objects.
        StringRequest eLinkRequest = new StringRequest(eLinkUrl, new ELinkListener(client, articles), client.errorListener);
        eLinkRequest.setShouldCache(false);
        client.addToQueue(eLinkRequest);
    }

    public final void fetchPage(int pageNo) {
        HashMap map2 = new HashMap();
        // query_key is fixed at 1, and WebEnv is the token stored from the last esearch with hits.
        map2.put("query_key", 1); // using the history from eSearch
        map2.put("WebEnv", webEnv); // passed in from eSearch
        // retstart is passed through as given, and retmax caps each fetch at 10 articles.
        map2.put("retstart", pageNo);
        map2.put("retmax", 10);
        map2.put("retmode", "xml");

        if (callback != null)
            callback.onStart();

        Log.d(tag, "eFetch");
        final String eFetchUrl = buildEutilsUrl("efetch.fcgi", map2);
        Log.d(tag, "URL_EFETCH "+eFetchUrl);
        StringRequest eFetchRequest = new StringRequest(eFetchUrl, new EFetchListener(this), errorListener);
        eFetchRequest.setShouldCache(false);
        addToQueue(eFetchRequest);
    }

    public final void search(PubMedSearch query) {
        term = query.buildQueryString();
        HashMap map = new HashMap();
        map.put("term", term);
        Log.d(this.tag, "esearch TERM="+term);
        // usehistory=1 asks esearch to return the WebEnv token that fetchPage depends on.
        map.put("usehistory", 1);
        Log.d(this.tag, "usehistory =1");

        final String eSearchUrl = buildEutilsUrl("esearch.fcgi", map);
        Log.d(this.tag, "URL_ESEARCH ="+eSearchUrl);

        if (callback != null)
            callback.onStart();

        StringRequest request = new StringRequest(eSearchUrl, new ESearchListener(this), errorListener);
        request.setShouldCache(false);
        addToQueue(request);
    }

    public final void setCallback(PubmedCallback callback) {
        this.callback = callback;
    }
}

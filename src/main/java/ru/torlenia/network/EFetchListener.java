/*
 * Volley listener for the efetch step. It parses the returned XML into articles with the client's
 * shared parser, then hands them to PubmedClient.requestLinks, which starts the elink request with
 * a fresh parameter map.
 */
package ru.torlenia.network;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

import ru.torlenia.common.PubmedXmlParser;

final class EFetchListener implements Response.Listener {
    private PubmedClient client;

    EFetchListener(PubmedClient client) {
        this.client = client;
    }

    @Override
    public final void onResponse(Object response) {
        String xml = (String) response;
        PubmedXmlParser parser = client.xmlParser;

        final ArrayList articles;
        articles = parser.parseArticles(xml);

        PubmedClient.requestLinks(client, new HashMap(), articles);
    }
}

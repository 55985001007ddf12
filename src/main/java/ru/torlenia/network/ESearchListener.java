/*
 * Volley listener for the esearch step. It reads the hit count from the XML answer, keeps the
 * WebEnv history token on the client for later page fetches, and reports the count through the
 * callback.
 */
package ru.torlenia.network;

import android.util.Log;

import com.android.volley.Response;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ru.torlenia.common.PubmedXmlParser;

final class ESearchListener implements Response.Listener {
    private PubmedClient client;

    ESearchListener(PubmedClient client) {
        this.client = client;
    }

    @Override
    public final void onResponse(Object response) {
        String xml = (String) response;
        PubmedXmlParser parser = client.xmlParser;
        final HashMap map = new HashMap();
        Document answ = PubmedXmlParser.parseXml(xml);
        Element root = answ.getDocumentElement();
        Log.d("Pubmed", "xml=" + xml);

        // Count is required; a missing or non-numeric value makes parseInt throw on this
        // listener's thread.
        int count = Integer.parseInt(parser.getChildText(root, "Count"));
        // QueryKey and WebEnv are read only when there are hits, because a zero-hit answer is not
        // read for them.
        if (count != 0) {
            map.put("QueryKey", Integer.parseInt(parser.getChildText(root, "QueryKey")));
            map.put("WebEnv", parser.getChildText(root, "WebEnv"));
        }
        map.put("Count", count);

        int n = (Integer) map.get("Count");
        // WebEnv is the only value kept on the client; fetchPage sends it back as WebEnv. With
        // zero hits, the previous value stays.
        if (n != 0)
            client.webEnv = (String) map.get("WebEnv");

        if (client.callback != null)
            client.callback.onCount(n);
    }
}

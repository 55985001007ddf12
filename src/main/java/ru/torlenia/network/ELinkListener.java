/*
 * Volley listener for the final elink step. It reads the link-out URLs from the response and
 * stores each one on the matching article from the efetch result. The same list is then passed to
 * the client's callback as the search results.
 */
package ru.torlenia.network;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ru.torlenia.common.PubmedXmlParser;
import ru.torlenia.models.pubmed.PubMedArticle;

final class ELinkListener implements Response.Listener {
    /**
     * This is the article list built by EFetchListener; its articles are updated in place here.
     */
    private ArrayList links;
    private PubmedClient client;

    ELinkListener(PubmedClient client, ArrayList links) {
        this.client = client;
        this.links = links;
    }

    @Override
    public final void onResponse(Object response) {
        String xml = (String) response;
        Log.d(client.tag, "elink completed");
        PubmedXmlParser p = client.xmlParser;

        final HashMap<String, HashMap<String, String>> eURLs = new HashMap<>();

        // Only the first LinkSet and its first IdUrlList are read; any further sets in the
        // response are ignored.
        Element root = PubmedXmlParser.parseXml(xml).getDocumentElement();
        // Collect the first link-out URL of each article

        Element linkSet = (Element) root.getElementsByTagName("LinkSet").item(0);
        Element idUrlList = (Element) linkSet.getElementsByTagName("IdUrlList").item(0);
        NodeList idUrlSets = idUrlList.getElementsByTagName("IdUrlSet");

        for (int i = 0; i < idUrlSets.getLength(); i++) {
            // The id is parsed as an integer and turned back into a string at the put below, so
            // that string is the map key.
            int articleId = Integer.parseInt(p.getChildText((Element) idUrlSets.item(i), "Id"));
            HashMap<String, String> linksFound = new HashMap<>();
            NodeList objUrlSets = ((Element) idUrlSets.item(i)).getElementsByTagName("ObjUrl");
            // An article whose set has no ObjUrl still gets an entry, with an empty map. Otherwise
            // only the first ObjUrl is used, mapping its Url to the text of its first Attribute.
            if (objUrlSets.getLength() > 0) {
                String urlLink = p.getChildText((Element) objUrlSets.item(0), "Url");
                Element Elem = (Element) objUrlSets.item(0);
                NodeList AttrList = Elem.getElementsByTagName("Attribute");
                String urlAttr = PubmedXmlParser.getNodeText(AttrList.item(0));
                linksFound.put(urlLink, urlAttr);
                if (urlAttr.equals("free resource")) {
                }
            }
            eURLs.put(""+articleId, linksFound);
        }

        // Set links in the original article
        for (Object o : links) {
            PubMedArticle a = (PubMedArticle) o;
            if (eURLs.containsKey(a.getPubmedId()))
                a.setResourceUrls(eURLs.get(a.getPubmedId()));
        }

        if (client.callback != null)
            client.callback.onResults(links);
    }
}

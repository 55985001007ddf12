/*
 * Parses PubMed XML responses into plain Java values: search results into a map of Count, QueryKey
 * and WebEnv, link responses into a map from id to URL sources, and article sets into
 * PubMedArticle objects. Every public method first turns the string into a DOM Document through
 * parseDocument, which throws on null or unreadable input, and then walks it with getChildText and
 * getNodeText. Those two helpers return null instead of throwing when an element or its text is
 * absent, so optional fields come out null, while structural elements are dereferenced directly.
 * The parser keeps no state, so one instance can be reused.
 */
package app.core;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import ru.torlenia.models.pubmed.PubMedArticle;

public class PubMedXmlParser {

    public PubMedXmlParser() {
    }

    /**
     * Builds "Last Initials" pairs joined by ", ", so Smith/J and Doe/A give "Smith J, Doe A"; a
     * null list or one with no Author elements gives "".
     */
    private String parseAuthors(Element authorList) {
        String result = "";

        if (authorList == null) {
            return result;
        }

        // getElementsByTagName matches descendants at any depth, in document order.
        NodeList authors = authorList.getElementsByTagName("Author");
        for (int i = 0; i < authors.getLength(); i++) {
            String lastName = getChildText((Element) authors.item(i), "LastName");
            String initials = getChildText((Element) authors.item(i), "Initials");
            // A missing LastName or Initials is null, which string concatenation turns into the
            // text "null".
            String authorName = lastName + " " + initials;
            result += authorName + ", ";
        }

        if (result.isEmpty()) {
            return result;
        }

        // Drops the trailing ", " left by the last append.
        return result.substring(0, result.length() - 2);
    }

    /**
     * Null input throws. A parse or configuration failure is printed, and then the method throws.
     */
    private Document parseDocument(String doc) {
        if (doc == null) {
            throw new RuntimeException("PubMed response is null. Probably invalid request or invalid parameters order");
        }
        Document returnDoc = null;
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the platform parser does not support these features
        }
        DocumentBuilder dBuilder;
        try {
            dBuilder = dbFactory.newDocumentBuilder();
            InputSource is = new InputSource();
            // Parsing from a character stream uses the Java string as it is, so no byte decoding
            // is involved.
            is.setCharacterStream(new StringReader(doc));
            returnDoc = dBuilder.parse(is);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (returnDoc == null) {
            throw new RuntimeException("PubMed response is not readable XML");
        }

        return returnDoc;
    }

    private String getNodeText(Node node) {
        String text = null;

        if (node != null && node.hasChildNodes()) {
            // Returns only the first direct Text child. CDATA sections have a different node type
            // and are skipped, text after an inline child element is not joined in, and null comes
            // back when no plain text child exists.
            for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.TEXT_NODE) {
                    text = n.getNodeValue();
                    break;
                }
            }
        }

        return text;
    }

    private String parsePubDate(Element pubDate) {
        String result = "";
        // Each present part except Day is followed by a space, so Year and Month alone give "Y M "
        // with a trailing space; a null pubDate yields "" because getChildText returns null for
        // it.
        String year = getChildText(pubDate, "Year");

        if (!TextUtils.isEmpty(year)) {
            result += year + " ";
        }

        String month = getChildText(pubDate, "Month");
        if (!TextUtils.isEmpty(month)) {
            result += month + " ";
        }

        String day = getChildText(pubDate, "Day");
        if (!TextUtils.isEmpty(day)) {
            result += day;
        }

        return result;
    }

    private String getChildText(Element parentNode, String nodeName) {
        String result = null;
        NodeList elementList;
        if (parentNode != null) {
            // Searches all descendants, not just direct children, and takes the first match's
            // text; returns null when the parent is null or nothing matches.
            elementList = parentNode.getElementsByTagName(nodeName);
            if (CollectionUtils.hasNodes(elementList)) {
                result = getNodeText(elementList.item(0));
            }
        }
        return result;
    }

    public HashMap<String, Object> parseLinkUrls(String result) {
        HashMap<String, Object> res = new HashMap<>();
        Document doc = parseDocument(result);
        Element root = doc.getDocumentElement();

        NodeList linkSets = root.getElementsByTagName("LinkSet");
        Element idUrlListElement;
        NodeList idUrlSets;
        if (CollectionUtils.hasNodes(linkSets)) {
            // Only the first LinkSet is read, and it must contain an IdUrlList, which is
            // dereferenced without a check.
            idUrlListElement = (Element) ((Element) linkSets.item(0)).getElementsByTagName("IdUrlList").item(0);
            idUrlSets = idUrlListElement.getElementsByTagName("IdUrlSet");

            for (int i = 0; i < idUrlSets.getLength(); i++) {
                // A missing Id makes parseInt throw NumberFormatException; the id is stored back
                // as a decimal string, so "007" becomes key "7".
                int id = Integer.parseInt(getChildText((Element) idUrlSets.item(i), "Id"));
                HashMap<String, String> sources = new HashMap<>();
                NodeList objUrls = ((Element) idUrlSets.item(i)).getElementsByTagName("ObjUrl");

                for (int j = 0; j < objUrls.getLength(); j++) {
                    String key = getChildText((Element) objUrls.item(j), "Url");
                    Element attr = (Element) objUrls.item(j);
                    String val = getNodeText(attr.getElementsByTagName("Attribute").item(0));
                    // Maps each Url to its first Attribute text; a repeated Url overwrites the
                    // earlier value.
                    sources.put(key, val);
                    // The entry marked "free resource" is stored and then ends the scan for this
                    // id, so any later ObjUrl entries are ignored.
                    if (val != null && val.equals("free resource")) {
                        break;
                    }
                }

                // A repeated id replaces the earlier source map.
                res.put(id + "", sources);
            }
        }

        return res;
    }

    public HashMap<String, Object> parseSearchResult(String result) {
        HashMap<String, Object> res = new HashMap<>();
        int count;
        Document doc = parseDocument(result);
        Element root = doc.getDocumentElement();
        // Logs the full raw response at debug level.
        Logger.t("Pubmed").d("xml="+result);
        try {
            // A missing Count passes null to parseInt, which throws NumberFormatException just
            // like non-numeric text, so the count falls back to 0.
            count = Integer.parseInt(getChildText(root, "Count"));
        } catch (NumberFormatException e) {
            count = 0;
            e.printStackTrace();
        }

        // QueryKey and WebEnv are added only when there are hits, so Count is the only key certain
        // to be in the map.
        if (count != 0) {
            int queryKey = 0;
            try {
                // A missing or non-numeric QueryKey stays 0 but is still stored together with
                // WebEnv.
                queryKey = Integer.parseInt(getChildText(root, "QueryKey"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String webEnv = getChildText(root, "WebEnv");
            res.put("QueryKey", queryKey);
            res.put("WebEnv", webEnv);
        }

        res.put("Count", count);

        return res;
    }

    public ArrayList<PubMedArticle> parseArticles(String result) {
        ArrayList<PubMedArticle> articles = new ArrayList<>();
        Document doc = parseDocument(result);

        NodeList elArticles = doc.getElementsByTagName("PubmedArticle");

        for (int i = 0; i < elArticles.getLength(); i++) {
            PubMedArticle article = new PubMedArticle();
            Element xmlArticle = (Element) elArticles.item(i);
            NodeList xmlArticleData = xmlArticle.getElementsByTagName("PubmedData");

            // Each article must have History, PubmedData with an ArticleIdList, and
            // MedlineCitation with Article, Journal and JournalIssue; all of these are
            // dereferenced without null checks.
            Element history = (Element) xmlArticle.getElementsByTagName("History").item(0);
            NodeList dates = history.getElementsByTagName("PubMedPubDate");
            boolean isActualPMC = true;

            // a pmc-release date in the history excludes the "pmc" id
            for (int j = 0; j < dates.getLength(); j++) {
                String pubStatus = ((Element) dates.item(j)).getAttribute("PubStatus");
                if (pubStatus.equals("pmc-release")) {
                    isActualPMC = false;
                }
            }

            Element idList = (Element) ((Element) xmlArticleData.item(0)).getElementsByTagName("ArticleIdList").item(0);
            NodeList articleIds = idList.getElementsByTagName("ArticleId");

            for (int x = 0; x < articleIds.getLength(); x++) {
                String type = ((Element) articleIds.item(x)).getAttribute("IdType");

                String value = getNodeText(articleIds.item(x));

                // getAttribute returns "" when IdType is absent, so ids without a type are
                // dropped; a second id of the same type is also passed to addArticleId, which
                // decides how to handle it.
                if (!type.isEmpty()) {
                    if (type.equals("pmc")) {
                        if (isActualPMC) {
                            article.addArticleId(type, value);
                        }
                    } else {
                        article.addArticleId(type, value);
                    }
                }
            }

            // journal--------------------------
            NodeList pubJournal = xmlArticle.getElementsByTagName("MedlineCitation");
            Element pubJournalXml = (Element) pubJournal.item(0);

            Element xmlJournalInfo = (Element) pubJournalXml.getElementsByTagName("MedlineJournalInfo").item(0);
            // MedlineTA is null when either the journal info or the element is absent, since
            // getChildText accepts a null parent.
            String journalTitle = getChildText(xmlJournalInfo, "MedlineTA");

            article.setJournalMedlineTA(journalTitle);

            NodeList xmlArticleInfo = pubJournalXml.getElementsByTagName("Article");

            article.setTitle(getChildText((Element) xmlArticleInfo.item(0), "ArticleTitle"));

            NodeList articleAbstract = ((Element) xmlArticleInfo.item(0)).getElementsByTagName("Abstract");
            if (articleAbstract.getLength() != 0) {
                NodeList abstractText = ((Element) articleAbstract.item(0)).getElementsByTagName("AbstractText");
                String copyright = getChildText((Element) articleAbstract.item(0), "CopyrightInformation");
                String abstractTextValue = "";
                // Structured abstracts become "\nLabel: text\n" blocks, so BACKGROUND and METHODS
                // sections give "\nBACKGROUND: a\n\nMETHODS: b\n"; a missing Label attribute
                // leaves just ": ".
                if (abstractText.getLength() > 1) {
                    for (int ab = 0; ab < abstractText.getLength(); ab++) {
                        Element abstractElem = (Element) abstractText.item(ab);
                        String labelName = abstractElem.getAttribute("Label");
                        String abstractTextElem = getNodeText(abstractText.item(ab));
                        abstractTextValue += "\n" + labelName + ": ";
                        abstractTextValue += abstractTextElem + "\n";
                    }
                } else {
                    // A single AbstractText is used as its plain text, with no label.
                    abstractTextValue += getNodeText(abstractText.item(0));
                }

                article.setAbstractText(abstractTextValue);
                article.setCopyright(copyright);
            }

            Element xmlJournal = (Element) ((Element) xmlArticleInfo.item(0)).getElementsByTagName("Journal").item(0);
            NodeList xmlJournalIssue = xmlJournal.getElementsByTagName("JournalIssue");
            // PubDate is optional, because parsePubDate turns a missing element into "".
            String pubDate = parsePubDate((Element) ((Element) xmlJournalIssue.item(0)).getElementsByTagName("PubDate").item(0));
            String volume = getChildText((Element) xmlJournalIssue.item(0), "Volume");

            article.setJournalPubDate(pubDate);
            article.setJournalVolume(volume);

            NodeList pagination = ((Element) xmlArticleInfo.item(0)).getElementsByTagName("Pagination");
            // Pagination is optional; without it setJournalPagination is never called.
            if (CollectionUtils.hasNodes(pagination)) {
                String pg = getChildText((Element) pagination.item(0), "MedlinePgn");
                article.setJournalPagination(pg);
            }

            NodeList authorList = ((Element) xmlArticleInfo.item(0)).getElementsByTagName("AuthorList");
            // A missing AuthorList gives item(0) == null, which parseAuthors turns into "".
            String authors = parseAuthors((Element) authorList.item(0));

            article.setAuthors(authors);

            articles.add(article);
        }

        return articles;
    }
}

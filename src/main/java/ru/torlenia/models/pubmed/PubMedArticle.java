/*
 * Holds one PubMed article: title, authors, journal details, abstract and two string maps. One map
 * holds identifiers keyed by the ID_TYPE constants, and the other maps resource URLs to a label.
 * Setters fill the fields one by one. Several getters derive values from the maps instead of
 * storing them, such as the PubMed and PMC ids, the citation source and the preferred resource
 * URL. Both maps are HashMaps, which are serializable, so the whole object can go through Java
 * serialization.
 */
package ru.torlenia.models.pubmed;

import java.io.Serializable;
import java.util.HashMap;

public class PubMedArticle implements Serializable {

    /**
     * Keys of articleIds; getSourceId prefers DOI over PII, while getPmID and getPMCId read the
     * pubmed and pmc entries.
     */
    public static final String ID_TYPE_DOI = "doi";
    public static final String ID_TYPE_PII = "pii";
    public static final String ID_TYPE_PMC = "pmc";
    public static final String ID_TYPE_PUBMED = "pubmed";
    private String authors;
    private HashMap<String, String> articleIds = new HashMap<>();
    private String title;
    private HashMap<String, String> resourceUrls = new HashMap<>();
    private String journalVolume;
    private String journalPagination;
    private String journalPubDate;
    private String journalMedlineTA;
    private String abstractText;
    private String copyright;
    private boolean favorite = false;
    /**
     * An empty value means no downloaded copy; getLocalFilePath turns it into null.
     */
    private String localFilePath = "";

    public PubMedArticle() {
    }

    public void addArticleId(String type, String value) {
        articleIds.put(type, value);
    }

    /**
     * A null value becomes an empty string, so callers can store or show it without a null check;
     * getCopyright does the same.
     */
    public String getAbstractText() {
        return abstractText == null ? "" : abstractText;
    }

    /**
     * Returns the live map, so changes made through it change this article.
     */
    public HashMap<String, String> getArticleIds() {
        return articleIds;
    }

    public String getAuthors() {
        return authors;
    }

    public String getCopyright() {
        return copyright == null ? "" : copyright;
    }

    public String getArticleId(String key) {
        return articleIds.get(key);
    }

    /**
     * Joins volume and pagination with a colon, so volume 12 with pages 34-56 gives "12:34-56".
     * Without pagination the result is empty even when a volume is set.
     */
    public String getJournalIssue() {
        if (journalPagination != null && !journalPagination.isEmpty()) {
            return journalVolume + ":" + journalPagination;
        }
        return "";
    }

    public String getJournalMedlineTA() {
        return journalMedlineTA;
    }

    public String getJournalPagination() {
        return journalPagination;
    }

    public String getJournalPubDate() {
        return journalPubDate;
    }

    public String getJournalVolume() {
        return journalVolume;
    }

    /**
     * Empty and null both come back as null, so callers test only for null. The field starts as
     * "", so an article that was never given a path returns null.
     */
    public String getLocalFilePath() {
        return localFilePath == null || localFilePath.isEmpty() ? null : localFilePath;
    }

    public String getPMCId() {
        return articleIds.get(ID_TYPE_PMC);
    }

    public String getPmID() {
        return articleIds.get(ID_TYPE_PUBMED);
    }

    /**
     * The URL labelled "free resource" wins; otherwise the first key in HashMap order, which is
     * not fixed, is returned. With an empty map iterator().next() throws NoSuchElementException,
     * so check isHasResourceUrls first.
     */
    public String getResourceUrl() {
        if (!isHasFreeResource()) {
            return resourceUrls.keySet().iterator().next();
        }
        for (String url : resourceUrls.keySet()) {
            if (resourceUrls.get(url).equals("free resource")) {
                return url;
            }
        }
        return null;
    }

    public HashMap<String, String> getResourceUrls() {
        return resourceUrls;
    }

    /**
     * For example, ids {doi: X, pii: Y} give "doi: X"; with neither key the result is empty.
     */
    public String getSourceId() {
        if (articleIds.containsKey(ID_TYPE_DOI)) {
            return "doi: " + articleIds.get(ID_TYPE_DOI);
        } else if (articleIds.containsKey(ID_TYPE_PII)) {
            return "pii: " + articleIds.get(ID_TYPE_PII);
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasResourceUrls() {
        return !resourceUrls.isEmpty();
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isHasFreeResource() {
        return resourceUrls.containsValue("free resource");
    }

    public boolean isHasPMCId() {
        return articleIds.containsKey(ID_TYPE_PMC);
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setJournalMedlineTA(String journalMedlineTA) {
        this.journalMedlineTA = journalMedlineTA;
    }

    public void setJournalPagination(String journalPagination) {
        this.journalPagination = journalPagination;
    }

    public void setJournalPubDate(String journalPubDate) {
        this.journalPubDate = journalPubDate;
    }

    public void setJournalVolume(String journalVolume) {
        this.journalVolume = journalVolume;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * Stores the given map itself, so later changes to it show up in this article.
     */
    public void setResourceUrls(HashMap<String, String> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

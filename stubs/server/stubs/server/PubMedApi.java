// Stand-in for PubMed's E-utilities (esearch, efetch, elink answering XML) and PMC's article PDFs, over a few articles held here and their generated follow-ups.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

final class PubMedApi {

    private record Article(String pmid, String pmc, String title, String abstractText, String type,
                           int year, String journal, String[] authors) {}

    private static final Pattern DATE_RANGE = Pattern.compile("\\(\"(\\d{4})/\\d\\d/\\d\\d\"\\[PDAT] : \"(\\d{4})/\\d\\d/\\d\\d\"\\[PDAT]\\)");

    private final List<Article> articles = new ArrayList<>(List.of(
            new Article("1001", "PMC5001", "Aspirin in the prevention of stroke", "Aspirin lowered the rate of stroke.",
                    "Clinical Trial", 2021, "Lancet", new String[]{"Ivanov A", "Smith J"}),
            new Article("1002", null, "Aspirin and gastric bleeding: a review", "Bleeding risk grows with dose.",
                    "Review", 2015, "BMJ", new String[]{"Petrova M"}),
            new Article("1003", "PMC5003", "Statins after myocardial infarction", "Statins reduced mortality.",
                    "Review", 2023, "JAMA", new String[]{"Lee K"}),
            new Article("1004", null, "Aspirin resistance in diabetes", null,
                    "Journal Article", 2019, "Diabetes Care", new String[]{"Brown T", "Sidorov P"})));

    /** Result sets kept under their WebEnv, as usehistory=y asks. */
    private final Map<String, List<Article>> history = new HashMap<>();

    PubMedApi(StubServer server) {
        // Twenty follow-up reports of each article (no PMC copy), so a broad search runs over several pages.
        for (Article a : List.copyOf(articles)) {
            for (int n = 1; n <= 20; n++) {
                articles.add(new Article(a.pmid + "0" + n, null, a.title + ": follow-up " + n, a.abstractText,
                        a.type, a.year, a.journal, a.authors));
            }
        }
        server.route("GET", "/entrez/eutils/esearch.fcgi", false, this::search);
        server.route("GET", "/entrez/eutils/efetch.fcgi", false, this::fetch);
        server.route("GET", "/entrez/eutils/elink.fcgi", false, this::link);
        server.route("GET", "/pmc/articles/([^/]+)/pdf", false, this::pdf);
    }

    private Exchange.Reply search(Exchange ex) {
        List<Article> found = new ArrayList<>();
        for (Article article : articles) {
            if (matches(article, ex.query("term"))) found.add(article);
        }
        String webEnv = UUID.randomUUID().toString();
        history.put(webEnv, found);
        int start = Math.min(ex.queryInt("retstart", 0), found.size());
        int end = Math.min(start + ex.queryInt("retmax", 20), found.size());
        StringBuilder ids = new StringBuilder();
        for (Article article : found.subList(start, end)) ids.append("<Id>").append(article.pmid).append("</Id>");
        return xml("<eSearchResult><Count>" + found.size() + "</Count><RetMax>" + (end - start) + "</RetMax><RetStart>" + start + "</RetStart>"
                + "<QueryKey>1</QueryKey><WebEnv>" + webEnv + "</WebEnv><IdList>" + ids + "</IdList></eSearchResult>");
    }

    /** The term is the query words joined by AND with the filter parts PubMedFilter writes. */
    private boolean matches(Article article, String term) {
        if (term == null) return false;
        Matcher range = DATE_RANGE.matcher(term);
        if (range.find()) {
            // Only the years of the range are compared, so months and days are ignored, unlike
            // PubMed, which filters on full publication dates.
            if (article.year < Integer.parseInt(range.group(1)) || article.year > Integer.parseInt(range.group(2))) return false;
            term = range.replaceAll("");
        }
        String text = (article.title + " " + article.abstractText).toLowerCase(Locale.ROOT);
        // Only AND joins parts here; PubMed's OR, NOT, parentheses and unknown field tags are
        // taken as plain words that must appear in the title or abstract.
        for (String part : term.split(" AND ")) {
            part = part.trim();
            if (part.isEmpty() || part.equals("All[sb]") || part.equals("All[type]")) continue;
            if (part.endsWith("[ptyp]")) {
                // The type must equal the one stored type exactly, case included, while PubMed
                // matches case-insensitively and an article can have several types.
                if (!part.equals(article.type + "[ptyp]")) return false;
            } else if (part.equals("hasabstract[text]")) {
                if (article.abstractText == null) return false;
            } else if (part.endsWith("full text\"[sb]")) {
                if (article.pmc == null) return false;
            } else {
                for (String word : part.toLowerCase(Locale.ROOT).split("\\s+")) {
                    if (!text.contains(word)) return false;
                }
            }
        }
        return true;
    }

    private Exchange.Reply fetch(Exchange ex) {
        String webEnv = ex.query("webenv") != null ? ex.query("webenv") : ex.query("WebEnv");
        List<Article> found = history.get(webEnv);
        if (found == null) return xml("<eFetchResult><ERROR>Unable to obtain query #1</ERROR></eFetchResult>");
        int start = Math.min(ex.queryInt("retstart", 0), found.size());
        int end = Math.min(start + ex.queryInt("retmax", 20), found.size());
        StringBuilder out = new StringBuilder("<PubmedArticleSet>");
        for (Article a : found.subList(start, end)) {
            // Month is always Jan, volume is the year's last two digits and pages are always 1-9,
            // where efetch gives each record's own values.
            out.append("<PubmedArticle><MedlineCitation><PMID>").append(a.pmid).append("</PMID><Article><Journal><JournalIssue>")
                    .append("<Volume>").append(a.year % 100).append("</Volume><PubDate><Year>").append(a.year)
                    .append("</Year><Month>Jan</Month></PubDate></JournalIssue></Journal><ArticleTitle>").append(a.title)
                    .append("</ArticleTitle>");
            if (a.abstractText != null) out.append("<Abstract><AbstractText>").append(a.abstractText).append("</AbstractText></Abstract>");
            out.append("<Pagination><MedlinePgn>1-9</MedlinePgn></Pagination><AuthorList>");
            for (String author : a.authors) {
                String[] name = author.split(" ");
                out.append("<Author><LastName>").append(name[0]).append("</LastName><Initials>").append(name[1]).append("</Initials></Author>");
            }
            out.append("</AuthorList><PublicationTypeList><PublicationType>").append(a.type)
                    .append("</PublicationType></PublicationTypeList></Article><MedlineJournalInfo><MedlineTA>").append(a.journal)
                    .append("</MedlineTA></MedlineJournalInfo></MedlineCitation><PubmedData><History><PubMedPubDate PubStatus=\"pubmed\"><Year>")
                    .append(a.year).append("</Year></PubMedPubDate></History><ArticleIdList><ArticleId IdType=\"pubmed\">").append(a.pmid)
                    .append("</ArticleId>");
            if (a.pmc != null) out.append("<ArticleId IdType=\"pmc\">").append(a.pmc).append("</ArticleId>");
            out.append("</ArticleIdList></PubmedData></PubmedArticle>");
        }
        return xml(out.append("</PubmedArticleSet>").toString());
    }

    /** prlinks: for each known id, the PMC page as a free resource where the article has one. */
    private Exchange.Reply link(Exchange ex) {
        StringBuilder out = new StringBuilder("<eLinkResult><LinkSet><DbFrom>pubmed</DbFrom><IdUrlList>");
        for (String id : String.valueOf(ex.query("id")).split(",")) {
            for (Article a : articles) {
                if (!a.pmid.equals(id)) continue;
                out.append("<IdUrlSet><Id>").append(id).append("</Id>");
                // The link is a path on this server, where elink gives a full URL.
                if (a.pmc != null) out.append("<ObjUrl><Url>/pmc/articles/").append(a.pmc)
                        .append("/</Url><Attribute>free resource</Attribute></ObjUrl>");
                out.append("</IdUrlSet>");
            }
        }
        return xml(out.append("</IdUrlList></LinkSet></eLinkResult>").toString());
    }

    private Exchange.Reply pdf(Exchange ex) {
        for (Article a : articles) {
            if (ex.path(1).equals(a.pmc)) {
                // The body holds only a PDF header, the title as a comment and the end marker, not
                // a real document.
                return new Exchange.Reply(200, "application/pdf", ("%PDF-1.4\n% " + a.title + "\n%%EOF\n").getBytes(UTF_8));
            }
        }
        return Exchange.error(404, "Статья не найдена");
    }

    private static Exchange.Reply xml(String body) {
        return new Exchange.Reply(200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(UTF_8));
    }
}

/*
 * Feeds hand-written PubMed XML strings to one PubMedXmlParser and checks two paths. One is the
 * search result map for a query with no hits. The other is the fields parsed from a single
 * article.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.torlenia.models.pubmed.PubMedArticle;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PubMedXmlParserTest {

    private final PubMedXmlParser parser = new PubMedXmlParser();

    @Test
    public void searchWithoutHitsGivesCountOnly() {
        HashMap<String, Object> result = parser.parseSearchResult(
                "<eSearchResult><Count>0</Count><QueryKey>1</QueryKey><WebEnv>W</WebEnv></eSearchResult>");

        // Count must come back as an Integer equal to 0 for this assertEquals to pass. With zero
        // hits, WebEnv is not put in the map even though the XML carries one.
        assertEquals(0, result.get("Count"));
        assertFalse(result.containsKey("WebEnv"));
    }

    @Test
    public void articleUnderPmcEmbargoLosesPmcIdAndJoinsLabelledAbstract() {
        // The History holds a pmc-release date, and the test expects the pmc id to be dropped
        // while the pubmed id 42 stays.
        List<PubMedArticle> articles = parser.parseArticles("<PubmedArticleSet><PubmedArticle><MedlineCitation>"
                + "<Article><Journal><JournalIssue><Volume>7</Volume><PubDate><Year>2020</Year><Month>May</Month></PubDate></JournalIssue></Journal>"
                + "<ArticleTitle>T</ArticleTitle><Abstract><AbstractText Label=\"AIM\">a</AbstractText><AbstractText Label=\"RESULT\">b</AbstractText></Abstract>"
                + "<AuthorList><Author><LastName>Ivanov</LastName><Initials>A</Initials></Author><Author><LastName>Lee</LastName><Initials>K</Initials></Author></AuthorList></Article>"
                + "<MedlineJournalInfo><MedlineTA>BMJ</MedlineTA></MedlineJournalInfo></MedlineCitation>"
                + "<PubmedData><History><PubMedPubDate PubStatus=\"pmc-release\"/></History><ArticleIdList>"
                + "<ArticleId IdType=\"pubmed\">42</ArticleId><ArticleId IdType=\"pmc\">PMC9</ArticleId></ArticleIdList></PubmedData>"
                + "</PubmedArticle></PubmedArticleSet>");

        PubMedArticle article = articles.get(0);
        assertEquals("42", article.getPmID());
        assertNull(article.getArticleIds().get("pmc"));
        // Each labelled AbstractText becomes "LABEL: text" with a newline before and after it, so
        // the two sections give "\nAIM: a\n\nRESULT: b\n".
        assertEquals("\nAIM: a\n\nRESULT: b\n", article.getAbstractText());
        // Each author is last name, a space and initials, and authors are separated by a comma and
        // a space.
        assertEquals("Ivanov A, Lee K", article.getAuthors());
        // Year and month are each followed by a space, and there is no Day element, hence the
        // trailing space after "May".
        assertEquals("2020 May ", article.getJournalPubDate());
    }
}

/*
 * Checks that PubMedStorage keeps its data beyond one instance: an article saved and marked as a
 * favourite through one instance is read back as a favourite by a new instance on the same
 * context, and a deletion by id is seen by a third instance.
 */
package ru.torlenia.models.pubmed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PubMedStorageTest {

    @Test
    public void savedArticleSurvivesRestartWithFavoriteAndIsRemovedById() {
        Context context = RuntimeEnvironment.getApplication();
        PubMedArticle article = new PubMedArticle();
        article.addArticleId("pubmed", "1003");
        article.setTitle("Statins");
        article.setAuthors("Lee K");
        article.setJournalMedlineTA("JAMA");
        article.setJournalPubDate("2023");
        PubMedStorage storage = new PubMedStorage(context);
        storage.addArticleToStorage(article);
        storage.toggleFavorite("1003");

        // A second instance on the same context acts as a restart, so the title must be read back
        // from what the first instance stored.
        PubMedStorage reopened = new PubMedStorage(context);
        assertEquals("Statins", reopened.getFavoritesArticle().get(0).getTitle());
        reopened.deleteFromStorageByID("1003");
        assertFalse(new PubMedStorage(context).isArticleInStorage("1003"));
    }
}

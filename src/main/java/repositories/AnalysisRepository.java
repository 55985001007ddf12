/*
 * Wraps AnalysesDb in callback-style loaders. Each method queries the database on the caller's
 * thread and invokes the callback once, before returning. Results pass through unchanged: root
 * sections, then a section's subsections, then a subsection's analyses, plus single-analysis
 * lookup and text search.
 */
package repositories;

import java.util.List;

import app.database.AnalysesDb;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;

/**
 * Hands the presenters the analyses catalogue read from AnalysesDb through callbacks.
 */
public class AnalysisRepository {

    /**
     * Called synchronously from the load methods, so code after a load call runs after onLoaded.
     */
    public interface Callback<T> {
        void onLoaded(T data);
    }

    private final AnalysesDb database;

    public AnalysisRepository(AnalysesDb database) {
        this.database = database;
    }

    public void loadSections(Callback<List<AnalysisSection>> callback) {
        callback.onLoaded(database.getRootSections());
    }

    public void loadSubsections(int sectionId, Callback<List<AnalysisSection>> callback) {
        callback.onLoaded(database.getSubsections(sectionId));
    }

    public void loadAnalyses(int subsectionId, Callback<List<Analysis>> callback) {
        callback.onLoaded(database.getAnalysesBySubsection(subsectionId));
    }

    public void loadAnalysis(int analysisId, Callback<Analysis> callback) {
        callback.onLoaded(database.getAnalysis(analysisId));
    }

    /**
     * The query goes to searchAnalyses as given, with no trimming or empty check here.
     */
    public void search(String query, Callback<List<Analysis>> callback) {
        callback.onLoaded(database.searchAnalyses(query));
    }
}

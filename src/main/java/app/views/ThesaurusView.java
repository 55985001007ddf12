/*
 * Extends ErrorLoaderView with one call that hands a ThesaurusArticle to the view.
 */
package app.views;

import ru.torlenia.models.ThesaurusArticle;

public interface ThesaurusView extends ErrorLoaderView {

    void showThesaurusArticle(ThesaurusArticle thesaurusArticle);

}

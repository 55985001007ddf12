package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.ThesaurusSectionPresenter;

/**
 * Has one provider, which builds the fragment's presenter with createPresenter and stores it in
 * the fragment's public presenter field.
 */
public class ArticlePresenterBinder extends g_2<ThesaurusArticlesFragment> {

    @Override
    public List<a_2<ThesaurusArticlesFragment>> a() {
        List<a_2<ThesaurusArticlesFragment>> result = new ArrayList<>(1);
        result.add(new ArticlePresenterProvider());
        return result;
    }

    public class ArticlePresenterProvider extends a_2<ThesaurusArticlesFragment> {

        public ArticlePresenterProvider() {
            super("presenter", b_2.LOCAL, null, ThesaurusSectionPresenter.class);
        }

        @Override
        public void a(ThesaurusArticlesFragment fragment, d_2 presenter) {
            // The cast fails unless the field stays typed as ThesaurusSectionPresenter, the same
            // class passed in the constructor above.
            fragment.presenter = (ThesaurusSectionPresenter) presenter;
        }

        @Override
        public d_2<?> e(ThesaurusArticlesFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

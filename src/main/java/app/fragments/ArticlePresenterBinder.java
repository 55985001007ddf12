/*
 * Moxy binder for ThesaurusArticlesFragment that declares a single presenter field named
 * "presenter" of type ThesaurusSectionPresenter with a null tag. Moxy obtains the instance through
 * the fragment's createPresenter and writes it back through bind.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.ThesaurusSectionPresenter;

public class ArticlePresenterBinder extends PresenterBinder<ThesaurusArticlesFragment> {

    @Override
    public List<PresenterField<? super ThesaurusArticlesFragment>> getPresenterFields() {
        List<PresenterField<? super ThesaurusArticlesFragment>> result = new ArrayList<>(1);
        result.add(new ArticlePresenterProvider());
        return result;
    }

    public class ArticlePresenterProvider extends PresenterField<ThesaurusArticlesFragment> {

        public ArticlePresenterProvider() {
            // The name, tag and presenter class passed here describe the one field this binder
            // manages.
            super("presenter", null, ThesaurusSectionPresenter.class);
        }

        @Override
        public void bind(ThesaurusArticlesFragment fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter only returns what createPresenter builds.
            fragment.presenter = (ThesaurusSectionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ThesaurusArticlesFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

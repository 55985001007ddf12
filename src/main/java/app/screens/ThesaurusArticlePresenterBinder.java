/*
 * Lets moxy create an ElsThesaurusPresenter through the fragment's package-private createPresenter
 * and assign it to the fragment's presenter field. The article id that the presenter needs comes
 * from the fragment's arguments, so the fragment must already have them when providePresenter
 * runs.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.ElsThesaurusPresenter;

import java.util.ArrayList;
import java.util.List;

public class ThesaurusArticlePresenterBinder extends PresenterBinder<ThesaurusArticleFragment> {

    @Override
    public List<PresenterField<? super ThesaurusArticleFragment>> getPresenterFields() {
        List<PresenterField<? super ThesaurusArticleFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterField<ThesaurusArticleFragment> {

        public Binding() {
            super("presenter", null, ElsThesaurusPresenter.class);
        }


        @Override
        public void bind(ThesaurusArticleFragment target, MvpPresenter presenter) {
            // The cast succeeds only for the ElsThesaurusPresenter class declared in the
            // constructor.
            target.presenter = (ElsThesaurusPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ThesaurusArticleFragment target) {
            return target.createPresenter();
        }
    }
}

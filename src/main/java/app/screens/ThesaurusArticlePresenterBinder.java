package app.screens;

import mvp.Presenter;
import mvp.PresenterFactory;
import presenter.PresenterBinding;
import presenter.PresenterScope;
import presentation.ThesaurusArticlePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for ThesaurusArticleFragment. The presenter is built by
 * the fragment and stored in its package-visible presenter field.
 */
public class ThesaurusArticlePresenterBinder extends PresenterFactory<ThesaurusArticleFragment> {

    @Override
    public List<PresenterBinding<ThesaurusArticleFragment>> createBindings() {
        List<PresenterBinding<ThesaurusArticleFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterBinding<ThesaurusArticleFragment> {

        public Binding() {
            super("presenter", PresenterScope.LOCAL, null, ThesaurusArticlePresenter.class);
        }


        @Override
        public void setPresenter(ThesaurusArticleFragment target, Presenter presenter) {
            // The cast relies on the ThesaurusArticlePresenter class passed to the super
            // constructor.
            target.presenter = (ThesaurusArticlePresenter) presenter;
        }

        @Override
        public Presenter<?> getPresenter(ThesaurusArticleFragment target) {
            return target.createPresenter();
        }
    }
}

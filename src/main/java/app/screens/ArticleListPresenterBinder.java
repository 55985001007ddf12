/*
 * Lets moxy obtain an ArticleListPresenter from SearchCityFragment.createPresenter and then store
 * it in that fragment's presenter field. The fragment type and the presenter type appear in the
 * constructor, bind and providePresenter, and all of them have to agree.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presentation.ArticleListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenterBinder extends PresenterBinder<SearchCityFragment> {

    @Override
    public List<PresenterField<? super SearchCityFragment>> getPresenterFields() {
        List<PresenterField<? super SearchCityFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterField<SearchCityFragment> {

        public Binding() {
            super("presenter", null, ArticleListPresenter.class);
        }


        @Override
        public void bind(SearchCityFragment target, MvpPresenter presenter) {
            // The cast succeeds only for the ArticleListPresenter class declared in the
            // constructor above.
            target.presenter = (ArticleListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchCityFragment target) {
            return target.createPresenter();
        }
    }
}

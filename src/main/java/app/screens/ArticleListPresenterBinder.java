package app.screens;

import mvp.Presenter;
import mvp.PresenterFactory;
import presenter.PresenterBinding;
import presenter.PresenterScope;
import presentation.ArticleListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds an ArticleListPresenter into SearchCityFragment. The fragment's presenter field must
 * accept that type for the cast below to succeed.
 */
public class ArticleListPresenterBinder extends PresenterFactory<SearchCityFragment> {

    @Override
    public List<PresenterBinding<SearchCityFragment>> createBindings() {
        List<PresenterBinding<SearchCityFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterBinding<SearchCityFragment> {

        public Binding() {
            super("presenter", PresenterScope.LOCAL, null, ArticleListPresenter.class);
        }


        @Override
        public void setPresenter(SearchCityFragment target, Presenter presenter) {
            target.presenter = (ArticleListPresenter) presenter;
        }

        @Override
        public Presenter<?> getPresenter(SearchCityFragment target) {
            return target.createPresenter();
        }
    }
}

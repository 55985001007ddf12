/*
 * Moxy binder for NewsSearchFragment, exposing one field called "presenter" of type
 * NewsSearchPresenter with a null tag. The presenter comes from the fragment's createPresenter,
 * and bind assigns it to the fragment's public field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.NewsSearchPresenter;

public class NewsSearchPresenterBinder extends PresenterBinder<NewsSearchFragment> {

    @Override
    public List<PresenterField<? super NewsSearchFragment>> getPresenterFields() {
        List<PresenterField<? super NewsSearchFragment>> result = new ArrayList<>(1);
        result.add(new PresenterProvider());
        return result;
    }

    public class PresenterProvider extends PresenterField<NewsSearchFragment> {

        public PresenterProvider() {
            // Field name, null tag and presenter class identify the single presenter this binder
            // creates and binds.
            super("presenter", null, NewsSearchPresenter.class);
        }

        @Override
        public void bind(NewsSearchFragment fragment, MvpPresenter presenter) {
            fragment.presenter = (NewsSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewsSearchFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

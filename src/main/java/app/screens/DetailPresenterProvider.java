/*
 * Connects NewsListFragment to the Moxy presenter mechanism through a single PresenterField named
 * "presenter" with a null tag. providePresenter obtains a NewsListPresenter from the fragment's
 * createPresenter, and bind writes the presenter it is given into the fragment's public presenter
 * field.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import sf.NewsListPresenter;

import java.util.ArrayList;
import java.util.List;

public class DetailPresenterProvider extends PresenterBinder<NewsListFragment> {
    @Override
    public List<PresenterField<? super NewsListFragment>> getPresenterFields() {
        List<PresenterField<? super NewsListFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<NewsListFragment> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in bind().
            super("presenter", null, NewsListPresenter.class);
        }

        @Override
        public void bind(NewsListFragment fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter() returns what createPresenter gives, a NewsListPresenter.
            fragment.presenter = (NewsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewsListFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

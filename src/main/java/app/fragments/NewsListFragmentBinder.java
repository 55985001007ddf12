/*
 * Lets Moxy supply NewsListFragment with a NewsListPresenter. One PresenterBinding is listed; its
 * providePresenter defers to the fragment's createPresenter, and its bind stores the result in the
 * fragment.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.NewsListPresenter;

/**
 * The "presenter" tag and the direct field write tie this to NewsListFragment.presenter, which
 * must stay public and keep its name.
 */
public class NewsListFragmentBinder extends PresenterBinder<NewsListFragment> {
    @Override
    public List<PresenterField<? super NewsListFragment>> getPresenterFields() {
        List<PresenterField<? super NewsListFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<NewsListFragment> {
        public PresenterBinding() {
            // NewsListPresenter.class here must match the cast in bind, or binding throws
            // ClassCastException.
            super("presenter", null, NewsListPresenter.class);
        }

        @Override
        public void bind(NewsListFragment target, MvpPresenter presenter) {
            target.presenter = (NewsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewsListFragment target) {
            // This is called on the fragment passed in, so createPresenter must be reachable from
            // this package.
            return target.createPresenter();
        }
    }
}

package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.NewsListPresenter;

/**
 * The "presenter" tag and the direct field write tie this to NewsListFragment.presenter, which
 * must stay public and keep its name.
 */
public class SearchMvpDelegate extends g_2<NewsListFragment> {
    @Override
    public List<a_2<NewsListFragment>> a() {
        List<a_2<NewsListFragment>> bindings = new ArrayList<>(1);
        bindings.add(new SearchPresenterBinding());
        return bindings;
    }

    public class SearchPresenterBinding extends a_2<NewsListFragment> {
        public SearchPresenterBinding() {
            super("presenter", b_2.LOCAL, null, NewsListPresenter.class);
        }

        @Override
        public void a(NewsListFragment target, d_2 presenter) {
            target.presenter = (NewsListPresenter) presenter;
        }

        @Override
        public d_2<?> e(NewsListFragment target) {
            return target.createPresenter();
        }
    }
}

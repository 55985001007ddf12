package app.screens;

import e2.d_2;
import e2.g_2;
import f2.b_2;
import sf.NewsListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills NewsListFragment.presenter: the list holds exactly one binding, which builds the presenter
 * through the fragment's createPresenter.
 */
public class DetailPresenterProvider extends g_2<NewsListFragment> {
    @Override
    public List<f2.a_2<NewsListFragment>> a() {
        List<f2.a_2<NewsListFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<NewsListFragment> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in a().
            super("presenter", b_2.LOCAL, null, NewsListPresenter.class);
        }

        @Override
        public void a(NewsListFragment fragment, d_2 presenter) {
            // The cast holds because e() returns what createPresenter gives, a NewsListPresenter.
            fragment.presenter = (NewsListPresenter) presenter;
        }

        @Override
        public d_2<?> e(NewsListFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.NewsSearchPresenter;

/**
 * Has one provider, which builds the fragment's presenter with createPresenter and stores it in
 * the fragment's public presenter field.
 */
public class NewsSearchPresenterBinder extends g_2<NewsSearchFragment> {

    @Override
    public List<a_2<NewsSearchFragment>> a() {
        List<a_2<NewsSearchFragment>> result = new ArrayList<>(1);
        result.add(new PresenterProvider());
        return result;
    }

    public class PresenterProvider extends a_2<NewsSearchFragment> {

        public PresenterProvider() {
            super("presenter", b_2.LOCAL, null, NewsSearchPresenter.class);
        }

        @Override
        public void a(NewsSearchFragment fragment, d_2 presenter) {
            // The cast fails unless the class in the constructor above and the field type both
            // stay NewsSearchPresenter.
            fragment.presenter = (NewsSearchPresenter) presenter;
        }

        @Override
        public d_2<?> e(NewsSearchFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

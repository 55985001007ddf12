package app.screens;

import e2.d_2;
import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.TelvaTixPresenter2;

// Binds the presenter field of RegionsSelectFragment.
public class NewsListPresenterProvider extends g_2<RegionsSelectFragment> {

    @Override
    public List<f2.a_2<RegionsSelectFragment>> a() {
        List<f2.a_2<RegionsSelectFragment>> result = new ArrayList<>(1);
        result.add(new NewsListPresenterBinding());
        return result;
    }

    public class NewsListPresenterBinding extends f2.a_2<RegionsSelectFragment> {
        public NewsListPresenterBinding() {
            // The field name "presenter" and TelvaTixPresenter2 have to match the
            // target's field and the cast below.
            super("presenter", f2.b_2.LOCAL, null, TelvaTixPresenter2.class);
        }

        @Override
        public void a(RegionsSelectFragment target, d_2 presenter) {
            // The cast throws ClassCastException if any other presenter type is passed.
            target.presenter = (TelvaTixPresenter2) presenter;
        }

        @Override
        public d_2<?> e(RegionsSelectFragment target) {
            return target.createPresenter();
        }
    }
}

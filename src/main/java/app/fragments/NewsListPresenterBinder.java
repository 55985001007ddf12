package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import presenters.RegionsPresenter;

/**
 * Registers one LOCAL binding, named "presenter", for RegionsSelectFragment. The presenter is
 * created by the fragment's createPresenter and written back to its presenter field.
 */
public class NewsListPresenterBinder extends g_2<RegionsSelectFragment> {
    @Override
    public List<r1.a_2<RegionsSelectFragment>> a() {
        List<r1.a_2<RegionsSelectFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends r1.a_2<RegionsSelectFragment> {

        public PresenterBinding() {
            super("presenter", r1.b_2.LOCAL, null, RegionsPresenter.class);
        }

        @Override
        public d_2<?> e(RegionsSelectFragment target) {
            return target.createPresenter();
        }

        @Override
        public void a(RegionsSelectFragment target, d_2 presenter) {
            // The cast matches RegionsPresenter.class, as given to the constructor.
            target.presenter = (RegionsPresenter) presenter;
        }
    }
}

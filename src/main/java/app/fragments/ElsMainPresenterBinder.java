package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;
import r1.a_2;
import r1.b_2;
import presenters.ThesaurusSectionsPresenter;

/**
 * Supplies the presenter for ElsMainFragment. It writes the package-private presenter field
 * directly, so the field must stay non-private.
 */
public class ElsMainPresenterBinder extends g_2<ElsMainFragment> {

    public ElsMainPresenterBinder() {
        super();
    }

    @Override
    public List<a_2<ElsMainFragment>> a() {
        List<a_2<ElsMainFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new ElsMainPresenterBinding());

        return mBindings;
    }

    public class ElsMainPresenterBinding extends a_2<ElsMainFragment> {

        public ElsMainPresenterBinding() {
            super("presenter", b_2.LOCAL, null, ThesaurusSectionsPresenter.class);
        }

        @Override
        public void a(ElsMainFragment target, d_2 value) {
            // The cast requires a ThesaurusSectionsPresenter.
            target.presenter = (ThesaurusSectionsPresenter) value;
        }

        @Override
        public d_2<?> e(ElsMainFragment target) {
            // Delegates creation to ElsMainFragment.createPresenter().
            return target.createPresenter();
        }

    }

}

package app.specialization.filter;

import partnership.SpecializationsPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Supplies the presenter bindings for SpecializationFilterFragment; this binder declares exactly
 * one.
 */
public class SpecializationPresenterBinder extends g_2<SpecializationFilterFragment> {

    @Override
    public List<a_2<SpecializationFilterFragment>> a() {
        List<a_2<SpecializationFilterFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    /**
     * Creates the fragment's local presenter and assigns it to the fragment's presenter field.
     */
    public class PresenterBinding extends a_2<SpecializationFilterFragment> {

        public PresenterBinding() {
            // "presenter" matches the fragment field that method a assigns.
            super("presenter", b_2.LOCAL, null, SpecializationsPresenter.class);
        }

        @Override
        public void a(SpecializationFilterFragment in, d_2 presenter) {
            // The cast throws ClassCastException if the supplied presenter is not a
            // SpecializationsPresenter.
            in.presenter = ((SpecializationsPresenter) presenter);
        }

        @Override
        public d_2<?> e(SpecializationFilterFragment in) {
            // createPresenter is package-private, so this binder must stay in the fragment's
            // package.
            return in.createPresenter();
        }

    }

}

package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;
import r1.a_2;
import r1.b_2;
import presenters.AnalysisSlisPresenter;

/**
 * Supplies the presenter for AnalysisSlisFragment. The code writes target.presenter directly, so
 * that field must not become private.
 */
public class AnalysisSlisPresenterBinder extends g_2<AnalysisSlisFragment> {

    public AnalysisSlisPresenterBinder() {
        super();
    }

    @Override
    public List<a_2<AnalysisSlisFragment>> a() {
        // The list holds exactly one binding, hence capacity 1.
        List<a_2<AnalysisSlisFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new AnalysisSlisPresenterBinding());

        return mBindings;
    }

    public class AnalysisSlisPresenterBinding extends a_2<AnalysisSlisFragment> {

        public AnalysisSlisPresenterBinding() {
            super("presenter", b_2.LOCAL, null, AnalysisSlisPresenter.class);
        }

        @Override
        public void a(AnalysisSlisFragment target, d_2 value) {
            target.presenter = (AnalysisSlisPresenter) value;
        }

        @Override
        public d_2<?> e(AnalysisSlisFragment target) {
            // Creation is delegated to the fragment, whose createPresenter() reads its arguments.
            return target.createPresenter();
        }

    }

}

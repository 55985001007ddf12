package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;
import r1.a_2;
import r1.b_2;
import presenters.AnalysisSectionPresenter;

/**
 * Supplies the presenter for AnalysesFragment. The code assigns target.presenter directly, so that
 * field must stay accessible here.
 */
public class AnalysesPresenterBinder extends g_2<AnalysesFragment> {

    public AnalysesPresenterBinder() {
        super();
    }

    @Override
    public List<a_2<AnalysesFragment>> a() {
        List<a_2<AnalysesFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new AnalysesPresenterBinding());

        return mBindings;
    }

    public class AnalysesPresenterBinding extends a_2<AnalysesFragment> {

        public AnalysesPresenterBinding() {
            super("presenter", b_2.LOCAL, null, AnalysisSectionPresenter.class);
        }

        @Override
        public void a(AnalysesFragment target, d_2 value) {
            // The cast requires the value to be an AnalysisSectionPresenter.
            target.presenter = (AnalysisSectionPresenter) value;
        }

        @Override
        public d_2<?> e(AnalysesFragment target) {
            // Delegates to createPresenter(), which reads the section argument and needs a
            // context.
            return target.createPresenter();
        }

    }

}

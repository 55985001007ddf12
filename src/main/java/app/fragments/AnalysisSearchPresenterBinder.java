/*
 * Hooks AnalysisSearchFragment into Moxy with one presenter field. providePresenter asks the
 * fragment's createPresenter for a new AnalysisSearchPresenter, and bind stores the presenter Moxy
 * hands back in the fragment's public field. The fragment's presenter stays null until bind has
 * run.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import presenters.AnalysisSearchPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AnalysisSearchPresenterBinder extends PresenterBinder<AnalysisSearchFragment> {

    @Override
    public List<PresenterField<? super AnalysisSearchFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysisSearchFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterProvider());
        return presenters;
    }

    public class PresenterProvider extends PresenterField<AnalysisSearchFragment> {

        public PresenterProvider() {
            // Tag "presenter" with a null id; the class named here is the one bind casts to.
            super("presenter", null, AnalysisSearchPresenter.class);
        }

        @Override
        public void bind(AnalysisSearchFragment instance, MvpPresenter presenter) {
            // The cast must match the fragment's field type, AnalysisSearchPresenter.
            instance.presenter = (AnalysisSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisSearchFragment instance) {
            return instance.createPresenter();
        }
    }
}

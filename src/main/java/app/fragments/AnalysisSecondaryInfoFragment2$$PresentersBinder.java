package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.AnalysisListPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class AnalysisSecondaryInfoFragment2$$PresentersBinder extends PresenterBinder<AnalysisSecondaryInfoFragment2> {

    @Override
    public List<PresenterField<? super AnalysisSecondaryInfoFragment2>> getPresenterFields() {
        List<PresenterField<? super AnalysisSecondaryInfoFragment2>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AnalysisSecondaryInfoFragment2> {

        public PresenterBinding() {
            super("presenter", null, AnalysisListPresenter.class);
        }

        @Override
        public void bind(AnalysisSecondaryInfoFragment2 target, MvpPresenter presenter) {
            target.presenter = (AnalysisListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisSecondaryInfoFragment2 target) {
            return target.createPresenter();
        }
    }
}

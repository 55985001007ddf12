/*
 * Lets moxy create a CovidNewsPresenter through the fragment's package-private createPresenter and
 * write it into the fragment's package-private presenter field. Both members are reachable only
 * because this binder sits in the same package.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.CovidNewsPresenter;

import java.util.ArrayList;
import java.util.List;

public class CovidInfoPresenterBinder extends PresenterBinder<CovidInfoFragment> {

    @Override
    public List<PresenterField<? super CovidInfoFragment>> getPresenterFields() {
        List<PresenterField<? super CovidInfoFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterField<CovidInfoFragment> {

        public Binding() {
            super("presenter", null, CovidNewsPresenter.class);
        }


        @Override
        public void bind(CovidInfoFragment target, MvpPresenter presenter) {
            // The cast succeeds only for the CovidNewsPresenter class declared in the constructor.
            target.presenter = (CovidNewsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CovidInfoFragment target) {
            return target.createPresenter();
        }
    }
}

/*
 * Lets moxy create and inject the presenter of RegionsSelectFragment. getPresenterFields returns a
 * single field entry, which builds the presenter through the fragment's createPresenter and stores
 * it in the fragment's presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.RegionsPresenter;

public class NewsListPresenterBinder extends PresenterBinder<RegionsSelectFragment> {
    @Override
    public List<PresenterField<? super RegionsSelectFragment>> getPresenterFields() {
        List<PresenterField<? super RegionsSelectFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<RegionsSelectFragment> {

        public PresenterBinding() {
            // Identifies the target field as "presenter", holding a RegionsPresenter.
            super("presenter", null, RegionsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(RegionsSelectFragment target) {
            return target.createPresenter();
        }

        @Override
        public void bind(RegionsSelectFragment target, MvpPresenter presenter) {
            // The cast succeeds only when the provided presenter is a RegionsPresenter.
            target.presenter = (RegionsPresenter) presenter;
        }
    }
}

/*
 * Lets Moxy fill the presenter field of ListScreenFragment. getPresenterFields returns one
 * binding, whose providePresenter asks the fragment's createPresenter for a new instance and whose
 * bind writes the given presenter into target.presenter.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.ListScreenPresenter;

public class ListPresenterBinder extends PresenterBinder<ListScreenFragment> {

    @Override
    public List<PresenterField<? super ListScreenFragment>> getPresenterFields() {
        // The list is sized for the single presenter field.
        List<PresenterField<? super ListScreenFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<ListScreenFragment> {
        public PresenterBinding() {
            // The field name string must match the field assigned in bind().
            super("presenter", null, ListScreenPresenter.class);
        }

        @Override
        public void bind(ListScreenFragment target, MvpPresenter presenter) {
            // A raw MvpPresenter is cast to the class named in the constructor.
            target.presenter = (ListScreenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ListScreenFragment target) {
            return target.createPresenter();
        }
    }
}

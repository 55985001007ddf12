/*
 * Connects SettingsFragment to Moxy with one PresenterField, declared with the
 * VidalDbSettingsPresenter class and a null presenter id. providePresenter delegates creation to
 * the fragment's createPresenter, and bind stores the result in the fragment's presenter field,
 * which must stay reachable from this package.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.VidalDbSettingsPresenter;

public class SettingsPresenterBinder extends PresenterBinder<SettingsFragment> {

    public SettingsPresenterBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super SettingsFragment>> getPresenterFields() {
        List<PresenterField<? super SettingsFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new SettingsPresenterBinding());

        return mBindings;
    }

    public class SettingsPresenterBinding extends PresenterField<SettingsFragment> {

        public SettingsPresenterBinding() {
            super("presenter", null, VidalDbSettingsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter value) {
            // The cast mirrors the class passed to the PresenterField constructor above.
            target.presenter = (VidalDbSettingsPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            return target.createPresenter();
        }

    }

}

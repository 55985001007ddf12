/*
 * Registers ElsMainFragment with Moxy through one PresenterField, declared with the
 * ThesaurusSectionsPresenter class and a null presenter id. providePresenter delegates to the
 * fragment's package-private createPresenter. bind assigns the package-private presenter field, so
 * both only work from this same package.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.ThesaurusSectionsPresenter;

public class ElsMainPresenterBinder extends PresenterBinder<ElsMainFragment> {

    public ElsMainPresenterBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super ElsMainFragment>> getPresenterFields() {
        List<PresenterField<? super ElsMainFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new ElsMainPresenterBinding());

        return mBindings;
    }

    public class ElsMainPresenterBinding extends PresenterField<ElsMainFragment> {

        public ElsMainPresenterBinding() {
            super("presenter", null, ThesaurusSectionsPresenter.class);
        }

        @Override
        public void bind(ElsMainFragment target, MvpPresenter value) {
            // The cast must keep matching the class given to the constructor above.
            target.presenter = (ThesaurusSectionsPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(ElsMainFragment target) {
            return target.createPresenter();
        }

    }

}

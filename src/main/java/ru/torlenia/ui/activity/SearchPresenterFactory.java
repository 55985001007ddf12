/*
 * Binds a SearchPresenter to ElsMainFragment, a fragment rather than an activity, through Moxy's
 * single-binding list. The fragment's createPresenter builds the instance, and bind assigns it to
 * the fragment's presenter field.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.SearchPresenter;

public class SearchPresenterFactory extends PresenterBinder<ElsMainFragment> {
    @Override
    public List<PresenterField<? super ElsMainFragment>> getPresenterFields() {
        List<PresenterField<? super ElsMainFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<ElsMainFragment> {

        public PresenterBinding() {
            super("presenter", null, SearchPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ElsMainFragment target) {
            return target.createPresenter();
        }

        @Override
        public void bind(ElsMainFragment target, MvpPresenter presenter) {
            // The cast depends on createPresenter returning a SearchPresenter; a mismatch throws
            // ClassCastException.
            target.presenter = (SearchPresenter) presenter;
        }
    }
}

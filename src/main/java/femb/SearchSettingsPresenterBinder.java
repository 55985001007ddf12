/*
 * Tells the Moxy library how to supply and attach the presenter of SearchSettingsFragment. Moxy
 * gets the single declared field from getPresenterFields, obtains the presenter through
 * fragment.createPresenter() in providePresenter, and stores it in fragment.presenter in bind.
 */
package femb;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import presenters.FembSearchFilterPresenter;

public class SearchSettingsPresenterBinder extends PresenterBinder<SearchSettingsFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super SearchSettingsFragment>> getPresenterFields() {
        final List<moxy.presenter.PresenterField<? super SearchSettingsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterField());
        return list;
    }

    public class PresenterField extends moxy.presenter.PresenterField<SearchSettingsFragment> {

        public PresenterField() {
            // "presenter" names the fragment field assigned in bind.
            super("presenter", null, FembSearchFilterPresenter.class);
        }

        @Override
        public void bind(SearchSettingsFragment fragment, MvpPresenter presenter) {
            fragment.presenter = (FembSearchFilterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchSettingsFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

package femb;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenterFactory;
import mvp.Presenter;

import mvp.binding.PresenterBinding;
import mvp.binding.PresenterScope;

import presenters.FembSearchFilterPresenter;

/**
 * Supplies the single binding that puts a FembSearchFilterPresenter into SearchSettingsFragment.
 */
public class SearchSettingsPresenterBinder extends BasePresenterFactory<SearchSettingsFragment> {

    @Override
    public List<PresenterBinding<SearchSettingsFragment>> createBindings() {
        final List<PresenterBinding<SearchSettingsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterField());
        return list;
    }

    public class PresenterField extends PresenterBinding<SearchSettingsFragment> {

        public PresenterField() {
            // "presenter" names the fragment field assigned in setPresenter.
            super("presenter", PresenterScope.LOCAL, null, FembSearchFilterPresenter.class);
        }

        @Override
        public void setPresenter(SearchSettingsFragment fragment, Presenter presenter) {
            fragment.presenter = (FembSearchFilterPresenter) presenter;
        }

        @Override
        public Presenter<?> getPresenter(SearchSettingsFragment fragment) {
            // New presenters come from the fragment's createPresenter.
            return fragment.createPresenter();
        }
    }
}

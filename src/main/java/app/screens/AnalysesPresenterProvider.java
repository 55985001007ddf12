/*
 * Connects AnalysesFragment to the Moxy presenter mechanism. getPresenterFields returns one
 * PresenterField registered under the name "presenter" with a null tag. providePresenter asks the
 * fragment for a new AnalysesPresenter through createPresenter, and bind stores the given
 * presenter in the fragment's public presenter field.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import sf.AnalysesPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnalysesPresenterProvider extends PresenterBinder<AnalysesFragment> {
    @Override
    public List<PresenterField<? super AnalysesFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysesFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AnalysesFragment> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in bind().
            super("presenter", null, AnalysesPresenter.class);
        }

        @Override
        public void bind(AnalysesFragment fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter() returns what createPresenter gives, an AnalysesPresenter.
            fragment.presenter = (AnalysesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysesFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

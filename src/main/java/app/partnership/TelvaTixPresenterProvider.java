/*
 * Gives Moxy one presenter binding for TelvaTixDocumentsContainerActivity: providePresenter asks
 * the activity's own createPresenter to build the presenter, and bind writes it into the
 * activity's presenter field, the same pattern the address screens use.
 */
package app.partnership;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.ui.activity.telvatix.TelvaTixDocumentsContainerActivity;

import partnershippresenters.TelvaTixPresenter;

public class TelvaTixPresenterProvider extends PresenterBinder<TelvaTixDocumentsContainerActivity> {
    @Override
    public List<PresenterField<? super TelvaTixDocumentsContainerActivity>> getPresenterFields() {
        List<PresenterField<? super TelvaTixDocumentsContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new TelvaTixPresenterBinding());
        return bindings;
    }

    public class TelvaTixPresenterBinding extends PresenterField<TelvaTixDocumentsContainerActivity> {

        public TelvaTixPresenterBinding() {
                // Registers under the tag "presenter" with no presenter id, for the
                // TelvaTixPresenter class.
                super("presenter", null, TelvaTixPresenter.class);
            }

        @Override
        public void bind(TelvaTixDocumentsContainerActivity host, MvpPresenter presenter) {
                // The cast expects the presenter made by providePresenter; any other type fails
                // with ClassCastException.
                host.presenter = (TelvaTixPresenter) presenter;
            }

        @Override
        public MvpPresenter<?> providePresenter(TelvaTixDocumentsContainerActivity host) {
                // How the presenter is built is left to the activity; this binding only forwards
                // the call.
                return host.createPresenter();
            }
    }
}

/*
 * Connects VidalDownloadFragment2 to the Moxy presenter mechanism with one PresenterField named
 * "presenter" and a null tag. providePresenter asks the fragment for a VidalDownloadPresenter2 via
 * createPresenter, and bind stores the presenter it receives in the fragment's public presenter
 * field.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import sf.VidalDownloadPresenter2;

import java.util.ArrayList;
import java.util.List;

public class HandbookPresenterProvider extends PresenterBinder<VidalDownloadFragment2> {
    @Override
    public List<PresenterField<? super VidalDownloadFragment2>> getPresenterFields() {
        List<PresenterField<? super VidalDownloadFragment2>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<VidalDownloadFragment2> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in bind().
            super("presenter", null, VidalDownloadPresenter2.class);
        }

        @Override
        public void bind(VidalDownloadFragment2 fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter() returns what createPresenter gives, a
            // VidalDownloadPresenter2.
            fragment.presenter = (VidalDownloadPresenter2) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VidalDownloadFragment2 fragment) {
            return fragment.createPresenter();
        }
    }
}

/*
 * Lets Moxy fill the fragment's public presenter field. The single binding asks the fragment's
 * createPresenter for a new instance in providePresenter, and bind stores the instance Moxy hands
 * back into target.presenter.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.HandbookUnknownDownloadErrorPresenter;

public class HandbookUnknownDownloadErrorPresenterBinder extends PresenterBinder<HandbookUnknownDownloadErrorFragment> {

    @Override
    public List<PresenterField<? super HandbookUnknownDownloadErrorFragment>> getPresenterFields() {
        // The capacity is 1 because exactly one presenter field is bound.
        List<PresenterField<? super HandbookUnknownDownloadErrorFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<HandbookUnknownDownloadErrorFragment> {
        public PresenterBinding() {
            // "presenter" names the public field assigned in bind().
            super("presenter", null, HandbookUnknownDownloadErrorPresenter.class);
        }

        @Override
        public void bind(HandbookUnknownDownloadErrorFragment target, MvpPresenter presenter) {
            // The cast is unchecked, since MvpPresenter arrives as a raw type, and relies on the
            // presenter class given in the constructor.
            target.presenter = (HandbookUnknownDownloadErrorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HandbookUnknownDownloadErrorFragment target) {
            return target.createPresenter();
        }
    }
}

/*
 * Tells Moxy how to create ImagesFragment's presenter and hand it to the fragment: a single
 * PresenterBinding builds it through ImagesFragment.createPresenter, so the fragment's arguments
 * are available, and bind stores it in the fragment's package-visible presenter field.
 */
package survey;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.ImagesAnswerPresenter;

public class ImagesPresenterProvider extends PresenterBinder<ImagesFragment> {
    @Override
    public List<PresenterField<? super ImagesFragment>> getPresenterFields() {
        // The capacity is 1 because exactly one presenter field is bound.
        List<PresenterField<? super ImagesFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());

        return bindings;
    }

    public class PresenterBinding extends PresenterField<ImagesFragment> {
        public PresenterBinding() {
            super("presenter", null, ImagesAnswerPresenter.class);
        }

        @Override
        public void bind(ImagesFragment target, MvpPresenter presenter) {
            // Writes the field directly, which works only while the field stays non-private in
            // this package.
            target.presenter = (ImagesAnswerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ImagesFragment target) {
            // Delegates to the fragment so the presenter can be built from the fragment's
            // arguments and activity.
            return target.createPresenter();
        }
    }
}

/*
 * Lets the Moxy presenter machinery fill ImagesAnswerFragment's package-private presenter field.
 * getPresenterFields reports a single binding, whose providePresenter builds the presenter through
 * the fragment's createPresenter and whose bind assigns it to the field. This is why the
 * fragment's presenter field and createPresenter are package-private rather than private.
 */
package survey2;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import survey.SurveyPhotoPresenter;

public class ImagesAnswerPresenterProvider extends PresenterBinder<ImagesAnswerFragment> {

    @Override
    public List<PresenterField<? super ImagesAnswerFragment>> getPresenterFields() {
        // Exactly one field is bound, so the list is sized for one entry.
        List<PresenterField<? super ImagesAnswerFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ImagesAnswerPresenterBinding());
        return presenterBindings;
    }

    public class ImagesAnswerPresenterBinding extends PresenterField<ImagesAnswerFragment> {

        public ImagesAnswerPresenterBinding() {
            // Describes the field with the tag "presenter", no explicit presenter id, and
            // SurveyPhotoPresenter as its type.
            super("presenter", null, SurveyPhotoPresenter.class);
        }

        @Override
        public void bind(ImagesAnswerFragment target, MvpPresenter presenter) {
            // The cast matches the type declared in the constructor.
            target.presenter = (SurveyPhotoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ImagesAnswerFragment target) {
            return target.createPresenter();
        }
    }
}

package survey2;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import survey.SurveyPhotoPresenter;

/**
 * Supplies the single binding that builds the presenter through createPresenter and assigns it to
 * the fragment.
 */
public class ImagesAnswerPresenterProvider extends g_2<ImagesAnswerFragment> {

    @Override
    public List<a_2<ImagesAnswerFragment>> a() {
        List<a_2<ImagesAnswerFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ImagesAnswerPresenterBinding());
        return presenterBindings;
    }

    public class ImagesAnswerPresenterBinding extends a_2<ImagesAnswerFragment> {

        public ImagesAnswerPresenterBinding() {
            super("presenter", b_2.LOCAL, null, SurveyPhotoPresenter.class);
        }

        @Override
        public void a(ImagesAnswerFragment target, d_2 presenter) {
            // Assigns the package-private field directly, so the field must not become private.
            target.presenter = (SurveyPhotoPresenter) presenter;
        }

        @Override
        public d_2<?> e(ImagesAnswerFragment target) {
            return target.createPresenter();
        }
    }
}

package survey;

import e2.d_2;

import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import presenters.ImagesAnswerPresenter;

/**
 * Supplies the single presenter binding for ImagesFragment, written into its package-private
 * presenter field.
 */
public class ImagesPresenterProvider extends e2.g_2<ImagesFragment> {
    @Override
    public List<f2.a_2<ImagesFragment>> a() {
        List<f2.a_2<ImagesFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());

        return bindings;
    }

    public class PresenterBinding extends f2.a_2<ImagesFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, ImagesAnswerPresenter.class);
        }

        /**
         * Renaming the presenter field or createPresenter in ImagesFragment requires updating
         * these two methods.
         */
        @Override
        public void a(ImagesFragment target, d_2 presenter) {
            target.presenter = (ImagesAnswerPresenter) presenter;
        }

        @Override
        public d_2<?> e(ImagesFragment target) {
            return target.createPresenter();
        }
    }
}

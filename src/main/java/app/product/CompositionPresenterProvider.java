package app.product;

import java.util.ArrayList;
import java.util.List;

import app.nestle.NestleComponentsTask;

public class CompositionPresenterProvider extends q1.g_2<CompositionFragment> {

    /**
     * Binds the "presenter" field of a CompositionFragment to a NestleComponentsTask.
     */
    public class CompositionPresenterBinding extends r1.a_2<CompositionFragment> {
        public CompositionPresenterBinding() {
            super("presenter", r1.b_2.LOCAL, null, NestleComponentsTask.class);
        }

        @Override
        public void a(CompositionFragment aboutCompositionFragment, q1.d_2 presenter) {
            // The incoming presenter must be a NestleComponentsTask, or this cast fails.
            aboutCompositionFragment.presenter = (NestleComponentsTask) presenter;
        }

        @Override
        public q1.d_2<?> e(CompositionFragment aboutCompositionFragment) {
            // Needs the fragment's arguments and context, so call this only once the fragment has
            // both.
            return aboutCompositionFragment.createPresenter();
        }
    }

    @Override
    public List<r1.a_2<CompositionFragment>> a() {
        // Exactly one binding is registered for this fragment.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new CompositionPresenterBinding());
        return arrayList;
    }
}

/*
 * Tells the Moxy presenter library how to fill CompositionFragment's "presenter" field: with a
 * NestleComponentsPresenter that the fragment creates itself.
 */
package app.product;

import java.util.ArrayList;
import java.util.List;

import app.nestle.NestleComponentsPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CompositionPresenterProvider extends PresenterBinder<CompositionFragment> {

    /**
     * Binds the "presenter" field of a CompositionFragment to a NestleComponentsPresenter.
     */
    public class CompositionPresenterBinding extends PresenterField<CompositionFragment> {
        public CompositionPresenterBinding() {
            // Names the target field "presenter" and declares the presenter class it expects.
            super("presenter", null, NestleComponentsPresenter.class);
        }

        @Override
        public void bind(CompositionFragment aboutCompositionFragment, MvpPresenter presenter) {
            // The incoming presenter must be a NestleComponentsPresenter, or this cast fails.
            aboutCompositionFragment.presenter = (NestleComponentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CompositionFragment aboutCompositionFragment) {
            // Creation is delegated to the fragment so that the presenter gets the product id from
            // the fragment's arguments.
            return aboutCompositionFragment.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CompositionFragment>> getPresenterFields() {
        // The list holds a single binding, because the fragment has one presenter field.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new CompositionPresenterBinding());
        return arrayList;
    }
}

/*
 * Connects ProductPublicationsFragment to Moxy with one presenter field. The presenter is created
 * by the fragment's package-private createPresenter and written into its package-private presenter
 * field, which works because this binder is in the same package.
 */
package product.mvp;

import app.screens2.PublicationListPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class ProductPublicationsPresenterBinder extends PresenterBinder<ProductPublicationsFragment> {

    @Override
    public List<PresenterField<? super ProductPublicationsFragment>> getPresenterFields() {
        // Sized for the single binding it holds.
        List<PresenterField<? super ProductPublicationsFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(
                new ProductPublicationsPresenterBinding()
        );
        return presenterBindings;
    }

    public class ProductPublicationsPresenterBinding extends PresenterField<ProductPublicationsFragment> {

        public ProductPublicationsPresenterBinding() {
            super("presenter", null, PublicationListPresenter.class);
        }

        @Override
        public void bind(ProductPublicationsFragment fragment, MvpPresenter presenter) {
            fragment.presenter = (PublicationListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductPublicationsFragment fragment) {
            // Delegating to the fragment lets the product id from its arguments reach the new
            // PublicationListPresenter.
            return fragment.createPresenter();
        }
    }
}

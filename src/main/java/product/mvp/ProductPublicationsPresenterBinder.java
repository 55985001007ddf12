package product.mvp;

import app.screens2.PublicationListPresenter;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding that creates the presenter via createPresenter and assigns it to
 * fragment.presenter.
 */
public class ProductPublicationsPresenterBinder extends g_2<ProductPublicationsFragment> {

    @Override
    public List<f2.a_2<ProductPublicationsFragment>> a() {
        List<f2.a_2<ProductPublicationsFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(
                new ProductPublicationsPresenterBinding()
        );
        return presenterBindings;
    }

    public class ProductPublicationsPresenterBinding extends f2.a_2<ProductPublicationsFragment> {

        public ProductPublicationsPresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, PublicationListPresenter.class);
        }

        @Override
        public void a(ProductPublicationsFragment fragment, e2.d_2 presenter) {
            // Works only while the field and createPresenter stay package-visible and this binder
            // stays in product.mvp.
            fragment.presenter = (PublicationListPresenter) presenter;
        }

        @Override
        public e2.d_2<?> e(ProductPublicationsFragment fragment) {
            return fragment.createPresenter();
        }
    }
}

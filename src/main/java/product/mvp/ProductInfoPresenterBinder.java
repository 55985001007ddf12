package product.mvp;

import app.screens2.TextLoadingPresenter;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding that creates the presenter via createPresenter and assigns it to
 * fragment.presenter.
 */
public class ProductInfoPresenterBinder extends g_2<ProductInfoFragment> {

    @Override
    public List<f2.a_2<ProductInfoFragment>> a() {
        List<f2.a_2<ProductInfoFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(
                new ProductInfoPresenterBinding()
        );
        return presenterBindings;
    }

    public class ProductInfoPresenterBinding extends f2.a_2<ProductInfoFragment> {

        public ProductInfoPresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, TextLoadingPresenter.class);
        }

        @Override
        public void a(ProductInfoFragment fragment, e2.d_2 presenter) {
            // The cast requires createPresenter to return a TextLoadingPresenter.
            fragment.presenter = (TextLoadingPresenter) presenter;
        }

        @Override
        public e2.d_2<?> e(ProductInfoFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
